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

/**
 * List row that shows an optional action text with its icon. The binding field stays null until
 * inflateLayout has found every required child, so the setters must not run before that.
 */
@Deprecated
public class ActionListRowView extends ListRowView {

    public LinearIconTextBinding binding;
    public String action;

    @SuppressWarnings("unused")
    public ActionListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout() {
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // view is the layout's own root rather than this row. The LinearLayout cast below relies
        // on that.
        final View inflated = LayoutInflater.from(getContext()).inflate(R.layout.action_list_row, this, false);
        addView(inflated);

        // Every required child view must be present before the binding is created
        int missingId = 2131362132;
        // missingId is set before each lookup, so when a lookup returns null it still holds that
        // view's ID and the exception can name it.
        if (ViewFinder.findChildViewById(inflated, 2131362132) != null) {
            missingId = 2131362305;
            if ((Space) ViewFinder.findChildViewById(inflated, 2131362305) != null) {
                missingId = 2131362673;
                if ((LinearLayout) ViewFinder.findChildViewById(inflated, 2131362673) != null) {
                    missingId = 2131362674;
                    ImageView iconView = (ImageView) ViewFinder.findChildViewById(inflated, 2131362674);
                    if (iconView != null) {
                        missingId = 2131362675;
                        TextView actionView = (TextView) ViewFinder.findChildViewById(inflated, 2131362675);
                        if (actionView != null) {
                            missingId = 2131362677;
                            if ((LinearLayout) ViewFinder.findChildViewById(inflated, 2131362677) != null) {
                                missingId = 2131362678;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(inflated, 2131362678) != null) {
                                    missingId = 2131362679;
                                    if ((LinearLayout) ViewFinder.findChildViewById(inflated, 2131362679) != null) {
                                        missingId = 2131362680;
                                        if ((TextView) ViewFinder.findChildViewById(inflated, 2131362680) != null) {
                                            missingId = 2131362686;
                                            if ((ImageView) ViewFinder.findChildViewById(inflated, 2131362686) != null) {
                                                missingId = 2131362696;
                                                if ((TextView) ViewFinder.findChildViewById(inflated, 2131362696) != null) {
                                                    // The root of action_list_row must be a
                                                    // LinearLayout. Any other root fails here with a
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    LinearLayout layout = (LinearLayout) inflated;
                                                    missingId = 2131362703;
                                                    if (ViewFinder.findChildViewById(inflated, 2131362703) != null) {
                                                        missingId = 2131362786;
                                                        if ((Space) ViewFinder.findChildViewById(inflated, 2131362786) != null) {
                                                            missingId = 2131362787;
                                                            if ((Space) ViewFinder.findChildViewById(inflated, 2131362787) != null) {
                                                                missingId = 2131362788;
                                                                if ((Space) ViewFinder.findChildViewById(inflated, 2131362788) != null) {
                                                                    binding = new LinearIconTextBinding(layout, iconView, actionView);
                                                                    // bindViews runs only after binding is assigned, so
                                                                    // anything it calls can already use the binding.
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
        // This is reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException for an ID the resources do not contain.
        final String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void applyState() {
        super.applyState();
        setAction(action);
    }

    public String getRowAction() {
        return action;
    }

    @Override
    public final void readAttributes(final Context context, final AttributeSet set) {
        super.readAttributes(context, set);

        final TypedArray array = context.obtainStyledAttributes(set, R.styleable.ListRowStyleable);

        action = TelephonyUtils.trimToEmpty(array.getString(R.styleable.ListRowStyleable_list_row_action));
        array.recycle();
    }

    /**
     * Kept as an alias and forwards to setAction unchanged.
     */
    @Deprecated
    public void setChooserText(final String text) {
        setAction(text);
    }

    /**
     * The icon and the text are always shown or hidden together, so an empty action leaves no
     * orphan icon.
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
