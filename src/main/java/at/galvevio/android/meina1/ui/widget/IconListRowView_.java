/*
 * Finishes the icon list row. The constructor stores the bottom row padding and a value formatter,
 * and the first onFinishInflate inflates the icon row layout into the view. The notifier owned by
 * this instance then calls onViewChanged, which binds the common row views together with the icon,
 * badge and badge spacer, and ends by calling onViewsBound.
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

public final class IconListRowView_
    extends BaseIconListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Flag that lets only the first onFinishInflate inflate and bind.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public IconListRowView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs after the base constructor, so viewNotifier is already initialized when it is
        // swapped in.
        initResources();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // The row layout is attached under this view, so its ids can be reached through
            // internalFindViewById.
            inflate(getContext(), at.galvevio.android.meina1.R.layout.list_row_item_icon, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initResources() {
        // Bracketing the registration between two notifier swaps ties onViewChanged to this row's
        // notifier and restores the prior one for whatever was being set up before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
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
        iconView = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_icon));
        // The badge and its spacer are separate views; both are bound here so both are available
        // to onViewsBound.
        badgeView = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_badge));
        badgeSpacer = finder.internalFindViewById(at.galvevio.android.meina1.R.id.margin_spacer_badge);
        // Called once all views are bound; missing ids leave null fields.
        onViewsBound();
    }

}
