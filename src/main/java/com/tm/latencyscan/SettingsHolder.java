/*
 * Holds one eagerly created INSTANCE; the private constructor blocks other instances.
 */
package com.tm.latencyscan;

/**
 * Singleton holder.
 */
public final class SettingsHolder {

    public static final SettingsHolder INSTANCE = new SettingsHolder();

    private SettingsHolder() {
    }

}
