/*
 * Represents a signal of an unrecognized type. It is always invalid and reports level 99, the same
 * marker the other signal infos use for invalid readings.
 */
package com.tm.signal;

import com.tm.radio.RadioInfo;

class UnknownSignalInfo extends CellSignalInfo {
    public UnknownSignalInfo(final RadioInfo radioInfo, final String str) {
        super(radioInfo, str);
    }

    @Override
    public final boolean isInvalid() {
        return true;
    }

    @Override
    public final int getLevel() {
        return 99;
    }
}
