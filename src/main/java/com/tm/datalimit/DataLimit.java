/*
 * Holds a data-usage limit, which adds traffic direction, connection type, a byte threshold and an
 * offset to the shared Limit fields. A limit of zero counts as exceeded, and reset clears only the
 * offset.
 */
package com.tm.datalimit;

public class DataLimit extends Limit {

    public Direction direction = Direction.SUMOF;
    public Connection connection = Connection.MOBILE;
    public long limit = -1;
    public long offset = 0;

    public DataLimit() {
        super(Type.DATA);
    }

    @Override
    public final boolean isExceeded() {
        return limit == 0;
    }

    @Override
    public final void reset() {
        offset = 0;
    }

    public enum Connection {
        MOBILE,
        WIFI
    }

    public enum Direction {
        RX,
        TX,
        SUMOF
    }
}
