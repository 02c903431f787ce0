/*
 * Turns the action list row base into a usable view. The constructor loads the bottom row padding
 * and the value formatter, and the first onFinishInflate inflates the action row layout into this
 * view and binds its children. Binding goes through a notifier owned by this instance, which calls
 * onViewChanged to assign the content, text, icon, bottom and action-label views before handing
 * over to onViewsBound.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.providers.common.formatter.ValueFormatter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionListRowView_
    extends ActionListRowBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the row layout a second time if onFinishInflate runs again.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ActionListRowView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initResources();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // Inflates with this view as the root, so the row's children are added beneath it and
            // can be found by findViewById.
            inflate(getContext(), at.galvevio.android.meina1.R.layout.list_row_item_action, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The base onFinishInflate runs after binding, so the bound fields are already set when it
        // executes.
        super.onFinishInflate();
    }

    private void initResources() {
        // Swapping in viewNotifier makes the following registration attach to this row; restoring
        // the previous notifier afterwards keeps an enclosing view's registrations going to its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Converted to whole pixels; for example, an 8dp dimension on a density-2.0 screen yields
        // 16.
        rowPaddingBottom = resources.getDimensionPixelSize(at.galvevio.android.meina1.R.dimen.row_padding_bottom);
        valueFormatter = ValueFormatter.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        contentView = ((ViewGroup) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_content));
        titleView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_title));
        descriptionView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_description));
        linkView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_link));
        leftIconView = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_left_icon));
        leftIconSpacer = finder.internalFindViewById(at.galvevio.android.meina1.R.id.margin_spacer_left_icon);
        rightIconView = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_right_icon));
        bottomContainer = ((ViewGroup) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_bottom_container));
        bottomPadding = finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_view_bottom_padding);
        actionLabel = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_action_label));
        actionIcon = finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_action_icon);
        // Runs after every field above has been assigned; ids missing from the layout leave their
        // field null.
        onViewsBound();
    }

}
