/*
 * Keeps a list of ExtMetaEntry objects, serializes them into an MPSH block with Base64 payloads,
 * and on flush keeps only TO_EACH_MESSAGE entries, rewriting ro_extmeta.dat with those marked
 * PERSISTENT. entries and context must be set before flush or serialize is called.
 */
package com.tm.util;

import android.content.Context;
import android.util.Base64;

import com.tm.ims.Schedulers;
import com.tm.log.FileWriteTask;

import java.util.ArrayList;

public class ExtMetaStore {

	public static final Object LOCK = new Object();

	public ArrayList entries;
	public Context context;

	public final void flush() {

		if (!entries.isEmpty()) {

			final ArrayList persistentEntries = new ArrayList();

			for (final Object o: entries) {

				final ExtMetaEntry e = (ExtMetaEntry) o;

				if (e.sendMode == ExtMetaEntry.SendMode.TO_EACH_MESSAGE) {

					persistentEntries.add(e);
					e.name.length();
				}
			}

			// The file is deleted and the list cleared even when no entry survives, so ONLY_ONCE
			// entries leave both memory and disk.
			context.deleteFile("ro_extmeta.dat");
			entries.clear();

			if (!persistentEntries.isEmpty()) {

				entries = persistentEntries;

				context.deleteFile("ro_extmeta.dat");

				for (final Object o: entries) {

					final ExtMetaEntry e = (ExtMetaEntry) o;

					if (e.persistence == ExtMetaEntry.Persistence.PERSISTENT) {

						final byte[] nameBytes = e.name.getBytes();
						final byte[] payloadBytes = e.payload.getBytes();
						// Record body before encryption: one byte with the send-mode ordinal
						// (TO_EACH_MESSAGE is 1), then the payload bytes; encodeEntry puts the
						// name and ';' in front.
						final byte flags = (byte) e.sendMode.ordinal();
						final byte[] data = new byte[payloadBytes.length + 1];
						data[0] = flags;
						System.arraycopy(payloadBytes, 0, data, 1, payloadBytes.length);

						final byte[] encoded = CacheFiles.encodeEntry(nameBytes, data);

						if (encoded != null) {

							// Writes run on the IO scheduler, so the file fills after flush
							// returns; an entry whose encoding gave null is not written.
							Schedulers.getIoScheduler().submit(new FileWriteTask(encoded, "ro_extmeta.dat"));
						}
					}
				}
			}
		}
	}

	public final String serialize() {

		String i = "";

		if (!entries.isEmpty()) {

			final StringBuilder s = new StringBuilder("MPSH{v{1}");

			for (final Object o: entries) {

				final ExtMetaEntry e = (ExtMetaEntry) o;
				// Example: a single entry named "a" with payload "hi" yields MPSH{v{1}a{aGk=}}; an
				// empty list yields "".
				s.append(e.name + "{" + Base64.encodeToString(e.payload.getBytes(), Base64.NO_WRAP) + "}");
			}

			s.append("}");
			i = s.toString();
		}

		return i;
	}
}
