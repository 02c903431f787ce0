/*
 * Gives the detail page toolbar a context helper at construction. On the first onFinishInflate it
 * inflates its toolbar layout into itself and binds the title, back button and detail content
 * before onViewsBound runs.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import at.galvevio.android.meina1.util.ContextUtils;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailPageToolbar_
    extends BaseToolbar
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice on one instance.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DetailPageToolbar_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initResources();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), at.galvevio.android.meina1.R.layout.detailpage_toolbar, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initResources() {
        // The registration is bracketed by the notifier swap, so onViewChanged is tied to this
        // toolbar's viewNotifier rather than to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        contextInfo = ContextUtils.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        toolbarTitle = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.toolbar_title));
        backButton = finder.internalFindViewById(at.galvevio.android.meina1.R.id.toolbar_back);
        detailContent = finder.internalFindViewById(at.galvevio.android.meina1.R.id.detail_toolbar_content);
        // Called once the three views are bound; a missing id leaves its field null.
        onViewsBound();
    }

}
