/*
 * Stand-in for hyhttp's ApiResult (library served by no registry). The reply envelope is
 * {"code": int, "msg": string, "result": payload}; the request reads code and msg itself, and the
 * payload lives in the subclass (the app's BaseResponse keeps it in its own field "result"),
 * read through getData().
 */
package com.solvelor.hyhttp.model;

public class ApiResult<T> {

    public T getData() {
        return null;
    }

    public void setData(T data) {
    }
}
