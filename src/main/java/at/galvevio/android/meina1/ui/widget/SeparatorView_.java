/*
 * Builds a separator row holding a text, either from XML through the two-argument constructor or
 * in code through create. Both paths end in onFinishInflate, which inflates separator_item once
 * and fires the notifier. onViewChanged then binds content and text and calls updateView.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeparatorView_ extends BaseSeparatorView
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public SeparatorView_(Context context) {
        super(context);

        initDependencies();
    }

    public SeparatorView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    /**
     * The framework never inflates a view made with new, so create calls onFinishInflate itself to
     * attach the layout and bind the children before returning. The inflated flag stops a later
     * call from repeating this.
     */
    public static BaseSeparatorView create(Context context) {
        SeparatorView_ instance = new SeparatorView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.separator_item, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Nothing is injected; the only setup is registering this view with its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        content = (ViewGroup) viewFinder.internalFindViewById(R.id.separator_content);
        text = (TextView) viewFinder.internalFindViewById(R.id.separator_text);
        updateView();
    }
}
