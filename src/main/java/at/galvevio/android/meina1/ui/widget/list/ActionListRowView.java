/*
 * Builds a deprecated list row that adds an action label and an icon to the common row views of
 * ListRowView. inflateLayout inflates action_list_row, checks that each expected child view
 * exists, and wraps the root, icon and label in a LinearIconTextBinding. Every setter goes through
 * that binding, so inflateLayout must run before any of them. readAttributes stores the
 * list_row_action attribute in the action field. applyState later pushes that field to the views
 * through setAction, which shows or hides the label and icon together.
 */
package at.galvevio.android.meina1.ui.widget.list;

import app.beacon.ViewFinder;
import app.util.TelephonyUtils;



import app.ui.binding.LinearIconTextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;

import strings.StringUtils;

@Deprecated
public class ActionListRowView extends ListRowView {

    /**
     * Assigned only at the end of inflateLayout, once every required child has been found; it is
     * null before that, so setAction and applyState depend on inflateLayout having run.
     */
    public LinearIconTextBinding binding;
    /**
     * Filled from the list_row_action attribute; setAction never writes back to it, so it keeps
     * that value unless code assigns the field directly.
     */
    public String action;

    @SuppressWarnings("unused")
    public ActionListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is inflated with attachToRoot false and then added with addView, so its root
     * becomes a direct child of this row. The ids are checked in a fixed order, and missingId is
     * set just before each lookup, so the exception names the first id that is absent. For
     * example, if list_row_content is missing, the chain stops at that check and the message ends
     * with the resource name of list_row_content.
     */
    @Override
    public final void inflateLayout() {
        final View inflated = LayoutInflater.from(getContext()).inflate(R.layout.action_list_row, this, false);
        addView(inflated);

        // Every required child view must be present before the binding is created
        int missingId = R.id.list_row_bottom_divider;
        if (ViewFinder.findChildViewById(inflated, R.id.list_row_bottom_divider) != null) {
            missingId = R.id.list_row_space_start;
            if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_start) != null) {
                missingId = R.id.list_row_content;
                if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_content) != null) {
                    missingId = R.id.list_row_item_action_icon;
                    ImageView iconView = (ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_item_action_icon);
                    if (iconView != null) {
                        missingId = R.id.list_row_item_action_label;
                        TextView actionView = (TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_item_action_label);
                        if (actionView != null) {
                            missingId = R.id.list_row_badge_container;
                            if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_badge_container) != null) {
                                missingId = R.id.list_row_container;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_container) != null) {
                                    missingId = R.id.list_row_text_container;
                                    if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_text_container) != null) {
                                        missingId = R.id.list_row_description;
                                        if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_description) != null) {
                                            missingId = R.id.list_row_right_icon;
                                            if ((ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_right_icon) != null) {
                                                missingId = R.id.list_row_title;
                                                if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_title) != null) {
                                                    // The root of action_list_row must be a
                                                    // LinearLayout, or this cast throws
                                                    // ClassCastException.
                                                    LinearLayout layout = (LinearLayout) inflated;
                                                    missingId = R.id.list_row_top_divider;
                                                    if (ViewFinder.findChildViewById(inflated, R.id.list_row_top_divider) != null) {
                                                        missingId = R.id.list_row_space_top;
                                                        if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_top) != null) {
                                                            missingId = R.id.list_row_space_bottom;
                                                            if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_bottom) != null) {
                                                                missingId = R.id.list_row_space_end;
                                                                if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_end) != null) {
                                                                    // Only the root, the icon and the action label are
                                                                    // passed on; the other lookups serve as presence
                                                                    // checks.
                                                                    binding = new LinearIconTextBinding(layout, iconView, actionView);
                                                                    // bindViews runs only after binding is assigned, and
                                                                    // only when every check has passed.
                                                                    bindViews();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full package:type/name form for the message.
        final String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Re-applies the stored action after the superclass state, so a row with an empty action ends
     * up with both icon and label gone.
     */
    @Override
    public final void applyState() {
        super.applyState();
        setAction(action);
    }

    /**
     * Returns the field as read from attributes or assigned directly, not the text most recently
     * passed to setAction.
     */
    public String getRowAction() {
        return action;
    }

    @Override
    public final void readAttributes(final Context context, final AttributeSet set) {
        super.readAttributes(context, set);

        // The action is read from the same ListRowStyleable set that the superclass reads, and the
        // array is recycled right after this single read.
        final TypedArray array = context.obtainStyledAttributes(set, R.styleable.ListRowStyleable);

        action = TelephonyUtils.trimToEmpty(array.getString(R.styleable.ListRowStyleable_list_row_action));
        array.recycle();
    }

    /**
     * An alias that forwards to setAction and does nothing else.
     */
    @Deprecated
    public void setChooserText(final String text) {
        setAction(text);
    }

    /**
     * Non-empty text sets the label and shows both the label and the icon. Empty text hides both
     * and leaves the old label text in place. binding must already be set, so this cannot run
     * before inflateLayout.
     */
    public void setAction(final String text) {
        if (!StringUtils.isEmpty(text)) {
            binding.text.setText(text);
            binding.text.setVisibility(VISIBLE);
            binding.icon.setVisibility(VISIBLE);
        } else {
            binding.icon.setVisibility(GONE);
            binding.text.setVisibility(GONE);
        }
    }
}
