/*
 * Completes the free-unit list row. Construction loads the row padding and obtains the value
 * formatter, free-unit helper and menu controller, and the first onFinishInflate inflates the
 * free-unit row layout into the view. Notifying viewNotifier then runs onViewChanged, which binds
 * the shared row views plus the progress view, the unlimited icon and text, and the circle
 * progress view, and finally calls onViewsBound.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.app.controller.MenuController;
import at.galvevio.android.meina1.providers.common.formatter.ValueFormatter;
import at.galvevio.android.meina1.util.FreeunitHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FreeunitListRowView_
    extends BaseFreeunitListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so later calls skip inflation and rebinding.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public FreeunitListRowView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Services are set here, before any inflation, so they are available when onViewsBound
        // runs.
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), at.galvevio.android.meina1.R.layout.list_row_item_freeunit, this);
            // Binds the child views right after inflation, before the base class's
            // onFinishInflate.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // The static current notifier is pointed at this view's notifier for the registration and
        // then put back, so nested views being constructed keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // getDimensionPixelSize rounds to whole pixels; for example, 4dp at density 1.5 gives 6.
        rowPaddingBottom = resources.getDimensionPixelSize(at.galvevio.android.meina1.R.dimen.row_padding_bottom);
        valueFormatter = ValueFormatter.getInstance(getContext());
        freeunitHelper = FreeunitHelper.getInstance(getContext());
        menuController = MenuController.getInstance(getContext());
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
        progressIcon = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_progress_icon));
        unlimitedIcon = ((ImageView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_unlimited_icon));
        unlimitedText = ((TextView) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_unlimited_text));
        progressContainer = finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_progress_container);
        // Cast to the circle progress type; a different view class under this id would throw
        // ClassCastException here.
        progressView = ((MeinA1CircleProgress) finder.internalFindViewById(at.galvevio.android.meina1.R.id.list_row_item_progress));
        // Reached after all fields are bound; any id absent from the layout leaves its field null.
        onViewsBound();
    }

}
