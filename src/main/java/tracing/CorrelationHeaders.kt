package tracing

import okhttp3.Request

/**
 * Where the APM agent (AppDynamics, com.appdynamics.eumagent.runtime) adds its server correlation
 * headers to a request. No agent is set up, so, as with a disabled agent, the request stays as it is.
 */
fun addCorrelationHeaders(request: Request.Builder): Request.Builder = request
