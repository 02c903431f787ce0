/*
 * Throws NetPerformException for a null argument, e.g. message "context" gives "context must not
 * be null!".
 */
package com.tm.util;

import com.ixvoza.netperform.NetPerformException;

public abstract class Preconditions {

	public static void requireNonNull(final Object obj, final String message) {

		if (obj == null) {

			throw new NetPerformException(message.concat(" must not be null!"));
		}
	}
}
