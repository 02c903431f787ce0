/*
 * Builds a list row with a switch from list_row_item_switch. Dependencies are injected in the
 * constructor, so rowPaddingBottom and valueFormatter are set before any inflation.
 * onFinishInflate then inflates the layout into this view once and fires the notifier.
 * onViewChanged binds the row children and the switch before calling updateView.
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

public final class SwitchListRowView_ extends BaseSwitchListRowView
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public SwitchListRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_row_item_switch, this);
            // Fired only on the first inflation, after the layout is attached, so onViewChanged
            // runs from here once per instance.
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(viewHelper);
        Resources r = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // getDimensionPixelSize reads this as whole pixels for the current display density.
        this.rowPaddingBottom = r.getDimensionPixelSize(R.dimen.row_padding_bottom);
        this.valueFormatter = ValueFormatter.create(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Callback from notifyViewChanged; viewFinder is this view itself, so the lookups search this
     * row's inflated children.
     */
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
        // If the view under list_row_item_switch is not a CompoundButton the cast throws; if the
        // id is absent, switchButton is null.
        switchButton = (CompoundButton) viewFinder.internalFindViewById(R.id.list_row_item_switch);
        // Called last so updateView sees every child reference assigned.
        updateView();
    }
}
