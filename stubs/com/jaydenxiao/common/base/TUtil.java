// Part of the stand-in for the jaydenxiao common library: makes the presenter and the model of a
// BaseActivity/BaseFragment subclass from the type arguments the subclass gives its base class.
package com.jaydenxiao.common.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class TUtil {

    /**
     * Walks up from the object's class to the one that extends {@code base} and instantiates its
     * i-th type argument. Returns null when that argument is missing (raw base class), abstract,
     * an interface or a wildcard: such screens have no presenter or model.
     */
    static <T> T getT(Object o, Class<?> base, int i) {
        Class<?> c = o.getClass();
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return null;
        }
        Type superType = c.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) superType).getActualTypeArguments()[i];
        if (!(arg instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) arg;
        if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            T t = (T) cls.getDeclaredConstructor().newInstance();
            return t;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + cls.getName(), e);
        }
    }
}
