/*
 * Stand-in for hyhttp's HttpParams (library served by no registry): the form fields of a request.
 * A later put under the same key replaces the earlier value; the order of first puts is kept.
 */
package com.solvelor.hyhttp.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams implements Serializable {
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
