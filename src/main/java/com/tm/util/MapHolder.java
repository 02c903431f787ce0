/*
 * Holds one raw HashMap, created empty for each instance, for callers to fill.
 */
package com.tm.util;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public class MapHolder {

	public final HashMap entries = new HashMap();

	public MapHolder() {
		super();
	}
}
