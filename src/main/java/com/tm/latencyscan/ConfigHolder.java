/*
 * Holds one eagerly created INSTANCE; the private constructor blocks other instances.
 */
package com.tm.latencyscan;

/**
 * Singleton holder.
 */
public final class ConfigHolder {

    public static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

}
