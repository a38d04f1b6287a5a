/*
 * Plain stand-in for the Baidu forward geocoding result (the search service is not rebuilt);
 * the stand-in GeoCoder never makes one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
