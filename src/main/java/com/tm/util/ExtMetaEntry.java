/*
 * Holds one named metadata payload, whether it is sent once or with each message, and whether it
 * is kept on disk.
 */
package com.tm.util;

@SuppressWarnings("WeakerAccess")
public class ExtMetaEntry {

	public String name = "";
	public String payload = "";
	public SendMode sendMode = SendMode.ONLY_ONCE;
	public Persistence persistence = Persistence.NON_PERSISTENT;

	public enum SendMode {
		ONLY_ONCE,
		TO_EACH_MESSAGE
	}

	public enum Persistence {
		NON_PERSISTENT,
		PERSISTENT
	}
}
