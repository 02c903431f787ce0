/*
 * Class with only an empty constructor and no state.
 */
package com.tm.speedtest2;

class RecordHelper {
    public RecordHelper() {
    }
}
