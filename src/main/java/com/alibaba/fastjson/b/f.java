package com.alibaba.fastjson.b;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;

/**
 * A parameterized type rebuilt by c with resolved type arguments: fastjson's own
 * ParameterizedTypeImpl under this name.
 */
public class f extends ParameterizedTypeImpl {

    public f(Type[] actualTypeArguments, Type ownerType, Type rawType) {
        super(actualTypeArguments, ownerType, rawType);
    }
}
