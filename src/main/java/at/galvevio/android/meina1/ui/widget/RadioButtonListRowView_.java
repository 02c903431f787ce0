/*
 * Builds a list row with a radio button from the list_row_item_radio_button layout. Construction
 * injects rowPaddingBottom and a ValueFormatter. onFinishInflate then inflates the layout into
 * this view a single time and fires the notifier. Its onViewChanged call resolves the ten child
 * references the base class uses and ends with updateView.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.providers.common.formatter.ValueFormatter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RadioButtonListRowView_ extends BaseRadioButtonListRowView
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public RadioButtonListRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_row_item_radio_button, this);
            // This must follow inflate, because notifyViewChanged calls onViewChanged, and its
            // lookups only find children once the layout is attached.
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        Resources r = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // getDimensionPixelSize turns the dimension into a whole number of pixels for the device
        // density, so the stored value is already in pixels.
        this.rowPaddingBottom = r.getDimensionPixelSize(R.dimen.row_padding_bottom);
        this.valueFormatter = ValueFormatter.create(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    /**
     * Child lookup used by onViewChanged; findViewById searches this view's subtree and gives null
     * for an id that is not present.
     */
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
        // The cast throws ClassCastException if the view under this id is not a CompoundButton,
        // for example if the layout is changed to use another widget.
        radioButton = (CompoundButton) viewFinder.internalFindViewById(R.id.list_row_item_radio_button);
        updateView();
    }
}
