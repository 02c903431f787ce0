/*
 * Runs an OAuth 1.0a login: it fetches a request token and authorization URL, then requests that
 * URL through MobilboxCard. A 200 reply must carry a verifier code, which is exchanged for an
 * access token. A 302 reply is followed once, and the second form in the resulting JSON is kept as
 * a LoginForm for a manual login. The consumer and provider are built once in the constructor and
 * share the OkHttpClient. submitVerifier only works after login(), because the access-token
 * exchange relies on the request token that retrieveRequestToken stored on the same consumer.
 * login() leaves loginClient and loginForm set on the instance.
 */
package at.galvevio.android.meina1.oauth.client;

import android.util.Log;

import oauth.AppOAuthConsumer;
import oauth.OkHttpOAuthProvider;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A1OAuthClient {

	public static class PayboxOAuthException extends Exception {

		private static final long serialVersionUID = 7943864512158603682L;

		public PayboxOAuthException(String message) {
			super(message);
		}

	}

	public static class TanWrongTooOftenException extends Exception {

		private static final long serialVersionUID = 6868815646839528492L;

		public TanWrongTooOftenException(String message) {
			super(message);
		}

	}

	public static class TanException extends Exception {

		private static final long serialVersionUID = 4522802780196548193L;

		public TanException(String message) {
			super(message);
		}

	}

	public static class MsisdnException extends Exception {

		private static final long serialVersionUID = 622288042591155311L;

		public MsisdnException(String message) {
			super(message);
		}

	}


	/**
	 * Holds a form's action target plus its input fields as a name-to-value map; adding a repeated
	 * name keeps only the last value, since HashMap.put replaces it.
	 */
	protected static class LoginForm {

		public final String action;

		protected Map<String, String> inputFields;

		public LoginForm(String action) {
			this.action = action;
			this.inputFields = new HashMap<String, String>();
		}

		public void addInputField(String fieldName, String fieldValue) {
			this.inputFields.put(fieldName, fieldValue);
		}
	}

	protected static final String TAG = "A1OAuthClient";

	protected OkHttpClient httpClient;

	/** just for debugging purposes */
	protected boolean debug;

	protected OAuthConsumer consumer;
	protected OAuthProvider provider;
	protected final OAuthConfig config;

	protected MobilboxCard loginClient;
	protected A1OAuthClient.LoginForm loginForm;

	/**
	 * The config must supply the consumer key and secret and the request-token, access-token and
	 * authorization URLs. setOAuth10a(true) makes the provider expect a verifier in the
	 * access-token step.
	 */
	public A1OAuthClient(OAuthConfig cfg, OkHttpClient client, boolean debug) {
		this.httpClient = client;
		this.config = cfg;

		this.consumer = new AppOAuthConsumer(config.consumerKey(),
				config.consumerSecret(), null);
		this.provider = new OkHttpOAuthProvider(config.requestTokenUrl(),
				config.accessTokenUrl(), config.authorizationUrl(),
				this.httpClient);
		this.provider.setOAuth10a(true);

		this.debug = debug;
	}

	public OAuthConsumer login() throws OAuthMessageSignerException,
	OAuthNotAuthorizedException, OAuthExpectationFailedException,
	OAuthCommunicationException, IOException, IllegalStateException,
	JSONException, PayboxOAuthException {

		final String callbackUrl = config.callbackUrl();
		// Under signpost's signature, "oob" is passed as the callback and the trailing pair adds a
		// custom "scope" parameter whose value is the configured callback URL.
		final String authUrl = provider.retrieveRequestToken(consumer,	"oob", "scope", callbackUrl);

		loginClient = new MobilboxCard(httpClient);

		MobilboxCard.ServerResponse response = loginClient.request(authUrl);

		// A 200 means auto-login succeeded. The JSON must contain the key "verifyerCode", spelled
		// exactly so, or PayboxOAuthException is thrown.
		if (response.httpResponse.code() == HttpURLConnection.HTTP_OK) { // autologin succesful:

			if (!response.getJson().has("verifyerCode"))
				throw new PayboxOAuthException("Got an autologin 200 but not the expected JSON response.");

			return submitVerifier(response.getJson().getString("verifyerCode"));
		} else if (response.httpResponse.code() == HttpURLConnection.HTTP_MOVED_TEMP) {

			// A 302 is followed exactly once, to the Location header; the reply to that request is
			// the one parsed below.
			MobilboxCard.ServerResponse mobilBoxResponse = loginClient.request(response.getHeader("Location"));

			if (debug)
				Log.d(TAG, "AutoLogin failed, manual login necessary");

			JSONObject jsonObj = mobilBoxResponse.getJson();
			// Defaulting to "" lets a missing key and an empty message take the same path; only a
			// non-empty message aborts with a RuntimeException.
			String errorMessage = "";
			if (jsonObj.has("errorMessage"))
				errorMessage = jsonObj.getString("errorMessage");

			if (debug)
				Log.w(TAG, jsonObj.toString(2));

			if (!errorMessage.equals("")) {
				throw new RuntimeException(errorMessage);
			}

			JSONArray forms = jsonObj.getJSONArray("forms");
			// Index 1 is the second form; a reply with fewer than two forms throws JSONException
			// here.
			JSONObject wapToWapForm = forms.getJSONObject(1);
			loginForm = parseLoginForm(wapToWapForm);

			// null signals that a manual login is still pending, with its form kept in loginForm.
			return null;
		} else {
			if (debug)
				Log.d(TAG, response.getHeader("Location") + "\n" + response.getJson().toString(2));

			// Any other status code ends the login with an IOException naming the URL, the code
			// and the HTTP message.
			throw new IOException(String.format("OAuth Authentication request to %s failed with status code: %d, %s",
					authUrl, response.httpResponse.code(),	response.httpResponse.message()));
		}
	}

	/**
	 * Surrounding whitespace is trimmed from the code before the exchange. The method returns the
	 * same consumer instance, which after the exchange carries the access token.
	 */
	protected OAuthConsumer submitVerifier(String tan)
	throws OAuthMessageSignerException, OAuthNotAuthorizedException,
	OAuthExpectationFailedException, OAuthCommunicationException {

	    this.provider.retrieveAccessToken(consumer, tan.trim());

		if (debug)
			Log.d(TAG, "successfully finished posting the verification code");

		return this.consumer;
	}

	public OAuthConsumer getConsumer() {
		return this.consumer;
	}

	/**
	 * Requires "action" and "inputFields", and each field needs both "name" and "value"; any
	 * missing key throws JSONException.
	 */
	protected LoginForm parseLoginForm(JSONObject jsonLoginForm)
	throws JSONException {

		String action = jsonLoginForm.getString("action");
		JSONArray inputFields = jsonLoginForm.getJSONArray("inputFields");

		LoginForm loginForm = new LoginForm(action);

		for (int i = 0, max = inputFields.length(); i < max; i++) {
			JSONObject inputField = inputFields.getJSONObject(i);
			loginForm.addInputField(inputField.getString("name"),
					inputField.getString("value"));
		}

		return loginForm;
	}

}
