/*
 * Maps numeric traffic UIDs to display names, using a fixed table for special and system IDs and
 * building names for the rest.
 */
package com.tm.util;

import java.util.HashMap;


@SuppressWarnings("WeakerAccess")
public abstract class TrafficNameResolver {

	public static boolean isKnown(final int uid) {

		// Requires both a table entry and uid <= 10000.
		return uid <= 10000 && NAMES.containsKey(uid);
	}

	public static String nameOf(final int uid) {

		String result;

		if (NAMES.containsKey(uid)) {

			result = (String) NAMES.get(uid);
		} else {

			result = null;

			if (result == null) {

				// Example: 50042 gives "all_a42".
				if (uid >= 50000 && uid <= 59999) {

					result = "all_a" + (uid - 50000);
				} else {

					// Each full 100000 above the base 10000 adds one to the user number: 10123
					// gives "u0_a123", 110123 gives "u1_a123".
					int user = 0;
					int hca = uid - 10000;

					while (hca > 100000) {

						user++;
						hca -= 100000;
					}

					result = "u" + user + "_a" + hca;
				}
			}
		}

		return result;
	}

	public static final HashMap NAMES = new HashMap();

	static {

		NAMES.put(-5, "Tethering Traffic");
		NAMES.put(-4, "uninstalled");
		NAMES.put(1, "Total Traffic");
		NAMES.put(2, "Debug Mobile Traffic");
		NAMES.put(3, "Debug AppSum Traffic");
		NAMES.put(4, "Debug Diff Traffic");
		NAMES.put(5, "Tethering WiFi");
		NAMES.put(6, "System Traffic");
		NAMES.put(7, "Tethering USB");
		NAMES.put(10, "Tethering Bluetooth");
		NAMES.put(11, "Tethering");
		NAMES.put(1013, "system.android.media");
		NAMES.put(1019, "system.android.drm");
	}
}
