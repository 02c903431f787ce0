/*
 * Singleton whose sharedPreferences slot is a Kotlin notNull delegate, so reading it before a
 * value is assigned throws IllegalStateException. delegatedProperties supplies the KProperty
 * reference that the delegate's accessors receive.
 */
package com.tm.events;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SharedPrefsHolder {

    public static final KProperty[] delegatedProperties = {PropertyReferences.mutableProperty(SharedPrefsHolder.class, "sharedPreferences",
            "getSharedPreferences$sdk_external()Landroid/content/SharedPreferences;", 0)};
    public static final SharedPrefsHolder INSTANCE = new SharedPrefsHolder();
    public static final ReadWriteProperty sharedPreferences = Delegates.INSTANCE.notNull();

    private SharedPrefsHolder() {}
}
