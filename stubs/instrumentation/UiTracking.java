// Stand-in for the AppDynamics EUM agent's UI instrumentation callbacks (the agent is not served here). The agent
// wraps a click listener to report each click; no agent runs, so the listener is set as it is and fragment
// lifecycle steps go unrecorded.
package instrumentation;

import android.view.View;
import androidx.fragment.app.Fragment;

public final class UiTracking {
    private UiTracking() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void onFragmentEvent(Fragment fragment, int event) {
    }
}
