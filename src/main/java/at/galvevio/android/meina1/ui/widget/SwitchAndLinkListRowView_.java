/*
 * Builds a list row combining a switch and a link from the list_row_item_switch_and_link layout.
 * The constructor injects rowPaddingBottom and a ValueFormatter. onFinishInflate inflates the
 * layout into this view once and fires switchViewHelper. The resulting callback binds the shared
 * row children plus the switch, points switchLink at the link view and calls updateView.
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

public final class SwitchAndLinkListRowView_ extends BaseSwitchAndLinkListRowView
    implements HasViews, OnViewChangedListener {

    /**
     * Guard and notifier for this class's own inflation; the flag is set before inflating, so a
     * repeated onFinishInflate does not add the layout twice.
     */
    private boolean switchInflated = false;
    private final OnViewChangedNotifier switchViewHelper = new OnViewChangedNotifier();

    public SwitchAndLinkListRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!switchInflated) {
            switchInflated = true;
            inflate(getContext(), R.layout.list_row_item_switch_and_link, this);
            switchViewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Switching the current notifier to switchViewHelper makes the registration below land
        // there. Putting saved back afterwards leaves the previous notifier in place for other
        // views.
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(switchViewHelper);
        Resources r = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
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
        switchButton = (CompoundButton) viewFinder.internalFindViewById(R.id.list_row_item_switch);
        // switchLink and link refer to the same TextView after this, so a change made through
        // either field shows on the one widget.
        switchLink = link;
        updateView();
    }
}
