// Stand-in for the AppDynamics EUM agent's fragment and network instrumentation callbacks (the agent is not
// served here). The agent would time each fragment lifecycle step and each connection's header exchange for its
// collector; no agent runs, so nothing is recorded and the fragment or connection goes on as usual. Its click
// setters, lifecycle and connection hooks are app.ui.click.ViewClickBinder's (the agent's hooks, once).
package instrumentation;

import java.io.IOException;
import java.net.URLConnection;

public final class ViewClickBinder extends app.ui.click.ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void beforeHeaders(URLConnection connection) {
    }

    public static void afterHeaders(URLConnection connection) {
    }

    public static void onHeaderError(URLConnection connection, IOException error) {
    }
}
