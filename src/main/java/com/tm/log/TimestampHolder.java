/*
 * Mutable holder for a single long timestamp that starts at zero.
 */
package com.tm.log;

class TimestampHolder {
    public long ts;
    
    public TimestampHolder() {
        this.ts = 0L;
    }
}
