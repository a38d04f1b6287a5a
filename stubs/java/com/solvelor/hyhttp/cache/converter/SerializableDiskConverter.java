/*
 * Stand-in for hyhttp's disk-cache converter (library served by no registry). It is only handed
 * to EasyHttp.setCacheDiskConverter; the stand-in client keeps no disk cache, so it holds nothing.
 */
package com.solvelor.hyhttp.cache.converter;

public class SerializableDiskConverter {
}
