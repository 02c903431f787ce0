package at.galvevio.android.meina1.app.controller;

import at.galvevio.android.meina1.ui.core.BaseActivity;

import java.util.HashSet;
import java.util.Objects;

/**
 * Holds the registered transitions as a set, so adding the same one twice keeps a single entry.
 */
public final class TransitionManager {
    public HashSet<TransitionController.Transition> transitions = new HashSet<>();

    /**
     * Does nothing for null, NONE or any ordinal outside 1 to 5.
     */
    public static void applyTransition(BaseActivity baseActivity, TransitionController.Transition transition) {
        if (transition != null && transition != TransitionController.Transition.NONE) {
            // Animation resources are chosen by the transition's ordinal.
            switch (transition.ordinal()) {
                case 1:
                    baseActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case 2:
                    baseActivity.overridePendingTransition(2130772029, 2130772032);
                    break;
                case 3:
                    baseActivity.overridePendingTransition(2130772028, 2130772033);
                    break;
                case 4:
                    baseActivity.overridePendingTransition(2130772030, 2130772002);
                    break;
                case 5:
                    baseActivity.overridePendingTransition(2130772001, 2130772031);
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
        boolean removed = value != null && this.transitions.remove((TransitionController.Transition) value);
        return removed;
    }
}
