// Stand-in for the AppDynamics EUM agent's HttpURLConnection instrumentation callbacks under the names this package's
// callers use (the agent is not served here): each hands the step on to the agent's hook, tracking.ViewClickBinder,
// which records nothing and hands back the connection's own stream.
package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import tracking.ViewClickBinder;

public final class ConnectionMonitor {
    private ConnectionMonitor() {
    }

    public static void beforeConnect(URLConnection connection) { ViewClickBinder.markStart(connection); }
    public static void afterConnect(URLConnection connection) { ViewClickBinder.markEnd(connection); }
    public static void connectFailed(URLConnection connection, IOException e) { ViewClickBinder.markError(connection, e); }
    public static InputStream getInputStream(URLConnection connection) throws IOException { return ViewClickBinder.readResponseStream(connection); }
}
