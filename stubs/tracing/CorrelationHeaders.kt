// Stand-in for the AppDynamics EUM agent's hook that adds its server correlation headers to a request (the agent is
// not served here). No agent is set up, so, as with a disabled agent, the request stays as it is.
package tracing

import okhttp3.Request

fun addCorrelationHeaders(request: Request.Builder): Request.Builder = request
