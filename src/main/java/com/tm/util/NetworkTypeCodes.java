/*
 * Maps each listed network type to an integer code in a static table filled once at class load.
 * Several types share a code (IDEN and EDGE are 2; TD_SCDMA, UMTS and CDMA are 3; HSPA, HSDPA and
 * HSUPA are 8), so the map cannot be inverted to recover a type. Codes do not follow listing
 * order: EHRPD is 10 while HSPAP is 9. A type with no entry makes get return null.
 */
package com.tm.util;

import com.tm.radio.NetworkTypes;

import java.util.HashMap;

public abstract class NetworkTypeCodes {

	public static final HashMap<NetworkTypes.NetworkType, Integer> TYPE_CODES;

	static {

		TYPE_CODES = new HashMap<>();
		TYPE_CODES.put(NetworkTypes.NetworkType.UNKNOWN, -1);
		TYPE_CODES.put(NetworkTypes.NetworkType.GSM, 0);
		TYPE_CODES.put(NetworkTypes.NetworkType.GPRS, 1);
		TYPE_CODES.put(NetworkTypes.NetworkType.IDEN, 2);
		TYPE_CODES.put(NetworkTypes.NetworkType.EDGE, 2);
		TYPE_CODES.put(NetworkTypes.NetworkType.TD_SCDMA, 3);
		TYPE_CODES.put(NetworkTypes.NetworkType.UMTS, 3);
		TYPE_CODES.put(NetworkTypes.NetworkType.CDMA, 3);
		TYPE_CODES.put(NetworkTypes.NetworkType.RTT, 4);
		TYPE_CODES.put(NetworkTypes.NetworkType.EVDO_0, 5);
		TYPE_CODES.put(NetworkTypes.NetworkType.EVDO_A, 6);
		TYPE_CODES.put(NetworkTypes.NetworkType.EVDO_B, 7);
		TYPE_CODES.put(NetworkTypes.NetworkType.HSPA, 8);
		TYPE_CODES.put(NetworkTypes.NetworkType.HSDPA, 8);
		TYPE_CODES.put(NetworkTypes.NetworkType.HSUPA, 8);
		TYPE_CODES.put(NetworkTypes.NetworkType.EHRPD, 10);
		TYPE_CODES.put(NetworkTypes.NetworkType.HSPAP, 9);
		TYPE_CODES.put(NetworkTypes.NetworkType.LTE, 11);
		TYPE_CODES.put(NetworkTypes.NetworkType.IWLAN, 12);
		TYPE_CODES.put(NetworkTypes.NetworkType.LTE_CA, 13);
		TYPE_CODES.put(NetworkTypes.NetworkType.NR, 14);
	}
}
