/*
 * Makes the plain list row usable. The constructor loads the bottom row padding and a value
 * formatter. The first onFinishInflate inflates the basic row layout into the view and, through
 * onViewChanged, binds the content, title, description, link, icon, spacer and bottom views before
 * onViewsBound runs.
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

public final class ListRowView_
    extends BaseListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation into the same view.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ListRowView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initResources();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // Inflating into this adds the row's children under the view, and notifying then binds
            // them.
            inflate(getContext(), at.galvevio.android.meina1.R.layout.list_row_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initResources() {
        // viewNotifier is current only for the registration below and the previous notifier is
        // then reinstated, so other views' listeners are not collected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // Resolved once per instance in whole pixels; for example, 12dp at density 2.0 is 24.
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
        // Every field of the base row is assigned before this call; ids absent from the layout
        // give null.
        onViewsBound();
    }

}
