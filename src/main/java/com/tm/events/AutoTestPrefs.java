package com.tm.events;

import kotlin.reflect.KProperty;

/**
 * Shared preferences for automatic test execution
 */
public final class AutoTestPrefs {

    /**
     * Property references for autoTestConfig and autoTestOptIn, listed in the same order as the
     * fields below.
     */
    public static final KProperty[] delegatedProperties = {
            PropertyReferences.mutableProperty(AutoTestPrefs.class, "autoTestConfig", "getAutoTestConfig()Ljava/lang/String;", 0),
            PropertyReferences.mutableProperty(AutoTestPrefs.class, "autoTestOptIn", "hasAutoTestOptIn()Z", 0)};
    public static final AutoTestPrefs INSTANCE = new AutoTestPrefs();
    /**
     * Key strings must not change, since they name entries that may already be stored on devices.
     */
    public static final PropertyWithDefault autoTestConfig = new PropertyWithDefault("KEY_AUTOTEST_CFG", "");
    public static final PropertyWithDefault autoTestOptIn = new PropertyWithDefault("KEY_AUTOTEST_OPT_IN", Boolean.FALSE);

    /********************************************************************************
     * Private constructor to prevent instantiation
     ********************************************************************************/
    private AutoTestPrefs() {
        //empty
    }
}
