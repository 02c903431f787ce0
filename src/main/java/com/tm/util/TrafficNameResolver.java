package com.tm.util;

import java.util.HashMap;

import at.galvevio.android.meina1.providers.common.StringUtils;
import maputil.VersionMapBuilder;
import strings.StringFormatter;

@SuppressWarnings("WeakerAccess")
public abstract class TrafficNameResolver {

	/**
	 * Only uids up to 10000 can be known, even if a higher uid has a name.
	 */
	public static boolean isKnown(final int uid) {

		return uid <= 10000 && (NAMES.containsKey(uid) || AcceptClickAction.holder.get(uid) != null);
	}

	public static String nameOf(final int uid) {

		String result;

		if (NAMES.containsKey(uid)) {

			// NAMES is checked before AcceptClickAction.holder, so its entries win.
			result = (String) NAMES.get(uid);
		} else {

			result = (String) AcceptClickAction.holder.get(uid);

			if (result == null) {

				// uid 50005 passes 5 and "all_a" to the formatter.
				if (uid >= 50000 && uid <= 59999) {

					result = StringFormatter.format(uid - 50000, "all_a");
				} else {

					int user = 0;
					int hca = uid - 10000;

					// The strict > keeps hca at 100000: uid 110000 gives user 0, uid 110100 gives
					// user 1 and hca 100. A uid below 10000 gives a negative hca.
					while (hca > 100000) {

						user++;
						hca -= 100000;
					}

					result = StringUtils.join(user, "u", hca, "_a");
				}
			}
		}

		return result;
	}

	/**
	 * Keys must be Integer to match the boxed int lookups.
	 */
	public static final HashMap NAMES = new HashMap();

	static {

		VersionMapBuilder.addPairs(-5, NAMES, "Tethering Traffic", -4, "uninstalled");
		VersionMapBuilder.addPairs(1, NAMES, "Total Traffic", 2, "Debug Mobile Traffic");
		VersionMapBuilder.addPairs(3, NAMES, "Debug AppSum Traffic", 4, "Debug Diff Traffic");
		VersionMapBuilder.addPairs(5, NAMES, "Tethering WiFi", 6, "System Traffic");
		VersionMapBuilder.addPairs(7, NAMES, "Tethering USB", 10, "Tethering Bluetooth");
		VersionMapBuilder.addPairs(11, NAMES, "Tethering", 1013, "system.android.media");
		NAMES.put(1019, "system.android.drm");
	}
}
