/*
 * Reduces a reflected generic Type to a raw class plus a list flag, which JsonParser.jsonToObject
 * uses to decide what to build. of handles parameterized types itself and falls back to rawClass
 * for the element type or a plain type.
 */
package com.mivatec.lororboot.httpApi;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 接口方法 Observable<X> 中的 X：X 为 List<Y> 时 typeClass 为 Y、isList 为 true。
 */
public class TypeInfo {
    private final Class typeClass;
    private final boolean list;

    TypeInfo(Class typeClass, boolean list) {
        this.typeClass = typeClass;
        this.list = list;
    }

    /**
     * Examples: List<User> gives (User, true), and ArrayList<User> also counts as a list because
     * List is assignable from it. Map<String, User> gives (Map, false) and String gives (String,
     * false).
     */
    static TypeInfo of(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class raw = (Class) p.getRawType();
            if (List.class.isAssignableFrom(raw)) {
                // Only the first type argument is used, so List<List<User>> yields (List, true)
                // and the inner element type is lost.
                return new TypeInfo(rawClass(p.getActualTypeArguments()[0]), true);
            }
            return new TypeInfo(raw, false);
        }
        return new TypeInfo(rawClass(type), false);
    }

    private static Class rawClass(Type type) {
        if (type instanceof Class) return (Class) type;
        if (type instanceof ParameterizedType) return (Class) ((ParameterizedType) type).getRawType();
        // Type variables, wildcards and generic arrays are neither Class nor ParameterizedType, so
        // they fall back to Object.class.
        return Object.class;
    }

    public Class getTypeClass() {
        return typeClass;
    }

    public boolean isList() {
        return list;
    }
}
