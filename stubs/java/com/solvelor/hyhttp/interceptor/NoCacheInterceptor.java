/*
 * Stand-in for hyhttp's NoCacheInterceptor (library served by no registry): an OkHttp network
 * interceptor that marks every request and answer as not to be cached.
 */
package com.solvelor.hyhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NoCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder()
                .header("Cache-Control", "no-cache")
                .build());
        return response.newBuilder()
                .header("Cache-Control", "no-cache")
                .removeHeader("Pragma")
                .build();
    }
}
