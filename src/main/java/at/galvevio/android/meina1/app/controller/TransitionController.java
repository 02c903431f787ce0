/*
 * Holds screen transitions that callers have asked for and applies one of them to an activity as
 * its enter and exit animation pair. Callers queue a transition with setNextTransition, then call
 * applyTransition, which takes the first pending one in a fixed priority order and hands it to
 * playTransition. playTransition calls overridePendingTransition. Any other queued transitions
 * stay for later calls.
 */
package at.galvevio.android.meina1.app.controller;

import android.app.Activity;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.AppLogger;

import java.util.HashSet;
import java.util.Set;

public class TransitionController {

    /**
     * Pending transitions. Because this is a set, asking for the same transition twice before it
     * is applied leaves one entry. NONE can be added, but applyTransition never consumes it.
     */
    private Set<Transition> transitions = new HashSet<Transition>();

    private static final String TAG = TransitionController.class.getSimpleName();

    public void setNextTransition(final Transition transition) {
        AppLogger.debug(TAG, "setNextTransition: " + transition);
        transitions.add(transition);
    }

    /**
     * Checks in priority order, so if FADE and ENTER_FROM_RIGHT are both pending, FADE plays now
     * and ENTER_FROM_RIGHT waits for the next call. overridePendingTransition only affects the
     * activity start or finish that was just requested, so call this right after startActivity or
     * finish.
     */
    public void applyTransition(final Activity activity) {
            if (consumeTransition(Transition.FADE)) {
                playTransition(activity, Transition.FADE);
            } else if (consumeTransition(Transition.ENTER_FROM_RIGHT)) {
                playTransition(activity, Transition.ENTER_FROM_RIGHT);
            } else if (consumeTransition(Transition.CLOSE_TO_RIGHT)) {
                playTransition(activity, Transition.CLOSE_TO_RIGHT);
            } else if (consumeTransition(Transition.ENTER_FROM_BOTTOM)) {
                playTransition(activity, Transition.ENTER_FROM_BOTTOM);
            } else if (consumeTransition(Transition.CLOSE_TO_BOTTOM)) {
                playTransition(activity, Transition.CLOSE_TO_BOTTOM);
            } else {
                // no pending transition: keep the default animation
                playTransition(activity, null);
            }
    }

    /**
     * A null transition does nothing, and NONE falls to default, so the platform animation stays.
     * In each pair the first resource animates the incoming activity and the second the outgoing
     * one.
     */
    public void playTransition(final Activity activity, final Transition transition) {
        if (transition == null) {
            return;
        }
        switch (transition) {
            case FADE:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case ENTER_FROM_RIGHT:
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case CLOSE_TO_RIGHT:
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case ENTER_FROM_BOTTOM:
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out_slightly);
                break;

            case CLOSE_TO_BOTTOM:
                activity.overridePendingTransition(R.anim.fade_in_slightly, R.anim.slide_out_down);
                break;

            default:
                break;
        }
    }

    /**
     * remove both tests for and clears the entry, so each queued transition plays at most once.
     */
    private boolean consumeTransition(final Transition transition) {
        return transition != null && transitions.remove(transition);
    }

    public static enum Transition {

        NONE, FADE, ENTER_FROM_RIGHT, CLOSE_TO_RIGHT, ENTER_FROM_BOTTOM, CLOSE_TO_BOTTOM;

    }

}
