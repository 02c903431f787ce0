/*
 * Subclass of TypefaceLinkView that fills typefaceProvider in its constructor and notifies its own
 * notifier once, on the first onFinishInflate. No listener is registered on that notifier in this
 * class, and nothing is inflated or bound here. internalFindViewById searches this view's own
 * subtree.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.galvevio.android.meina1.ui.core.TypefaceProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TypefaceLinkView_ extends TypefaceLinkView
        implements HasViews {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewHierarchy = new OnViewChangedNotifier();

    public TypefaceLinkView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            viewHierarchy.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // The notifier is swapped only around the provider lookup and restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHierarchy);
        this.typefaceProvider = TypefaceProvider_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }
}
