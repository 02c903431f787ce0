package tracing

import okhttp3.Request

/**
 * Adds the server correlation headers of the APM agent (AppDynamics, com.appdynamics.eumagent.runtime)
 * to a request. The agent instruments the app at build time and is not part of this build, so no agent
 * is running and, as with a disabled agent, the request stays as it is.
 */
fun addCorrelationHeaders(request: Request.Builder): Request.Builder = request
