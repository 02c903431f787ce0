/*
 * Sends HTTP requests for several kinds of call objects through HttpService and turns the answers
 * into ServiceResponse objects, plain data objects, raw strings or cache files. Most request
 * methods follow the same order: checkNetwork, build the URL and request, execute it, pass the
 * status code to responseHandler, then parse or store the body, and close the response in a
 * finally block. fetchResponse is the exception to that last step: it returns the open response to
 * its caller. URLs come from a call's own URI, from a service configuration that jsonMapper
 * supplies and validates, or from the gateway URL chosen by the current login type. sessionStore
 * serializes request bodies to JSON and parses response bodies. Failures are split three ways:
 * MiddlewareException is rethrown as is, RuntimeException passes through unwrapped, and any other
 * exception is wrapped in a MiddlewareException carrying the localized service-error text.
 */
package at.galvevio.android.meina1.mwc.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.mwc.core.call.BatchCall;
import at.galvevio.android.meina1.mwc.core.call.HeaderedCall;
import at.galvevio.android.meina1.mwc.core.call.HttpCall;
import at.galvevio.android.meina1.mwc.core.call.PathCall;
import at.galvevio.android.meina1.mwc.core.call.ResponseCall;
import at.galvevio.android.meina1.mwc.core.call.ServicePathCall;
import at.galvevio.android.meina1.mwc.core.call.StringCall;
import at.galvevio.android.meina1.mwc.core.call.UriCall;
import at.galvevio.android.meina1.mwc.core.call.batch.BatchRequest;
import at.galvevio.android.meina1.mwc.core.exception.HttpClientNotInitializedException;
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.mwc.core.exception.NetworkConnectionException;
import at.galvevio.android.meina1.mwc.core.exception.http.HttpMiddlewareException;
import at.galvevio.android.meina1.mwc.core.response.ServiceResponseStatus;
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.util.EnvironmentConfig;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonProcessingException;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oauth.signpost.exception.OAuthException;
import service.ConfiguredService;
import service.ServiceEntryBuilder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MiddlewareServiceClient {
// ------------------------------ FIELDS ------------------------------

	protected ConnectivityManager connectivityManager;

	protected Context context;

	protected JsonMapper jsonMapper;

	/**
	 * Holds the same Context as context and is only used to look up localized error strings.
	 */
	protected Context resources;

	/**
	 * Performs the actual HTTP exchange and response logging for every request method here.
	 */
	HttpService httpService;

	protected SessionStore sessionStore;

	protected ResponseHandler responseHandler;

	protected AuthorizationContext authorizationContext;

	public MiddlewareServiceClient(final Context context, final HttpService httpService, final SessionStore sessionStore,
			final JsonMapper jsonMapper, final ResponseHandler responseHandler,
			final AuthorizationContext authorizationContext) {
		this.context = context;
		this.resources = context;
		// Fetched once at construction and read by checkNetwork before each request.
		this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.httpService = httpService;
		this.sessionStore = sessionStore;
		this.jsonMapper = jsonMapper;
		this.responseHandler = responseHandler;
		this.authorizationContext = authorizationContext;
	}

	private static final Logger logger = Logger.getLogger(MiddlewareServiceClient.class.getSimpleName());

	static {
		// With the level OFF, the info and severe calls in this class produce no output unless the
		// level is changed elsewhere.
		logger.setLevel(Level.OFF);
	}

// ------------------------ PUBLIC METHODS ------------------------

	/**
	 * Downloads the given url into a temporary cache file, reporting progress and the result to the card.
	 */
	public void download(final String url, final MobilboxCard card) {
		// Declared outside the try block so that the catch and finally branches can close or
		// delete them; each stays null if the failure happens before it is assigned.
		Response response = null;
		File file = null;
		FileOutputStream outputStream = null;
		try {
			checkNetwork();
			// The temp file exists before the request is sent, so a failure after this point has
			// to delete it, as the IOException branch does.
			file = File.createTempFile("carrier_bill", "_dl", context.getCacheDir());

			final Request.Builder request = new Request.Builder().url(url);
			response = httpService.execute(request, null);
			// The status code is handed over before any byte is written, so whatever
			// handleResponse throws arrives before the file is filled.
			responseHandler.handleResponse(request.build(), response.code());

			outputStream = new FileOutputStream(file);
			final InputStream inputStream = response.body().byteStream();
			// OkHttp reports -1 when the length is unknown, and that value is passed unchanged to
			// onProgress as the total.
			final long totalBytes = response.body().contentLength();
			long alreadyReadBytes = 0L;
			final byte[] buffer = new byte[100];
			int bytesRead;
			// Reads at most 100 bytes per turn and reports progress after every chunk; read
			// returns -1 at the end of the stream.
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, bytesRead);
				alreadyReadBytes += bytesRead;
				card.onProgress(totalBytes, alreadyReadBytes);
				// Abort is polled after each chunk; the stream is closed before throwing so that
				// the catch branch can delete the partial file.
				if (card.isAborted()) {
					outputStream.close();
					throw new RequestAborted();
				}
			}
			outputStream.close();
			// A second check catches an abort that arrived after the last chunk, so even a
			// complete download is discarded and reported as cancelled.
			if (card.isAborted()) {
				throw new RequestAborted();
			}
			card.onSuccess(file);
		} catch (final RequestAborted e) {
			// RequestAborted is only thrown after the temp file was created, so file is set here.
			file.delete();
			card.onCancel();
		} catch (final IOException e) {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (final IOException ignored) {
				}
			}
			if (file != null) {
				file.delete();
			}
			logger.severe("Request failed due to " + e.getMessage());
			card.onError(new MiddlewareException(resources.getString(R.string.error_service_exception), e));
		} catch (final NetworkConnectionException | OAuthException e) {
			logger.severe("Request failed due to " + e.getMessage());
			card.onError(new MiddlewareException(resources.getString(R.string.error_service_exception), e));
		} catch (final HttpClientNotInitializedException e) {
			logger.severe("Request failed due to " + e.getMessage());
			card.onError(new MiddlewareException(resources.getString(R.string.error_service_exception), e));
		} catch (final HttpMiddlewareException e) {
			// HTTP errors reach the card unchanged, keeping their own type and message rather than
			// the generic service error.
			card.onError(e);
		} finally {
			// Runs on every path, including success, so the response is always released.
			closeResponse(response);
		}
	}

	public <T extends String> ServiceResponse<T> execute(final StringCall<T> serviceCall) throws MiddlewareException {
		// The session is required by default.
		return execute(serviceCall, true);
	}

	public <T extends String> ServiceResponse<T> execute(final StringCall<T> serviceCall, final boolean requiresSession)
			throws MiddlewareException {
		logger.info(serviceCall.getClass().getSimpleName() + " started");
		Response response = null;
		try {
			checkNetwork();

			// The single-argument buildUrl takes the call's full service URI unchanged; no path or
			// query parameters are added.
			final Request.Builder request = new Request.Builder().url(buildUrl(serviceCall));
			for (final Map.Entry<String, String> additionalHeader : serviceCall.getAdditionalHeaders().entrySet()) {
				request.header(additionalHeader.getKey(), additionalHeader.getValue());
			}
			response = httpService.execute(request, null, requiresSession);

			responseHandler.handleResponse(request.build(), response.code());

			// The body is read fully as text and returned without parsing, wrapped in a
			// ServiceResponse with no status.
			String content = response.body().string();
			final ServiceResponse<T> result = new ServiceResponse<>();
			result.setContent((T) content);

			return result;

		} catch (final MiddlewareException e) {
			logger.severe("Request failed (internal) due to " + e);
			throw e;

		} catch (final RuntimeException e) {
			throw e;

		} catch (final Exception e) {
			logger.severe("Request failed (external) due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);

		} finally {
			closeResponse(response);
			logger.info(serviceCall.getClass().getSimpleName() + " finished");
		}
	}

	public <T> ServiceResponse<T> executeWithHeaders(final HeaderedCall<T> serviceCall, final boolean requiresSession)
			throws MiddlewareException {
		logger.info(serviceCall.getClass().getSimpleName() + " started");
		Response response = null;
		try {
			checkNetwork();

			// Builds the URL from the login type and the call's service path, adding each extra
			// header with addHeader.
			final Request.Builder request = buildRequest(serviceCall);
			response = httpService.execute(request, null, requiresSession);

			String content = response.body().string();
			// A call that may not end the session (callWithHeaders without logout, as the login check) is
			// checked as authenticated: its 401/403 sends no forced-logout broadcast.
			if (!requiresSession) responseHandler.handleHttpStatus(request.build(), response.code(), true);

			// parseResponse passes the status to handleResponse as well, so a call without a
			// session has its code seen by both handlers.
			return parseResponse(serviceCall, request.build(), response, content);

		} catch (final MiddlewareException e) {
			logger.severe("Request failed (internal) due to " + e);
			throw e;

		} catch (final RuntimeException e) {
			throw e;

		} catch (final Exception e) {
			logger.severe("Request failed (external) due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);

		} finally {
			closeResponse(response);
			logger.info(serviceCall.getClass().getSimpleName() + " finished");
		}
	}

	public <T> T executeForData(final HttpCall<T> serviceCall) throws MiddlewareException {
		logger.info(serviceCall.getClass().getSimpleName() + " started");
		Response response = null;
		try {
			checkNetwork();

			final HttpMethod httpMethod = serviceCall.getHttpMethod();

			final Request.Builder request = new Request.Builder().url(buildServiceUrl(serviceCall));
			// Set on every data call, whatever the HTTP method.
			request.header("X-ASMP-DATASTORE", "true");
			String json = null;
			// Only POST and PUT carry a JSON body; for other methods json stays null and the
			// request remains a GET.
			if (httpMethod == HttpMethod.POST || httpMethod == HttpMethod.PUT) {
				json = sessionStore.toJson(serviceCall.getRequestData());
				applyJsonBody(request, json, httpMethod);
			}
			response = httpService.execute(request, json, true);

			String content = response.body().string();

			// Returns the parsed data object itself rather than a ServiceResponse, or null when
			// the call has no data class.
			return parseResponseData(serviceCall, request.build(), response, content);

		} catch (final MiddlewareException e) {
			logger.severe("Request failed (internal) due to " + e);
			throw e;

		} catch (final RuntimeException e) {
			throw e;

		} catch (final Exception e) {
			logger.severe("Request failed (external) due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);

		} finally {
			closeResponse(response);
			logger.info(serviceCall.getClass().getSimpleName() + " finished");
		}
	}

	public <T> ServiceResponse<T> execute(final PathCall<T> serviceCall) throws MiddlewareException {
		return execute(serviceCall, true);
	}

	public <T> ServiceResponse<T> execute(final PathCall<T> serviceCall, final boolean requiresSession)
			throws MiddlewareException {
		logger.info(serviceCall.getClass().getSimpleName() + " started");
		Response response = null;

		try {
			checkNetwork();

			final HttpMethod httpMethod = serviceCall.getHttpMethod();

			final Request.Builder request = new Request.Builder();
			// Resolves the call's service configuration by id, validates it, and sets the URL with
			// path and query parameters.
			prepareRequest(serviceCall, request);

			String json = null;
			// Only POST gets a body here; any other method is sent as a body-less GET.
			if (httpMethod == HttpMethod.POST) {
				json = sessionStore.toJson(serviceCall.getRequestData());
				applyJsonBody(request, json);
			}

			// header replaces any earlier value with the same name.
			for (final Map.Entry<String, String> additionalHeader : serviceCall.getAdditionalHeaders().entrySet()) {
				request.header(additionalHeader.getKey(), additionalHeader.getValue());
			}

			response = httpService.execute(request, json, requiresSession);

			String content = response.body().string();

			return parseResponse(serviceCall, request.build(), response, content);

		} catch (final MiddlewareException e) {
			final String msg = "Request failed (internal) due to " + e;
			logger.severe(msg);
			// This variant also records failures in Crashlytics, as a log line for internal errors
			// and as a logged exception otherwise.
			Crashlytics.log(msg);
			throw e;

		} catch (final RuntimeException e) {
			Crashlytics.logException(e);
			throw e;

		} catch (final Exception e) {
			Crashlytics.logException(e);
			logger.severe("Request failed (external) due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);

		} finally {
			closeResponse(response);
			logger.info(serviceCall.getClass().getSimpleName() + " finished");
		}
	}

	public <T> ServiceResponse<T> executeBatch(final BatchCall<T> serviceCall, final String subscriberId) throws MiddlewareException {
		logger.info(serviceCall.getClass().getSimpleName() + " started");
		Response response = null;

		try {
			checkNetwork();

			final Map<String, ServiceEntryBuilder> services = serviceCall.getServices();
			// Iterates over a copy so that removing entries from services inside the loop does not
			// disturb the iteration.
			for (final Map.Entry serviceCallEntry : new HashMap<>(services).entrySet()) {
				final ConfiguredService serviceConfig = jsonMapper
						.getServiceConfig((String) serviceCallEntry.getKey(), subscriberId);
				try {
					jsonMapper.validate(serviceConfig);
				} catch (MiddlewareException e) {
					// A service whose configuration fails validation is dropped from the call's
					// own map and the batch goes ahead with the rest.
					services.remove(serviceCallEntry.getKey());
				}
			}

			final Request.Builder request = new Request.Builder().url(buildServiceUrl(serviceCall));
			final BatchRequest batchRequest = new BatchRequest();
			// The 10000 ms timeout travels inside the batch body and is not an HTTP client
			// setting.
			batchRequest.setTimeoutInMillis(10000L);
			batchRequest.setServices(new ArrayList<>(services.values()));

			final String json = sessionStore.toJson(batchRequest);
			applyJsonBody(request, json);

			for (final Map.Entry<String, String> additionalHeader : serviceCall.getAdditionalHeaders().entrySet()) {
				request.header(additionalHeader.getKey(), additionalHeader.getValue());
			}

			response = httpService.execute(request, json, true);

			String content = response.body().string();

			return parseResponse(serviceCall, request.build(), response, content);

		} catch (final MiddlewareException e) {
			logger.severe("Request failed (internal) due to " + e);
			throw e;

		} catch (final RuntimeException e) {
			throw e;

		} catch (final Exception e) {
			logger.severe("Request failed (external) due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);

		} finally {
			closeResponse(response);
			logger.info(serviceCall.getClass().getSimpleName() + " finished");
		}
	}

	/**
	 * Downloads the given url (with session) into a temporary cache file and returns the file.
	 */
	public File downloadFile(final String url) throws MiddlewareException {
		// Checks the network, sends a GET with a session, and passes the status to
		// responseHandler; on failure the response is already closed.
		final Response response = fetchResponse(url, true, false);
		try {
			// The finally block closes the response after the body has been copied or the copy has
			// failed.
			return writeToCacheFile(response);
		} catch (final IOException e) {
			logger.severe("Download failed due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);
		} finally {
			closeResponse(response);
		}
	}

	/**
	 * Sends the call like execute does, but writes the answer's body into a temporary cache file
	 * and returns the file instead of parsing it.
	 */
	public File downloadFile(final PathCall<?> serviceCall, final boolean requiresSession) throws MiddlewareException {
		Response response = null;
		try {
			checkNetwork();

			final Request.Builder request = new Request.Builder();
			// No method is set on the builder, so OkHttp sends a GET whatever HTTP method the call
			// names.
			prepareRequest(serviceCall, request);
			for (final Map.Entry<String, String> additionalHeader : serviceCall.getAdditionalHeaders().entrySet()) {
				request.header(additionalHeader.getKey(), additionalHeader.getValue());
			}

			response = httpService.execute(request, null, requiresSession);
			responseHandler.handleResponse(request.build(), response.code());
			// The caller owns the returned file in the cache directory.
			return writeToCacheFile(response);

		} catch (final MiddlewareException e) {
			logger.severe("Request failed (internal) due to " + e);
			throw e;

		} catch (final RuntimeException e) {
			throw e;

		} catch (final Exception e) {
			logger.severe("Request failed (external) due to " + e.getMessage());
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);

		} finally {
			closeResponse(response);
		}
	}

	private File writeToCacheFile(final Response response) throws IOException {
		// The file is created before the body is read, so a read failure must delete it again.
		final File file = File.createTempFile("download", "_dl", context.getCacheDir());
		final InputStream inputStream = response.body().byteStream();
		final FileOutputStream outputStream = new FileOutputStream(file);
		try {
			final byte[] buffer = new byte[8192];
			int bytesRead;
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, bytesRead);
			}
		} catch (final IOException e) {
			// a partial file does not stay in the cache
			file.delete();
			throw e;
		} finally {
			// Both streams are closed on success and on failure; the response itself is closed by
			// the caller.
			outputStream.close();
			inputStream.close();
		}
		return file;
	}

	/**
	 * On success the response is returned open and the caller must close it; on any failure it is
	 * closed here before throwing.
	 */
	public Response fetchResponse(String url, boolean requireSession, boolean requireJava) throws MiddlewareException {
		Response response = null;
		try {
			checkNetwork();

			final Request.Builder request = new Request.Builder().url(url);
			response = httpService
					.execute(request, null, requireSession, requireJava);
			responseHandler.handleResponse(request.build(), response.code());
			return response;

		} catch (final MiddlewareException e) {
			logger.severe("Request failed (internal) due to " + e);
			closeResponse(response);
			throw e;

		} catch (final RuntimeException e) {
			closeResponse(response);
			throw e;

		} catch (final Exception e) {
			logger.severe("Request failed (external) due to " + e.getMessage());
			closeResponse(response);
			throw new MiddlewareException(resources.getString(R.string.error_service_exception), e);
		}
	}

	public void handleStatus(final String jsonResponse) throws IOException, MiddlewareException,
			IllegalArgumentException {
		// Parses only the envelope as a raw ServiceResponse so that checkStatus can judge its
		// status; any content is ignored.
		final ServiceResponse serviceResponse = sessionStore.fromJson(ServiceResponse.class, jsonResponse);
		responseHandler.checkStatus(serviceResponse.getStatus());
	}

// -------------------------- OTHER METHODS --------------------------

	private <T> void prepareRequest(final PathCall<T> serviceCall, final Request.Builder request)
			throws MiddlewareException, URISyntaxException, MalformedURLException {
		// Looks the service up without a subscriber id; validate throws MiddlewareException for a
		// configuration it rejects.
		final ConfiguredService serviceConfig = jsonMapper.getServiceConfig(serviceCall.getServiceId(), null);
		jsonMapper.validate(serviceConfig);
		request.url(buildUrl(serviceCall, serviceConfig.getUri()));
	}

	private void applyJsonBody(final Request.Builder request, final String json) throws JsonProcessingException,
			UnsupportedEncodingException {
		applyJsonBody(request, json, HttpMethod.POST);
	}

	private void applyJsonBody(final Request.Builder request, final String json, final HttpMethod httpMethod)
			throws JsonProcessingException, UnsupportedEncodingException {
		// The body is JSON declared as UTF-8; it is attached only for POST and PUT, and any other
		// method leaves the builder unchanged.
		final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
		if (httpMethod == HttpMethod.POST) {
			request.post(body);
		}
		if (httpMethod == HttpMethod.PUT) {
			request.put(body);
		}
	}

	private <T> ServiceResponse<T> parseResponse(final ResponseCall<T> serviceCall, final Request httpRequest,
			final Response response, final String content) throws IOException, MiddlewareException,
			IllegalArgumentException {
		// Logging comes before status handling, so responses that fail are still logged.
		logResponse(httpRequest.url().url(), response, response.code(), content);
		responseHandler.handleResponse(httpRequest, response.code());

		ServiceResponse<T> result = new ServiceResponse<>();
		// Without a data class the empty ServiceResponse is returned and no status is checked.
		final Class<T> dataClass = (Class<T>) serviceCall.getResponseDataClass();
		if (dataClass != null) {
			// The result is replaced by the parsed object, whose status then goes to checkStatus.
			result = sessionStore.fromJson(dataClass, content);
			final ServiceResponseStatus status = result.getStatus();
			responseHandler.checkStatus(status);
		}

		return result;
	}

	private <T> T parseResponseData(final ResponseCall<T> serviceCall, final Request httpRequest,
			final Response response, final String content) throws IOException, MiddlewareException {
		logResponse(httpRequest.url().url(), response, response.code(), content);
		responseHandler.handleResponse(httpRequest, response.code());
		final Class<T> dataClass = (Class<T>) serviceCall.getResponseDataClass();
		return dataClass != null ? sessionStore.fromJsonOrNull(dataClass, content) : null;
	}

	private void closeResponse(final Response response) {
		if (response != null) {
			response.close();
		}
	}

	private void checkNetwork() throws NetworkConnectionException {
		final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// No active network (null) counts the same as a network that is neither connected nor
		// connecting.
		if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
			throw new NetworkConnectionException(resources.getString(R.string.error_no_internet_connection));
		}
	}

	private <T> URL buildUrl(final PathCall<T> serviceCall, final String serviceUri) throws MalformedURLException {
		String url = appendPathParams(serviceUri, serviceCall);
		url = appendQueryParams(url, serviceCall);
		// An empty result becomes a MalformedURLException rather than an empty URL.
		if (TextUtils.isEmpty(url)) {
			throw new MalformedURLException("serviceUri must not be null");
		}
		return new URL(url);
	}

	private <T> String appendPathParams(final String serviceUri, final PathCall<T> serviceCall) {
		String url = serviceUri;
		final List<String> pathParams = serviceCall.getPathParams();
		// With no path parameters the URI is returned unchanged, trailing slash included.
		if (pathParams == null || pathParams.isEmpty()) {
			return url;
		}
		// Drops a single trailing slash so that each parameter adds exactly one separator; empty
		// parameters are skipped.
		url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		for (final String pathParam : pathParams) {
			if (TextUtils.isEmpty(pathParam)) {
				continue;
			}
			url += "/" + pathParam;
		}
		return url;
	}

	private <T> String appendQueryParams(final String serviceUri, final PathCall<T> serviceCall) {
		String url = serviceUri;
		final Map<String, Object> queryParams = serviceCall.getQueryParams();
		if (queryParams == null || queryParams.isEmpty()) {
			return url;
		}
		final List<String> paramList = new ArrayList<>();
		for (Map.Entry<String, Object> param : queryParams.entrySet()) {
			// Entries with an empty key or a null value are skipped; only values are encoded, keys
			// are appended as they are.
			if (TextUtils.isEmpty(param.getKey()) || param.getValue() == null) {
				continue;
			}
			paramList.add(param.getKey() + "=" + Uri.encode(param.getValue().toString()));
		}
		StringBuilder result = new StringBuilder();
		result.append(url);
		if (!paramList.isEmpty()) {
			// A slash is added before "?" unless the URL already ends with one; if every entry was
			// skipped, no "?" is added.
			result.append(url.endsWith("/") ? "?" : "/?");
			result.append(TextUtils.join("&", paramList));
		}
		return result.toString();
	}

	private URL buildUrl(final UriCall serviceCall) throws MalformedURLException {
		if (TextUtils.isEmpty(serviceCall.getServiceUri())) {
			throw new MalformedURLException("serviceUri must not be null");
		}
		return new URL(serviceCall.getServiceUri());
	}

	private URL buildServiceUrl(final ServicePathCall serviceCall) throws MalformedURLException {
		if (TextUtils.isEmpty(serviceCall.getServicePath())) {
			throw new MalformedURLException("servicePath must not be null");
		}
		String url = "";
		// The login type picks the gateway prefix. Example: CREDENTIALS with path "/x" gives
		// gateway + "/api/v1/mcare/x"; any other login type leaves url empty and ends in the
		// exception below.
		switch (authorizationContext.getLoginType()) {
		case CREDENTIALS:
			url = EnvironmentConfig.getGatewayUrl() + "/api/v1/mcare" + serviceCall.getServicePath();
			break;
		case OAUTH_AUTOLOGIN:
			url = EnvironmentConfig.getGatewayUrl() + "/api/sec/oauth/v1/mcare" + serviceCall.getServicePath();
			break;
		default:
			break;
		}
		if (TextUtils.isEmpty(url)) {
			throw new MalformedURLException("serviceUri must not be null");
		}
		return new URL(url);
	}

	private <T> Request.Builder buildRequest(final HeaderedCall<T> serviceCall) throws MalformedURLException {
		final Request.Builder request = new Request.Builder().url(buildServiceUrl(serviceCall));
		// A null header map is tolerated and yields a request with no extra headers.
		if (serviceCall.getAdditionalHeaders() != null) {
			for (Map.Entry<String, String> entry : serviceCall.getAdditionalHeaders().entrySet()) {
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}
		return request;
	}

	private void logResponse(final URL url, final Response response, final Integer statusCode, final String content)
			throws IOException {
		// Logged as a response (false) with headers, status and body, but no request body.
		httpService.log(false, url, null, response.headers(), statusCode, content);
	}

// -------------------------- INNER CLASSES --------------------------

	private static final class RequestAborted extends Exception {
	}
}
