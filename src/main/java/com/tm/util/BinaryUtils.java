/*
 * Static helpers for byte-level work: a table-driven and a bitwise CRC-64 over one polynomial,
 * gzip and gunzip on byte arrays, hex encoding and decoding, SHA-1 hex digests, a compact hex
 * length writer, and JSON array readers. The static block fills CRC64_TABLE and CRC64_BYTES once
 * at class load; crcMask reads both tables, while crcXor and crc64Hex redo the same shift steps
 * one bit at a time. Several helpers catch failures and return null, an empty array or a given
 * fallback instead of throwing.
 */
package com.tm.util;

import com.tm.diagnostics2.HttpUtils;
import com.tm.log.SdkCore;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BinaryUtils {
    /**
     * For each top byte i, records as eight bits, most significant first, which of the eight shift
     * steps XORed in the polynomial.
     */
    public static final byte[] CRC64_BYTES = new byte[256];
    /**
     * For each top byte i, the register value after shifting i through eight steps, so a CRC can
     * advance a whole byte with one lookup.
     */
    public static final long[] CRC64_TABLE = new long[256];

    // CRC-64 tables built from the ECMA-182 polynomial 0x42f0e1eba9ea3693
    static {
        for (int i = 0; i < 256; i++) {
            // Puts the index in the top byte so the eight shifts walk exactly its bits.
            long crc = ((long) i) << 56;
            int bits = 0;
            for (int bit = 0; bit < 8; bit++) {
                bits <<= 1;
                if ((0x8000000000000000L & crc) != 0) {
                    crc = (crc << 1) ^ 0x42f0e1eba9ea3693L;
                    bits |= 1;
                } else {
                    crc <<= 1;
                }
            }
            CRC64_TABLE[i] = crc;
            CRC64_BYTES[i] = (byte) bits;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Writes value as 4, 8 or 16 lower-case hex digits, the smallest width that holds it, and
     * returns b shifted left two bits with a width tag in the low two bits (0 none, 1 four, 2
     * eight, 3 sixteen); e.g. value 300 with b 1 writes "012c" and returns 5.
     */
    public static byte formatHexLength(Formatter formatter, long value, byte b) {
        // Negative values are clamped to Long.MAX_VALUE, so they take the sixteen-digit form.
        if (value < 0) {
            value = Long.MAX_VALUE;
        }
        // The byte cast keeps only the low eight bits of b << 2, so only the six low bits of b
        // survive.
        byte result = (byte) (b << 2);
        // After clamping only zero gets here; it writes nothing and leaves tag 0.
        if (value <= 0) {
            return result;
        }
        if (value <= 65535) {
            formatter.format("%04x", Long.valueOf(value));
            return (byte) (result | 1);
        } else if (value <= 4294967295L) {
            formatter.format("%08x", Long.valueOf(value));
            return (byte) (result | 2);
        } else {
            byte wide = (byte) (result | 3);
            formatter.format("%016x", Long.valueOf(value));
            return wide;
        }
    }

    /**
     * Decompresses a gzip byte array; null input, or a stream that fails to decode, gives null.
     */
    public static byte[] gunzip(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        // Starting capacity of ten times the input; the buffer grows if the output is larger.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length * 10);
        BufferedInputStream bufferedInputStream = null;
        InputStream gzipInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(byteArrayInputStream);
            gzipInputStream = new GZIPInputStream(bufferedInputStream);
            byte[] buffer = new byte[10000];
            while (true) {
                int read = gzipInputStream.read(buffer);
                // Ends at end of stream, where read returns -1.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(byteArrayInputStream);
            closeQuietly(byteArrayOutputStream);
            closeQuietly(bufferedInputStream);
            closeQuietly(gzipInputStream);
        }
    }

    /**
     * Compresses data into a gzip byte array; null input gives null.
     */
    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream;
        GZIPOutputStream gzipOutputStream = null;
        if (data == null) {
            return null;
        }
        byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // finish writes the remaining deflate data and the gzip trailer; without it the buffer
            // would hold an incomplete stream.
            gzipOutputStream.finish();
        } catch (Exception e) {
        } catch (Throwable th) {
            byteArrayOutputStream.toByteArray();
            closeQuietly(byteArrayOutputStream);
            closeQuietly(gzipOutputStream);
            throw th;
        }
        // When writing failed with an Exception, whatever had already reached the buffer is
        // returned.
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        closeQuietly(byteArrayOutputStream);
        closeQuietly(gzipOutputStream);
        return byteArray;
    }

    /**
     * CRC-64 computed bit by bit, most significant bit first, starting from all ones with no final
     * XOR, and returned as 16 lower-case hex digits. Mode 0 reads str as hex, mode 1 encodes it as
     * UTF-8, and any other mode uses the platform default charset.
     */
    public static String crc64Hex(String str, int mode) {
        byte[] bytes;
        if (mode == 0) {
            bytes = hexToBytes(str);
        } else if (mode != 1) {
            bytes = str.getBytes();
        } else {
            try {
                bytes = str.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                bytes = str.getBytes();
            }
        }
        long crc = -1L;
        for (byte b : bytes) {
            byte current = b;
            for (int bit = 0; bit < 8; bit++) {
                // For each message bit the polynomial is applied when that bit differs from the
                // bit leaving the top of the register.
                boolean inputBit = (current & 128) != 0;
                current = (byte) (current << 1);
                boolean topBit = (0x8000000000000000L & crc) != 0;
                crc <<= 1;
                if (inputBit != topBit) {
                    crc ^= 0x42f0e1eba9ea3693L;
                }
            }
        }
        return String.format("%016x", Long.valueOf(crc));
    }

    /**
     * Makes the same keystream as crcMask one bit at a time: for each of the first count bytes,
     * eight shift steps of crc build a mask that is XORed into the byte. crc is a local copy, so
     * the advanced state is not returned and a second call restarts from the value passed in;
     * count must not exceed bytes.length.
     */
    public static void crcXor(long crc, byte[] bytes, int count) {
        for (int i = 0; i < count; i++) {
            byte mask = 0;
            for (int bit = 0; bit < 8; bit++) {
                if ((0x8000000000000000L & crc) != 0) {
                    crc = (crc << 1) ^ 0x42f0e1eba9ea3693L;
                    mask = (byte) ((mask << 1) | 1);
                } else {
                    crc <<= 1;
                    mask = (byte) (mask << 1);
                }
            }
            bytes[i] = (byte) (bytes[i] ^ mask);
        }
    }

    /**
     * Byte-at-a-time form of crcXor that uses the prebuilt tables and gives identical output for
     * the same crc; it stops at the smaller of count and bytes.length.
     */
    public static void crcMask(long crc, byte[] bytes, int count) {
        int length = bytes.length;
        for (int i = 0; i < Math.min(length, count); i++) {
            // The register's top byte picks the table row, the same bits the next eight steps of
            // crcXor would read.
            int index = ((int) (crc >> 56)) & 255;
            crc = (crc << 8) ^ CRC64_TABLE[index];
            bytes[i] = (byte) (bytes[i] ^ CRC64_BYTES[index]);
        }
    }

    /**
     * Decodes pairs of hex digits, high nibble first, so "0aff" gives {0x0a, (byte) 0xff}; it
     * expects an even number of characters.
     */
    public static byte[] hexToBytes(String str) {
        int length = str.length();
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Reads key as an array of ints into a new list. When json is null, the key is absent or any
     * element fails to parse, fallback is returned unchanged, and a parse failure is logged.
     */
    public static List getIntList(JSONObject json, String key, ArrayList fallback) {
        try {
            if (json != null && json.has(key)) {
                JSONArray jsonArray = json.getJSONArray(key);
                int length = jsonArray.length();
                ArrayList values = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    values.add(Integer.valueOf(jsonArray.getInt(i)));
                }
                // Reached only after every element parsed, so a partial list is never returned.
                fallback = values;
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
        return fallback;
    }

    /**
     * Returns the array's strings, or null when json is null, the key is missing or reading fails.
     */
    public static String[] getStringArray(String key, JSONObject json) {
        try {
            if (json != null && json.has(key)) {
                JSONArray jsonArray = json.getJSONArray(key);
                int length = jsonArray.length();
                String[] values = new String[length];
                for (int i = 0; i < length; i++) {
                    values[i] = jsonArray.getString(i);
                }
                return values;
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
        return null;
    }

    /**
     * Any Exception from the fetch is logged and turned into an empty array rather than null.
     */
    public static byte[] loadBytes(int i, String str) {
        try {
            return HttpUtils.fetchBytes(i, str, "");
        } catch (Exception e) {
            SdkCore.logException(e);
            return new byte[0];
        }
    }

    /** Index of the first b in bytes at or after from, -1 when there is none. */
    public static int indexOf(byte[] bytes, int from, byte b) {
        // A negative from is treated as 0.
        for (int i = Math.max(from, 0); i < bytes.length; i++) {
            if (bytes[i] == b) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins the SDK prefix and name with an underscore.
     */
    public static String withPrefix(String name) {
        return SdkCore.getPrefix() + "_" + name;
    }

    /**
     * Returns the SHA-1 digest as 40 lower-case hex characters encoded to bytes, not the raw
     * 20-byte digest; any failure gives an empty array.
     */
    public static byte[] sha1Hex(byte[] data) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(data);
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                int value = b & 255;
                // Pads each byte to two digits, so 0x0a becomes "0a" rather than "a".
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Long.toString((long) value, 16));
            }
            return sb.toString().getBytes();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Upper-case hex with two characters per byte, so (byte) 0xA5 gives "A5"; null gives null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask keeps 0..240 of the int-promoted byte, so the shift always yields an index
            // from 0 to 15.
            sb.append("0123456789ABCDEF".charAt((b & 240) >> 4));
            sb.append("0123456789ABCDEF".charAt(b & 15));
        }
        return sb.toString();
    }
}
