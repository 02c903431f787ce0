/*
 * Sets up a search toolbar: the constructor injects a ContextUtils instance, and onFinishInflate
 * inflates the search_toolbar layout into this view once. It then fires the notifier so
 * onViewChanged calls updateView. No child views are bound in this class.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.util.ContextUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchToolbar_ extends BaseSearchToolbar
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public SearchToolbar_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.search_toolbar, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        this.contextUtils = ContextUtils.create(getContext());
        // Registration goes to whichever notifier is current, which is viewHelper at this point.
        // Restoring saved afterwards keeps later registrations from reaching this view's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        updateView();
    }
}
