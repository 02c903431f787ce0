/*
 * Stores and loads app-private files of newline-separated records, each a tag, a ';' and a
 * payload, encrypted by the SDK's PersistentCipher and Base64-encoded. encodeEntry builds one
 * record line, writeFile writes it followed by a newline, and parseRecords splits a file's bytes
 * back into lines, decodes and decrypts each, and merges payloads that share a tag. Encoding and
 * decoding both need SdkCore.instance and its sessionTracker cipher; without them the entries come
 * back null. Several helpers take the Context from SdkCore.instance, so they require the SDK to be
 * initialized.
 */
package com.tm.util;

import android.content.Context;
import android.util.Base64;

import com.tm.collect.PersistentCipher;
import com.tm.log.SdkCore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public abstract class CacheFiles {

	public static class FileIo {

		/**
		 * Reads the stream to its end in 1 KB chunks and closes it in every case; returns null for
		 * a null stream or when a read throws.
		 */
		public static byte[] readAll(final FileInputStream is) {

			byte[] bytes = null;

			if (is != null) {

				ByteArrayOutputStream bo = null;

				try {

					bo = new ByteArrayOutputStream();
					byte[] b = new byte[1024];
					int n = is.read(b);

					// A non-positive count ends the loop, so the -1 returned at end of stream
					// stops it.
					while (n > 0) {

						bo.write(b, 0, n);
						n = is.read(b);
					}

					bo.flush();
					bytes = bo.toByteArray();
				} catch (final IOException ignored) {
				} finally {

					BinaryUtils.closeQuietly(is);
					BinaryUtils.closeQuietly(bo);
				}
			}

			return bytes;
		}

		/**
		 * Returns null when the file does not exist or opening it fails; the failure is logged.
		 */
		public static byte[] readFileIfExists(final Context context, final String fileName) {

			byte[] bytes = null;

			try {

				if (context.getFileStreamPath(fileName).exists()) {

					bytes = readAll(context.openFileInput(fileName));
				}
			} catch (final Exception e) {

				SdkCore.logException(e);
			}

			return bytes;
		}

		/**
		 * Synchronized on the instance, so writes made through the shared fileIo do not
		 * interleave; context_mode chooses overwrite (MODE_PRIVATE) or append (MODE_APPEND).
		 */
		public final synchronized void writeFile(final Context context, final byte[] data, final String fileName, final int context_mode) {

			FileOutputStream os = null;

			try {

				os = context.openFileOutput(fileName, context_mode);
				os.write(data);
				// Byte 10 is '\n'; it ends the record so that parseRecords can split appended
				// entries apart.
				os.write(10);
				os.flush();
			} catch (final Exception e) {

				SdkCore.logException(e);
			} finally {

				BinaryUtils.closeQuietly(os);
			}
		}
	}

	public static final FileIo fileIo = new FileIo();

	public static HashMap parseRecords(final byte[] bytes) {

		final int size = bytes.length;
		int from = 0;
		int to = BinaryUtils.indexOf(bytes, from, (byte) 10);
		final ArrayList<byte[]> records = new ArrayList<>();

		// Each pass copies the bytes from from up to the next newline; a last segment with no
		// trailing newline is never read, and a newline at index 0 ends parsing at once.
		while (to > 0 && from < size) {

			final byte[] dst = new byte[to - from];
			System.arraycopy(bytes, from, dst, 0, dst.length);

			try {

				// NO_WRAP matches encodeEntry, so each line holds one complete Base64 block.
				final byte[] plain = Base64.decode(dst, Base64.NO_WRAP);
				byte[] record = null;

				try {

					final SdkCore core = SdkCore.instance;
					final PersistentCipher cipher = core != null ? core.sessionTracker : null;

					if (cipher == null) {

						throw new IllegalStateException("SDK not initialized.");
					}

					record = cipher.decrypt(plain);
				} catch (final Exception e) {

					SdkCore.logException(e);
				}

				// a record that failed to decrypt is still added as null
				records.add(record);
			} catch (final Exception e) {

				// A Base64 decode failure skips the line entirely, whereas a decryption failure
				// still adds a null record.
				SdkCore.logException(e);
			}

			from = to + 1;
			to = BinaryUtils.indexOf(bytes, from, (byte) 10);
		}

		HashMap map = null;

		if (!records.isEmpty()) {

			map = new HashMap();

			for (final byte[] src : records) {

				// 59 is ';'. The test needs a non-empty tag and at least one payload byte:
				// "cfg;ab" gives a1 = 3, tag "cfg" and len 6 - 3 - 1 = 2, payload "ab".
				int a1 = BinaryUtils.indexOf(src, 0, (byte) 59);

				if (a1 > 0 && a1 + 1 < src.length) {

					final String tag = new String(src, 0, a1);
					final int len = src.length - a1 - 1;
					final ByteArrayOutputStream os;

					// Payloads with the same tag are joined in file order into one
					// ByteArrayOutputStream, which is the map value.
					if (map.containsKey(tag)) {

						os = (ByteArrayOutputStream) map.get(tag);
					} else {

						os = new ByteArrayOutputStream();

						map.put(tag, os);
					}

					try {

						os.write(src, a1 + 1, len);
					} catch (final Exception e) {

						SdkCore.logException(e);
					} finally {

						// Closing a ByteArrayOutputStream has no effect, so later records with the
						// same tag can still be written to it.
						BinaryUtils.closeQuietly(os);
					}
				}
			}
		}

		// Null, not an empty map, when no line decoded.
		return map;
	}

	public static void saveFeedback(final Context context, final byte[] newdata) {

		// MODE_PRIVATE replaces the file's contents on each save.
		fileIo.writeFile(context, newdata, "ro_fbk_qos.dat", Context.MODE_PRIVATE);
	}

	public static void saveFile(final String fileName, final byte[] data) {

		// MODE_APPEND adds the record after those already in the file.
		fileIo.writeFile(SdkCore.instance.context, data, fileName, Context.MODE_APPEND);
	}

	public static void saveCoreConfig(final byte[] data) {

		fileIo.writeFile(SdkCore.instance.context, data, "ro_core_rem.cfg", Context.MODE_PRIVATE);
	}

	public static boolean isMetadataMissing() {

		final byte[] bytes = FileIo.readFileIfExists(SdkCore.instance.context, "ro_metadata.dat");
		// A missing file, an unreadable one and an empty one all count as missing.
		return (bytes == null || bytes.length == 0);
	}

	public static byte[] encodeEntry(final byte[] tag, final byte[] data) {

		final byte[] src;
		final int src_len;

		// Example: tag "ab" (2 bytes) and 3 data bytes give a 6-byte src with ';' at index 2.
		src_len = tag.length + data.length + 1;
		src = new byte[src_len];
		System.arraycopy(tag, 0, src, 0, tag.length);
		src[tag.length] = 59;
		System.arraycopy(data, 0, src, tag.length + 1, data.length);

		byte[] encoded = null;

		try {

			byte[] plain;

			try {

				final SdkCore core = SdkCore.instance;
				final PersistentCipher cipher = core != null ? core.sessionTracker : null;

				if (cipher == null) {

					throw new IllegalStateException("SDK not initialized.");
				}

				plain = cipher.encrypt(src);
			} catch (final Exception e) {

				plain = null;
				SdkCore.logException(e);
			}

			// NO_WRAP keeps the output on one line, so the newline that writeFile appends stays
			// the only separator.
			encoded = Base64.encode(plain, Base64.NO_WRAP);
		} catch (final Exception e) {

			SdkCore.logException(e);
		}

		return encoded;
	}

	public static byte[] readAndDelete(final String fileName) {

		final Context context = SdkCore.instance.context;
		final byte[] bytes = FileIo.readFileIfExists(context, fileName);
		// The file is deleted whether or not the read succeeded.
		context.deleteFile(fileName);

		return bytes;
	}

	public static byte[] readFile(final Context context, final String fileName) {

		return FileIo.readFileIfExists(context, fileName);
	}
}
