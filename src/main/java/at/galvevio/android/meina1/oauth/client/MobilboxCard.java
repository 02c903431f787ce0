package at.galvevio.android.meina1.oauth.client;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login pages of the OAuth provider, fetched one at a time without following redirects, so a
 * 302 (manual login needed) comes back to the caller with its Location.
 */
public class MobilboxCard {

	/**
	 * One answer: the closed HTTP response and its body, read as JSON on demand.
	 */
	public static class ServerResponse {

		public final Response httpResponse;

		private final String body;

		public ServerResponse(Response httpResponse, String body) {
			this.httpResponse = httpResponse;
			this.body = body;
		}

		public String getHeader(String name) {
			return httpResponse.header(name);
		}

		public JSONObject getJson() throws JSONException {
			return new JSONObject(body);
		}
	}

	private final OkHttpClient httpClient;

	public MobilboxCard(OkHttpClient httpClient) {
		this.httpClient = httpClient.newBuilder().followRedirects(false).followSslRedirects(false).build();
	}

	public ServerResponse request(String url) throws IOException {
		try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
			ResponseBody body = response.body();
			return new ServerResponse(response, body != null ? body.string() : "");
		}
	}
}
