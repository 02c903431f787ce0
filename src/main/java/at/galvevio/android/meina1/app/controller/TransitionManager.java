/*
 * Keeps a set of registered screen transitions and maps a transition value to a pair of enter and
 * exit animations for an activity. applyTransition is static and works apart from the set; it only
 * calls the activity's overridePendingTransition. addTransition and removeTransition edit the
 * shared HashSet, which holds each transition at most once.
 */
package at.galvevio.android.meina1.app.controller;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.BaseActivity;

import java.util.HashSet;
import java.util.Objects;

public final class TransitionManager {
    /**
     * Public and mutable, so other code can read or replace it directly; adding one transition
     * twice still leaves a single entry, and one remove clears it.
     */
    public HashSet<TransitionController.Transition> transitions = new HashSet<>();

    /**
     * overridePendingTransition affects the activity start or finish just requested, so this
     * belongs right after that call.
     */
    public static void applyTransition(BaseActivity baseActivity, TransitionController.Transition transition) {
        if (transition != null && transition != TransitionController.Transition.NONE) {
            // Animation resources are chosen by the transition's ordinal.
            switch (transition.ordinal()) {
                // Ordinals outside 1 to 5 fall through with no animation change; for example,
                // ordinal 2 installs slide_in_right for the entering screen and slide_out_left for
                // the leaving one.
                case 1:
                    baseActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case 2:
                    baseActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case 3:
                    baseActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
                case 4:
                    baseActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out_slightly);
                    break;
                case 5:
                    baseActivity.overridePendingTransition(R.anim.fade_in_slightly, R.anim.slide_out_down);
                    break;
            }
        }
    }

    /**
     * Registers the given transition.
     */
    public final void addTransition(TransitionController.Transition transition) {
        Objects.toString(transition);
        this.transitions.add(transition);
    }

    //  Returns true if given transition did exist prior to remove and false otherwise.
    public final boolean removeTransition(TransitionController.Transition transition) {
        Object value = transition;
        // A null argument returns false without touching the set.
        boolean removed = value != null && this.transitions.remove((TransitionController.Transition) value);
        return removed;
    }
}
