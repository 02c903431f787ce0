// Stand-in for the AppDynamics EUM agent's fragment and network instrumentation callbacks (the agent is not
// served here). The agent would time each fragment lifecycle step and each connection's header exchange for its
// collector; no agent runs, so nothing is recorded and the fragment or connection goes on as usual.
package instrumentation;

import androidx.fragment.app.Fragment;
import java.io.IOException;
import java.net.URLConnection;

public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void trackLifecycle(Fragment fragment, int event) {
    }

    public static void beforeHeaders(URLConnection connection) {
    }

    public static void afterHeaders(URLConnection connection) {
    }

    public static void onHeaderError(URLConnection connection, IOException error) {
    }
}
