package network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * The monitoring agent's connection hooks under the names this package's callers use; each hands on to app.ui.click.ViewClickBinder.
 */
public final class ConnectionMonitor {
    private ConnectionMonitor() {
    }

    public static void beforeConnect(URLConnection connection) { app.ui.click.ViewClickBinder.markStart(connection); }
    public static void afterConnect(URLConnection connection) { app.ui.click.ViewClickBinder.markEnd(connection); }
    public static void connectFailed(URLConnection connection, IOException e) { app.ui.click.ViewClickBinder.markError(connection, e); }
    public static InputStream getInputStream(URLConnection connection) throws IOException { return app.ui.click.ViewClickBinder.readResponseStream(connection); }
}
