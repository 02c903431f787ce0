/*
 * Holds an immutable key and value string pair, plus an EMPTY marker object of a separate nested
 * type.
 */
package com.tm.cellinfo;

/**
 * Generic String tuple.
 */
public final class StringPair {
    public static final Marker2 EMPTY = new Marker2(0);

    public final String         key, value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static final class Marker2 {
        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Marker2(int marker) {
            this();
        }

        private Marker2() {

        }
    }

}
