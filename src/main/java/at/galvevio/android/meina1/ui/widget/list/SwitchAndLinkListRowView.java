/*
 * Builds a deprecated list row that pairs a material switch with an info text view, next to the
 * common views of ListRowView. inflateLayout inflates switch_and_link_list_row, checks that each
 * expected child exists, and stores the root, the info text and the switch in a SwitchRowBinding.
 * The other methods forward the enabled, checked and save states to the switch and wrap the
 * caller's listener in a SwitchAndLinkCheckListener. They also expose the switch and two text
 * views to callers.
 */
package at.galvevio.android.meina1.ui.widget.list;

import app.beacon.ViewFinder;

import app.ui.binding.SwitchRowBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.list.SwitchAndLinkCheckListener;

@Deprecated
public class SwitchAndLinkListRowView extends ListRowView {
    @SuppressWarnings("unused")
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until inflateLayout finishes; every method below except getItemDescriptionView reads
     * it.
     */
    public SwitchRowBinding binding;

    @SuppressWarnings("unused")
    public SwitchAndLinkListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates without attaching, adds the root as a child, and walks the ids in a fixed order.
     * missingId always names the id of the current lookup, so if list_row_item_switch is absent,
     * the exception reports exactly that resource.
     */
    @Override
    public final void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View inflated = layoutInflater.inflate(R.layout.switch_and_link_list_row, this, false);
        addView(inflated);

        // Every required child view must be present before the binding is created
        int missingId = R.id.list_row_bottom_divider;
        if (ViewFinder.findChildViewById(inflated, R.id.list_row_bottom_divider) != null) {
            missingId = R.id.list_row_space_start;
            if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_start) != null) {
                missingId = R.id.list_row_content;
                if ((LinearLayout) ViewFinder.findChildViewById(inflated, R.id.list_row_content) != null) {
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
                                        missingId = R.id.list_row_info;
                                        // The info text view is kept for the binding in addition
                                        // to the switch.
                                        TextView linkView = (TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_info);
                                        if (linkView != null) {
                                            missingId = R.id.list_row_trailing_icon;
                                            if ((ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_trailing_icon) != null) {
                                                missingId = R.id.list_row_item_switch;
                                                SwitchMaterial toggle = (SwitchMaterial) ViewFinder.findChildViewById(inflated, R.id.list_row_item_switch);
                                                if (toggle != null) {
                                                    missingId = R.id.list_row_title;
                                                    if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_title) != null) {
                                                        // The root of switch_and_link_list_row must be a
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
                                                                        // Only the root, the info text and the switch are
                                                                        // passed on; the other lookups just confirm that
                                                                        // those views exist.
                                                                        binding = new SwitchRowBinding(layout, linkView, toggle);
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
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        final String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Forwards the flag to the switch alone; the row's own save flag is not changed here.
     */
    @Override
    public void setSaveEnabled(final boolean enabled) {
        binding.toggle.setSaveEnabled(enabled);
    }

    /**
     * Enables or disables the switch together with the row.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        binding.toggle.setEnabled(enabled);
    }

    /**
     * Skips setChecked when the switch already has the requested state.
     */
    public void setChecked(final boolean checked) {
        if (binding.toggle.isChecked() != checked) {
            binding.toggle.setChecked(checked);
        }
    }

    /**
     * A wrapper is installed even for a null listener. A null listener hides the switch; any other
     * listener shows it.
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        binding.toggle.setOnCheckedChangeListener(new SwitchAndLinkCheckListener(this, listener));
        if (listener != null) {
            binding.toggle.setVisibility(VISIBLE);
        } else {
            binding.toggle.setVisibility(GONE);
        }
    }

    /**
     * Returns the switch typed as a plain View.
     */
    public View getSwitchView() {
        return binding.toggle;
    }

    /**
     * Returns descriptionView, a field inherited from ListRowView; it does not go through the
     * binding.
     */
    public TextView getItemDescriptionView() {
        return descriptionView;
    }

    /**
     * Returns binding.title; which view that is depends on how SwitchRowBinding maps its
     * constructor arguments.
     */
    public TextView getItemLinkView() {
        return binding.title;
    }
}
