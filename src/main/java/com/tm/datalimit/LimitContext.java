/*
 * Holds one DataLimitJson instance, created at construction.
 */
package com.tm.datalimit;

class LimitContext {

    public final DataLimitJson jsonHelper;

    public LimitContext() {
        super();
        jsonHelper = new DataLimitJson();
    }
}
