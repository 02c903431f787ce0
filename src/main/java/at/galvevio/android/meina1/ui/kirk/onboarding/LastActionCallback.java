/*
 * Single-method callback that receives the KirkLastAction to handle.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

public interface LastActionCallback {

    void handleLastAction(KirkLastAction action);

}
