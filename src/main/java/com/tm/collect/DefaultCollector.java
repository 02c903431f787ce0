/*
 * A final KeyStoreBase subtype that adds only DEFAULT, a shared marker instance created once when
 * the class loads.
 */
package com.tm.collect;

public final class DefaultCollector extends KeyStoreBase {

    public static final DefaultCollectorMarker DEFAULT = new DefaultCollectorMarker(0);

    public static final class DefaultCollectorMarker {
        public DefaultCollectorMarker(int mask) {
            this();
        }

        private DefaultCollectorMarker() {
        }
    }
}
