package com.alibaba.fastjson.b;

import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Type;

/**
 * Type helpers for c, handed on to fastjson's own TypeUtils where it offers them publicly.
 */
public class g {

    /**
     * Makes a field or method reachable; TypeUtils keeps its own setAccessible package-private,
     * so this does the same here. Where the runtime forbids it, the member is left as it is.
     */
    public static void a(AccessibleObject accessibleObject) {
        if (accessibleObject.isAccessible()) {
            return;
        }
        try {
            accessibleObject.setAccessible(true);
        } catch (SecurityException e) {
            // left inaccessible
        }
    }

    public static Class<?> d(Type type) {
        return TypeUtils.getClass(type);
    }

    public static boolean a(Type type) {
        return TypeUtils.isGenericParamType(type);
    }

    public static Type b(Type type) {
        return TypeUtils.getGenericParamType(type);
    }
}
