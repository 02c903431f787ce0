// Stand-in for the UI instrumentation agent's hooks (click listeners set through it, fragment lifecycle events);
// no agent runs here: the listener is set on the view and each event goes to the Android log.
package instrumentation;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class UiTracking {
    private static final String[] EVENTS = {"start", "stop", "pause", "resume"};

    private UiTracking() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** The event: 0 start, 1 stop, 2 pause, 3 resume. */
    public static void onFragmentEvent(Fragment fragment, int event) {
        Log.d("UiTracking", fragment.getClass().getSimpleName() + " " + (event >= 0 && event < EVENTS.length ? EVENTS[event] : String.valueOf(event)));
    }
}
