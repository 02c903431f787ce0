/*
 * Empty final subclass of Record that adds no fields or behaviour.
 */
package com.tm.speedtest4;

import com.tm.records.Record;

public final class LegacyCompat extends Record {
}
