/*
 * Stand-in for hyhttp's cache mode (library served by no registry). The app only sets NO_CACHE,
 * and the stand-in client never caches.
 */
package com.solvelor.hyhttp.cache.model;

public enum CacheMode {
    NO_CACHE
}
