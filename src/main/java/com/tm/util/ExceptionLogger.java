package com.tm.util;

@SuppressWarnings("WeakerAccess")
public abstract class ExceptionLogger {

	/**
	 * Nothing is logged or rethrown; e is only read.
	 */
	public static void logError(final Class<?> clazz, final Exception e) {

		// the message is composed but not written anywhere
		"NP.GLOBAL.".concat(clazz.getSimpleName());
		e.getMessage();
	}

}
