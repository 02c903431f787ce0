/*
 * Mutable record with a timestamp, type, direction and value. equals and hashCode both use
 * timestamp, type and direction and ignore value. Two records that differ only in value are
 * therefore equal and hash alike, which keeps the two methods consistent.
 */
package com.tm.log;

public final class CDRData {
    public int direction;
    public long timestamp;
    public int type;
    public int value;
    
    public CDRData() {
    }
    
    public CDRData(final int type, final int direction) {
        this.type = type;
        this.direction = direction;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = this == o || (o != null && this.getClass() == o.getClass() && this.timestamp == ((CDRData)o).timestamp && this.type == ((CDRData)o).type && this.direction == ((CDRData)o).direction);
        boolean b3 = false;
        if (b) {
            b3 = true;
        }
        return b3;
    }
    
    @Override
    public final int hashCode() {
        // The long timestamp is folded by XOR of its high and low 32 bits, then combined with type
        // and then direction, multiplying by 31 at each step.
        final long timestamp = this.timestamp;
        return ((int)(timestamp ^ timestamp >>> 32) * 31 + this.type) * 31 + this.direction;
    }
    
    @Override
    public final String toString() {
        return "CDRData{ts=" + this.timestamp + ", type=" + this.type + ", dir=" + this.direction + ", value=" + this.value + '}';
    }
}
