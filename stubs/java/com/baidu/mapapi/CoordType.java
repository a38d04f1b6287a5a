/*
 * Plain stand-in for the Baidu map SDK's coordinate types (the map SDK is not rebuilt).
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
