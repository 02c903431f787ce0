/*
 * A stateless single instance, reachable only through INSTANCE because the constructor is private.
 */
package com.tm.telephony.listener;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    private SingletonHolder() {
    }
}
