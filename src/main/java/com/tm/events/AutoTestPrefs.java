/*
 * Keeps two persisted settings for automatic tests: a configuration string that defaults to "" and
 * an opt-in flag that defaults to false. Both are reached through the single INSTANCE. Each
 * accessor forwards to its PreferenceProperty and passes the matching KProperty from
 * delegatedProperties.
 */
package com.tm.events;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shared preferences for automatic test execution
 */
public final class AutoTestPrefs {

    /**
     * Accessors refer to this array by position: index 0 must remain the autoTestConfig reference
     * and index 1 the autoTestOptIn reference. Reordering the entries would give each property the
     * other's metadata.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AutoTestPrefs.class, "autoTestConfig", "getAutoTestConfig()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AutoTestPrefs.class, "autoTestOptIn", "hasAutoTestOptIn()Z", 0))};
    public static final AutoTestPrefs INSTANCE = new AutoTestPrefs();
    public static final PreferenceProperty<String> autoTestConfig = new PreferenceProperty<>("KEY_AUTOTEST_CFG", "");
    public static final PreferenceProperty<Boolean> autoTestOptIn = new PreferenceProperty<>("KEY_AUTOTEST_OPT_IN", Boolean.FALSE);

    /********************************************************************************
     * Private constructor to prevent instantiation
     ********************************************************************************/
    private AutoTestPrefs() {
        //empty
    }

    public final String getAutoTestConfig() {
        return autoTestConfig.getValue(this, delegatedProperties[0]);
    }

    public final void setAutoTestConfig(String value) {
        autoTestConfig.setValue(this, delegatedProperties[0], value);
    }

    public final boolean hasAutoTestOptIn() {
        // Reads the stored Boolean, which is false when no value has been saved, and unboxes it to
        // the primitive result.
        return autoTestOptIn.getValue(this, delegatedProperties[1]);
    }

    public final void setAutoTestOptIn(boolean value) {
        autoTestOptIn.setValue(this, delegatedProperties[1], value);
    }
}
