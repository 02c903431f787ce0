/*
 * Its static initializer fills an int array indexed by RadioAccessTechnology ordinal, putting 1
 * for MOBILE_ONLY and 2 for MOBILE_AND_WIFI and leaving other slots at 0. If a constant is
 * missing, the NoSuchFieldError is caught and that slot is skipped.
 */
package com.tm.measure;

import com.ixvoza.netperform.data.NetPerformData;

public final class RatMapping {

	/**
	 * Ordinal table for the supported radio access technologies.
	 */
	public static abstract class RatOrdinalMap {

		static {
			int[] mapping = new int[NetPerformData.RadioAccessTechnology.values().length];
			try {
				mapping[NetPerformData.RadioAccessTechnology.MOBILE_ONLY.ordinal()] = 1;
			} catch (NoSuchFieldError e) {}
			try {
				mapping[NetPerformData.RadioAccessTechnology.MOBILE_AND_WIFI.ordinal()] = 2;
			} catch (NoSuchFieldError e) {}
		}

	}

}
