/*
 * Reads an Android system property through reflection on the hidden SystemProperties class, and
 * only on platform versions up to O (API 26). The class is looked up once when this type loads.
 * get checks the version again, looks up the method on every call and returns null when the class
 * is missing or any reflective step fails.
 */
package com.tm.device;

import android.os.Build;

import com.tm.core2.ServiceLocator;

import java.lang.reflect.Method;

/**
 * Reads Android system properties via reflection on older platform versions.
 */
public abstract class SystemProps {

    public static final Class SYSTEM_PROPERTIES_CLASS;

    static {
        Class mClass = null;

        // On versions newer than O the class is never loaded, so the field stays null.
        if (ServiceLocator.Accessors.getSdkVersion() <= Build.VERSION_CODES.O) {
            try {
                mClass = Class.forName("android.os.SystemProperties");
            } catch (ClassNotFoundException ignore) {
            }
        }
        SYSTEM_PROPERTIES_CLASS = mClass;
    }

    public static String get(final String key) {

        if (SYSTEM_PROPERTIES_CLASS != null && ServiceLocator.Accessors.getSdkVersion() <= Build.VERSION_CODES.O) {
            try {
                Method method = SYSTEM_PROPERTIES_CLASS.getMethod("get", String.class);
                // get is a static method, so the receiver is null; any failure, including a return
                // value that is not a String, is caught and ends in null.
                return (String) method.invoke(null, key);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

}
