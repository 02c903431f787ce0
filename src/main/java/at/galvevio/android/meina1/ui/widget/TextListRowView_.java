/*
 * Builds a list row from list_row_item_text that adds an info text and an info description to the
 * common row children. The constructor injects rowPaddingBottom and a ValueFormatter before
 * inflation. onFinishInflate inflates the layout into this view once and fires the notifier.
 * onViewChanged then binds all eleven children and calls updateView.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.common.formatter.ValueFormatter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextListRowView_ extends BaseTextListRowView
    implements HasViews, OnViewChangedListener {

    /**
     * Set before the layout is inflated, so a second onFinishInflate call skips inflation and goes
     * straight to super.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public TextListRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_row_item_text, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Swaps this view's notifier in as the current one so the registration below targets it.
        // The call returns the previous notifier, which the last line restores.
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        Resources r = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.rowPaddingBottom = r.getDimensionPixelSize(R.dimen.row_padding_bottom);
        this.valueFormatter = ValueFormatter.create(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Child lookup the notifier passes to onViewChanged; findViewById returns null when the id
        // is not in this view's tree.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        content = (ViewGroup) viewFinder.internalFindViewById(R.id.list_row_item_content);
        title = (TextView) viewFinder.internalFindViewById(R.id.list_row_item_title);
        description = (TextView) viewFinder.internalFindViewById(R.id.list_row_item_description);
        link = (TextView) viewFinder.internalFindViewById(R.id.list_row_item_link);
        leftIcon = (ImageView) viewFinder.internalFindViewById(R.id.list_row_item_left_icon);
        marginSpacerLeftIcon = viewFinder.internalFindViewById(R.id.margin_spacer_left_icon);
        rightIcon = (ImageView) viewFinder.internalFindViewById(R.id.list_row_item_right_icon);
        bottomContainer = (ViewGroup) viewFinder.internalFindViewById(R.id.list_row_item_bottom_container);
        bottomPadding = viewFinder.internalFindViewById(R.id.list_row_view_bottom_padding);
        // The two info fields are specific to this row; their casts throw ClassCastException if
        // the layout puts another view type under these ids.
        info = (TextView) viewFinder.internalFindViewById(R.id.list_row_item_info);
        infoDescription = (TextView) viewFinder.internalFindViewById(R.id.list_row_item_info_description);
        updateView();
    }
}
