/*
 * Single-method callback that AnimationEndRunnable calls after hiding a ServiceClueView.
 */
package at.galvevio.android.meina1.ui.widget;

public interface AnimationEndListener {
    void onAnimationEnd();
}
