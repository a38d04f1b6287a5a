/*
 * Stand-in for hyhttp's CallClazzProxy (library served by no registry). Always created as an
 * empty anonymous subclass, e.g. new CallClazzProxy<BaseResponse<List<X>>, List<X>>(type) {},
 * so that the wrapper class (BaseResponse) can be read from the generic superclass at run time.
 */
package com.solvelor.hyhttp.callback;

import com.google.gson.reflect.TypeToken;
import com.solvelor.hyhttp.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallClazzProxy<T extends ApiResult<R>, R> {
    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    /** The type of the payload, as given to the constructor. */
    public Type getType() {
        return type;
    }

    /** Wrapper<payload type>, e.g. BaseResponse<List<X>>, to parse the whole reply into. */
    public Type getCallType() {
        Class<?> wrapper = ApiResult.class;
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                wrapper = (Class<?>) ((ParameterizedType) arg).getRawType();
            } else if (arg instanceof Class) {
                wrapper = (Class<?>) arg;
            }
        }
        return TypeToken.getParameterized(wrapper, type).getType();
    }
}
