/*
 * A final class with no members of its own; loading it builds one marker instance and keeps no
 * reference to it.
 */
package com.tm.holder;

public final class SingletonHolder {

    static {
        new SingletonHolderMarker(0);
    }

    public static final class SingletonHolderMarker {
        public SingletonHolderMarker(int mask) {
            this();
        }

        private SingletonHolderMarker() {
        }
    }

}
