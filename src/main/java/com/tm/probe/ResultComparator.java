/*
 * Orders Bucket objects by descending speed and places null entries after all non-null ones.
 */
package com.tm.probe;

import java.util.Comparator;

public final class ResultComparator implements Comparator {
	public final int compare(final Object o1, final Object o2) {
		final ThroughputTest.Bucket result1 = (ThroughputTest.Bucket) o1;
		final ThroughputTest.Bucket result2 = (ThroughputTest.Bucket) o2;

		if (result1 == null || result2 == null) {
			if (null == result1 && null == result2) return 0;
			return null == result1 ? +1 : -1;
		} else if (result1.getSpeed() != result2.getSpeed()) {
			// For speeds 5 and 3 this returns -1, so 5 sorts first; equal speeds fall through to
			// 0.
			return result1.getSpeed() > result2.getSpeed() ? -1 : +1;
		}
		return 0;
	}
}
