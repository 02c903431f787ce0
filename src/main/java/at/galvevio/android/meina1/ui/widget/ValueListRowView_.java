/*
 * Builds a list row from list_row_item_value with a value text next to the common row children.
 * The constructor injects rowPaddingBottom and a ValueFormatter, so both exist before inflation.
 * onFinishInflate inflates the layout into this view once and fires the notifier. Its
 * onViewChanged binds the children, including value, and calls updateView.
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

public final class ValueListRowView_ extends BaseValueListRowView
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ValueListRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen at most once per instance, even if onFinishInflate is
        // called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_row_item_value, this);
            // Delivers onViewChanged to this view; it has to come after inflate so the lookups
            // find the new children.
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        Resources r = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // getDimensionPixelSize gives the dimension as an integer pixel count for the device
        // density.
        this.rowPaddingBottom = r.getDimensionPixelSize(R.dimen.row_padding_bottom);
        this.valueFormatter = ValueFormatter.create(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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
        // value is the only child specific to this row; a missing id leaves it null and a
        // different view type makes the cast throw.
        value = (TextView) viewFinder.internalFindViewById(R.id.list_row_item_value);
        updateView();
    }
}
