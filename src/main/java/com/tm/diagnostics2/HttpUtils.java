/*
 * Static HTTP helpers that resolve a URL from a host and path, start an upload task on its own
 * thread, keep a shared listener list, and perform blocking GET and POST requests. The GET and
 * POST helpers read the whole response into a byte array. The listener list is one static
 * ArrayList guarded by synchronizing on the list itself, so any code that iterates it must hold
 * the same lock. The timeout argument only limits connecting; reads keep the connection's default.
 */
package com.tm.diagnostics2;

import com.tm.log.SdkCore;
import com.tm.util.BinaryUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public abstract class HttpUtils {

    /**
     * A raw list of DataListener entries, kept free of duplicates by addListener. Read or change
     * it only while synchronized on this list.
     */
    public static final ArrayList listeners;

    static {
        listeners = new ArrayList();
    }

    /**
     * Resolves path against host as a base URL. A leading slash in path replaces the base's whole
     * path. A relative path is appended when host ends in a slash; otherwise it replaces the last
     * segment.
     */
    public static String resolveUrl(String host, String path) {
        String str = null;
        try {
            str = new URL(new URL(host), path).toString();
        } catch (MalformedURLException e) {
            // A malformed host or an unresolvable pair is logged, and the method still returns a
            // non-null string instead of throwing.
            SdkCore.logException(e);
            new StringBuilder("failed to parse given URL: host=").append(host).append(", path=").append(path);
            // fall back to plain concatenation when the URL cannot be resolved
            str = host + path;
        }
        return str;
    }

    /**
     * Starts a new thread for each call that runs a MessageUploadTask with the given settings, and
     * returns at once. Failures to create or start the thread are logged, not thrown; failures
     * inside the task stay on that thread.
     */
    public static void runInBackground(SdkSettings sdkSettings) {
        try {
            new Thread(new MessageUploadTask(sdkSettings)).start();
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /**
     * Adds the listener only if no equal entry is present, so registering twice has no effect;
     * null is accepted once.
     */
    public static void addListener(DataListener dataListener) {
        synchronized (listeners) {
            if (!listeners.contains(dataListener)) {
                listeners.add(dataListener);
            }
        }
    }

    /**
     * Removes the first entry equal to the argument; an absent listener leaves the list unchanged.
     */
    public static void removeHttpListener(DataListener dataListener) {
        synchronized (listeners) {
            listeners.remove(dataListener);
        }
    }

    /**
     * Issues a blocking GET to host + path joined as plain strings, unlike resolveUrl, and returns
     * the full body. An error status surfaces as IOException from getInputStream. A timeout of
     * zero or less keeps the default connect timeout.
     */
    public static byte[] fetchBytes(int timeout, String host, String path) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(host + path).openConnection();
        if (null == httpURLConnection) {
            return null;
        } else {
            byte[] data = null;

            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestMethod("GET");

                if (0 < timeout) {
                    httpURLConnection.setConnectTimeout(timeout);
                }

                httpURLConnection.connect();

                inputStream = httpURLConnection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();

                // Copies the response in 1024-byte chunks until read returns -1 at end of stream,
                // so the whole body is held in memory.
                byte[] bytes = new byte[1024];
                int count = inputStream.read(bytes);

                while (-1 < count) {
                    byteArrayOutputStream.write(bytes, 0, count);
                    count = inputStream.read(bytes);
                }

                data = byteArrayOutputStream.toByteArray();
            } finally {
                // Runs on success and failure alike: it releases the connection first, then both
                // streams, which are still null if the failure came before they were opened.
                httpURLConnection.disconnect();
                BinaryUtils.closeQuietly(inputStream);
                BinaryUtils.closeQuietly(byteArrayOutputStream);
            }
            return data;
        }
    }

    /**
     * Sends data as a form-encoded POST body to host, which is used as given without a path, and
     * returns the full response body. Timeout handling and cleanup work as in fetchBytes.
     */
    public static byte[] postBytes(int timeout, String host, String data) throws IOException {
        URL url1 = new URL(host);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
        if (null == httpURLConnection) {
            return null;
        } else {
            byte[] reponseData = null;

            InputStream responseInputStream = null;
            ByteArrayOutputStream responseByteArrayOutputStream = null;
            try {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // getBytes uses the default charset, so Content-Length counts encoded bytes, not
                // characters; under UTF-8, "é" adds 2 to the length.
                byte[] body = data.getBytes();
                httpURLConnection.setRequestProperty("Content-Length", String.valueOf(body.length));

                if (0 < timeout) {
                    httpURLConnection.setConnectTimeout(timeout);
                }

                // The body must be written and its stream closed before getInputStream, because
                // reading the response completes the request.
                httpURLConnection.connect();

                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
                outputStream.close();

                responseInputStream = httpURLConnection.getInputStream();
                responseByteArrayOutputStream = new ByteArrayOutputStream();

                byte[] bytes = new byte[1024];
                int count = responseInputStream.read(bytes);

                while (-1 < count) {
                    responseByteArrayOutputStream.write(bytes, 0, count);
                    count = responseInputStream.read(bytes);
                }

                reponseData = responseByteArrayOutputStream.toByteArray();
            } finally {
                httpURLConnection.disconnect();
                BinaryUtils.closeQuietly(responseInputStream);
                BinaryUtils.closeQuietly(responseByteArrayOutputStream);
            }
            return reponseData;
        }
    }
}
