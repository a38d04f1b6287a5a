/*
 * Response wrapper whose payload is read and written through the result field, overriding
 * ApiResult's data accessors.
 */
package com.solvelor.smartpeace.gathersx.entity;

import com.solvelor.hyhttp.model.ApiResult;

public class BaseResponse<T> extends ApiResult<T> {
    T result;
    @Override
    public T getData() {
        return result;
    }

    @Override
    public void setData(T t) {
        result = t;
    }

}
