/*
 * Orders PayloadSize objects by ascending getSize() through Kotlin compareValues, which ranks a
 * null size below any non-null size.
 */
package com.tm.demarcation;

import com.tm.latency.PayloadSize;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingQualityComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((PayloadSize) a).getSize(), ((PayloadSize) b).getSize());
    }
}
