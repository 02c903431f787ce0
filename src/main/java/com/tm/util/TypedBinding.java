/*
 * Pairs a value with a Class and starts with an empty set of observers.
 */
package com.tm.util;

import java.util.HashSet;

public class TypedBinding {
    public final Class<?> type;
    public final Object value;
    public final HashSet observers = new HashSet<>();

    public TypedBinding(Class<?> type, Object value) {
        this.value = value;
        this.type = type;
    }
}
