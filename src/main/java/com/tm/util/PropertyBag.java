/*
 * Wraps a raw HashMap of settings with typed getters that fall back to a caller default, and
 * supports copying. copy gives the clone its own map, so later puts on one do not show in the
 * other.
 */
package com.tm.util;

import java.util.HashMap;

@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public abstract class PropertyBag implements Cloneable {

	public HashMap values = new HashMap();

	public final boolean getBoolean(final String key, final boolean def) {

		final Object value = values.get(key);

		try {

			// A missing key or null value returns def; a value of another type throws
			// ClassCastException inside the try, which also returns def, so getInt on a stored "5"
			// gives def.
			return value != null ? (Boolean) values.get(key) : def;
		} catch (final Exception ignored) {

			return def;
		}
	}

	public final int getInt(final String key, final int def) {

		final Object value = values.get(key);

		try {

			return value != null ? (Integer) values.get(key) : def;
		} catch (final Exception ignored) {

			return def;
		}
	}

	public final long getLong(final String key, final long def) {

		final Object value = values.get(key);

		try {

			return value != null ? (Long) values.get(key) : def;
		} catch (final Exception ignored) {

			return def;
		}
	}

	public final String getString(final String key, final String def) {

		final Object value = values.get(key);

		try {

			return value != null ? (String) values.get(key) : def;
		} catch (final Exception ignored) {

			return def;
		}
	}

	public final String[] getStringArray(final String key, final String[] def) {

		final Object value = values.get(key);

		try {

			return value != null ? (String[]) values.get(key) : def;
		} catch (final Exception ignored) {

			return def;
		}
	}

	// Value comes before key, the reverse of HashMap.put.
	public final void put(final Object value, final String key) {

		values.put(key, value);
	}

	public PropertyBag copy() {

		try {

			final PropertyBag result = (PropertyBag) super.clone();
			// The new map holds the same value objects, so a mutable value such as a String[] is
			// shared by original and copy.
			result.values = new HashMap(values);

			return result;
		} catch (final CloneNotSupportedException _ex) {

			throw new Error();
		}
	}

	@Override
	public Object clone() {

		return copy();
	}
}
