// Stand-in for the AppDynamics EUM agent's HttpURLConnection instrumentation callbacks under the names
// app.sdk.media.ImageDownloader uses (the agent is not served here): each hands the step on to the agent's hook,
// tracking.ViewClickBinder, which records nothing and hands back the connection's own stream.
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void beforeConnect(URLConnection connection) { tracking.ViewClickBinder.markStart(connection); }
    public static void afterConnect(URLConnection connection) { tracking.ViewClickBinder.markEnd(connection); }
    public static void onConnectError(URLConnection connection, IOException e) { tracking.ViewClickBinder.markError(connection, e); }
    public static InputStream openStream(URLConnection connection) throws IOException { return tracking.ViewClickBinder.readResponseStream(connection); }
}
