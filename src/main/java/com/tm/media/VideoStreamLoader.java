/*
 * Downloads a page by HTTP GET, pulls JSON objects out of its lines, gathers MediaStream
 * candidates in three layouts and posts one chosen stream to a Handler as message 706. run
 * connects, reads into responseBody, then calls parseAndSend. parseAndSend feeds each object to
 * parseFormats, parseStreamMap and parseStreamingData, which all rely on the recursive findValue.
 * cancel can arrive from another thread and suppresses the message.
 */
package com.tm.media;

import android.os.Handler;

import com.tm.autotest.AutoDisplayConfig;
import com.tm.log.SdkCore;
import com.tm.probe.CancellableTask;
import com.tm.resolution.VideoResolution;
import com.tm.speedtest.SpeedTestSettings;
import com.tm.util.BinaryUtils;

import network.ConnectionMonitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoStreamLoader extends CancellableTask {

	/**
	 * Greedy, so it spans from the first brace-quote on a line to the last closing brace, with at
	 * least two colons in between; each line yields at most one candidate.
	 */
	public final static Pattern STREAM_PATTERN = Pattern.compile("\\{\\\".*\\:.*\\:.*\\}");
	public boolean running = true;
	/**
	 * Volatile so the read loop sees a cancel() made on another thread; it also makes run skip
	 * parseAndSend.
	 */
	private volatile boolean cancelled = false;
	public final byte[] buffer;
	public final Handler handler;
	public HttpURLConnection connection = null;
	public InputStream inputStream = null;
	public URL url = null;
	public final AutoDisplayConfig config;
	public String responseBody = "";

	public VideoStreamLoader(Handler handler, String urlString, AutoDisplayConfig config) {
		this.handler = handler;
		this.buffer = new byte[128];
		this.config = config;

		// A malformed URL leaves url null and running false, so run does no network work and posts
		// nothing.
		try {
			this.url = new URL(urlString);
		} catch (MalformedURLException e) {
			this.running = false;
		}
	}

	/**
	 * Closing the stream and disconnecting unblocks a pending read in run; cancelled is set first,
	 * so run's finally block skips posting.
	 */
	@Override
	public final void cancel() {
		this.cancelled = true;
		this.running = false;
		BinaryUtils.closeQuietly(this.inputStream);
		if (this.connection != null) {
			this.connection.disconnect();
		}
	}

	/**
	 * Each element becomes a MediaStream titled from config; an element that raises JSONException
	 * is logged and skipped, so the list can be shorter than the array.
	 */
	public final ArrayList parseFormats(JSONArray streams) {
		ArrayList formats = new ArrayList();

		for (int i = 0; i < streams.length(); i++) {
			try {
				JSONObject format = streams.getJSONObject(i);
				formats.add(MediaStream.fromJson(config.getString("core.st.video.title", ""), format));

			} catch (JSONException e) {
				SdkCore.logException(e);
			}
		}

		return formats;
	}

	/**
	 * The later non-empty hit overwrites str, so streamingData wins over player_response. That
	 * text is parsed again as JSON and searched for a formats array; any JSON failure or a missing
	 * array gives an empty list.
	 */
	public final ArrayList parseStreamingData(JSONObject obj) {
		String[] keys = new String[] {"player_response", "streamingData"};

		String str = null;
		String res = null;

		for (String key : keys) {
			res = (String) findValue(obj, key, String.class);

			if (res != null && res.length() > 0) {
				str = res;
			}
		}

		if (str != null && str.length() > 0) {
			try {
				obj = new JSONObject(str);

				Object value = findValue(obj, "formats", JSONArray.class);

				if (value != null) {
					return parseFormats((JSONArray) value);
				}
			} catch (JSONException ignored) {
			}
		}

		return new ArrayList();
	}

	/**
	 * A missing or empty url_encoded_fmt_stream_map gives an empty list; otherwise each
	 * comma-separated entry becomes one MediaStream filled by findParam.
	 */
	public final ArrayList parseStreamMap(JSONObject obj) {
		String str = (String) findValue(obj, "url_encoded_fmt_stream_map", String.class);

		if (str != null) {
			ArrayList streams = new ArrayList();

			if (str.length() > 0) {
				String videoTitle;

				for (String s : str.split(",")) {
					videoTitle = config.getString("core.st.video.title", "");

					MediaStream stream = new MediaStream();
					stream.title = videoTitle;
					stream.quality = MediaStream.findParam("quality", s);
					try {
						// A non-numeric itag keeps MediaStream's initial value; the resource
						// lookup below needs an itag above -1.
						stream.itag = Integer.valueOf(MediaStream.findParam("itag", s));
					} catch (NumberFormatException ignored) {
					}
					stream.mimeType = MediaStream.findParam("type", s);
					stream.url = MediaStream.findParam("url", s);
					stream.fallback = MediaStream.findParam("fallback_host", s);

					if (stream.itag > -1) {
						stream.resource = VideoFormat.copyByItag(stream.itag);
					}

					streams.add(stream);
				}
			}

			return streams;

		} else {
			return new ArrayList();
		}
	}

	public final void parseAndSend(String body) {
		MediaStream stream = null;
		ArrayList streams = new ArrayList();
		ArrayList jsonObjects = new ArrayList();

		for (String line : body.split("\n")) {
			Matcher matcher = STREAM_PATTERN.matcher(line);
			try {
				if (matcher.find()) {
					String jsonString = matcher.group();

					jsonObjects.add(new JSONObject(jsonString));
				}
			} catch (JSONException ignored) {
			}
		}

		Iterator jsonIterator = jsonObjects.iterator();

		while (jsonIterator.hasNext()) {
			try {
				JSONObject json = (JSONObject) jsonIterator.next();

				// An exception for one object is logged, and any streams it already added stay in
				// the list.
				Object formatsJson = findValue(json, "fmt_stream_map", JSONArray.class);
				streams.addAll(formatsJson != null ? parseFormats((JSONArray) formatsJson) : new ArrayList());
				streams.addAll(parseStreamMap(json));
				streams.addAll(parseStreamingData(json));

			} catch (Exception e) {
				SdkCore.logException(e);
			}
		}

		// The first stream with a non-null parseUri becomes bestMatch and is replaced only by a
		// strictly higher quality, so ties keep the earlier stream. With 720 configured and
		// qualities 360, 1080 and 720, bestMatch becomes 360, then 1080, then 720 by exact match,
		// and the loop stops. With no streams the message carries null.
		if (streams.size() > 0) {
			Iterator iterator = streams.iterator();
			int videoRes = config.getInt("core.st.video.res", SpeedTestSettings.defaultVideoRes);
			MediaStream bestMatch = null;

			while (iterator.hasNext()) {
				stream = (MediaStream) iterator.next();

				VideoResolution currentQuality = stream != null && stream.resource instanceof VideoFormat ? ((VideoFormat) stream.resource).qualityLevel : VideoResolution.UNKNOWN;
				VideoResolution previousQuality = bestMatch != null && bestMatch.resource instanceof VideoFormat ? ((VideoFormat) bestMatch.resource).qualityLevel : VideoResolution.UNKNOWN;

				if ((bestMatch == null && stream != null && stream.parseUri() != null) ||
						(stream != null && stream.parseUri() != null && currentQuality.getValue() > previousQuality.getValue())) {
					bestMatch = stream;
				}

				// an exact match of the configured resolution wins over the best one so far
				if (stream.resource instanceof VideoFormat && ((VideoFormat) stream.resource).qualityLevel.getValue() == videoRes && stream.parseUri() != null) {
					bestMatch = stream;
					break;
				}
			}

			stream = bestMatch;
		}

		this.handler.obtainMessage(706, stream).sendToTarget();
	}

	/**
	 * Connection errors only clear running; the read step still follows and its exceptions are
	 * logged. Unless cancelled, the finally block parses whatever body was read, which is empty by
	 * default.
	 */
	@Override
	public final void run() {
		byte[] buf = this.buffer;

		int len = 0;

		if (!Thread.currentThread().isInterrupted() && running) {
			ByteArrayOutputStream output = null;
			try {
				this.connection = (HttpURLConnection) this.url.openConnection();

			} catch (Exception e) {
				this.running = false;
			}

			try {
				this.connection.setRequestMethod("GET");
			} catch (Exception e) {
				this.running = false;
			}

			try {
				URLConnection urlConnection = this.connection;
				ConnectionMonitor.beforeConnect(urlConnection);
				try {
					urlConnection.connect();
					ConnectionMonitor.afterConnect(urlConnection);
				} catch (IOException e) {
					ConnectionMonitor.connectFailed(urlConnection, e);
					throw e;
				}
			} catch (Exception e) {
				this.running = false;
			}

			try {
				output = new ByteArrayOutputStream();
				this.inputStream = ConnectionMonitor.getInputStream(this.connection);

				len = this.inputStream.read(buf);

				// read returns -1 at end of stream; the cancelled check stops copying early.
				while (len > 0 && !this.cancelled) {
					output.write(buf, 0, len);
					len = this.inputStream.read(buf);
				}

				output.flush();
				this.responseBody = output.toString();
			} catch (Exception e) {
				SdkCore.logException(e);
			} finally {
				if (!this.cancelled) {
					parseAndSend(this.responseBody);
				}
				BinaryUtils.closeQuietly(output);
				BinaryUtils.closeQuietly(this.inputStream);
				if (this.connection != null) {
					this.connection.disconnect();
				}
				this.running = false;
			}
		}
	}

	/**
	 * Depth-first search. A key present at this level is returned as a String or JSONArray
	 * according to c, and deeper levels are not searched. Otherwise nested JSONObject values are
	 * searched in key order until one yields non-null. Arrays are never entered, a JSONException
	 * gives null, and any other c gives null.
	 */
	public static Object findValue(JSONObject json, String name, Class c) {
		Object value = null;
		boolean found = false;

		try {
			if (!json.has(name)) {
				Iterator iterator = json.keys();

				while (iterator.hasNext() && !found) {
					String key = (String) iterator.next();
					if (json.get(key) instanceof JSONObject) {
						value = findValue(json.getJSONObject(key), name, c);
						if (value != null) {
							found = true;
						}
					}
				}
			} else if (c == String.class) {
				value = json.getString(name);
				found = true;
			} else if (c == JSONArray.class) {
				value = json.getJSONArray(name);
				found = true;
			}

		} catch (JSONException e) {
		}

		return value;
	}
}
