/*
 * Builds a deprecated list row that adds a radio button to the common views of ListRowView.
 * inflateLayout inflates radio_list_row, confirms that each expected child view exists, and keeps
 * the root and the radio button in a LinearRadioBinding, which the other methods rely on.
 * setEnabled and setChecked forward to the radio button. setOnCheckedChangeListener wraps the
 * caller's listener in a RadioRowCheckListener, binds a SecurityHubClickListener to the row
 * through ViewClickBinder, and shows the button only when a listener is given.
 */
package at.galvevio.android.meina1.ui.widget.list;

import app.beacon.ViewFinder;

import clicks.ViewClickBinder;

import app.ui.binding.LinearRadioBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.securityHub.SecurityHubClickListener;

import app.list.RadioRowCheckListener;

@Deprecated
public class RadioButtonListRowView extends ListRowView {
    @SuppressWarnings("unused")
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until inflateLayout succeeds; setEnabled, setChecked and setOnCheckedChangeListener all
     * dereference it.
     */
    public LinearRadioBinding binding;

    public RadioButtonListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates without attaching, adds the root as a child, and then checks the ids one at a time.
     * missingId is updated before each lookup, so a layout lacking list_row_item_radio_button
     * throws naming that id and not a later one.
     */
    @Override
    public final void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View inflated = layoutInflater.inflate(R.layout.radio_list_row, this, false);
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
                                        if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_info) != null) {
                                            missingId = R.id.list_row_item_radio_button;
                                            // Apart from the root, the radio button is the only
                                            // child that the binding keeps.
                                            RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(inflated, R.id.list_row_item_radio_button);
                                            if (radioButton != null) {
                                                missingId = R.id.list_row_trailing_icon;
                                                if ((ImageView) ViewFinder.findChildViewById(inflated, R.id.list_row_trailing_icon) != null) {
                                                    missingId = R.id.list_row_title;
                                                    if ((TextView) ViewFinder.findChildViewById(inflated, R.id.list_row_title) != null) {
                                                        // The root of radio_list_row must be a LinearLayout,
                                                        // or this cast throws ClassCastException.
                                                        LinearLayout layout = (LinearLayout) inflated;
                                                        missingId = R.id.list_row_top_divider;
                                                        if (ViewFinder.findChildViewById(inflated, R.id.list_row_top_divider) != null) {
                                                            missingId = R.id.list_row_space_top;
                                                            if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_top) != null) {
                                                                missingId = R.id.list_row_space_bottom;
                                                                if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_bottom) != null) {
                                                                    missingId = R.id.list_row_space_end;
                                                                    if ((Space) ViewFinder.findChildViewById(inflated, R.id.list_row_space_end) != null) {
                                                                        binding = new LinearRadioBinding(layout, radioButton);
                                                                        // bindViews runs only after the binding exists and
                                                                        // all checks have passed.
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
        // Reached only when some lookup returned null; the message carries the full resource name
        // of that id.
        final String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the radio button's enabled state in step with the row's own state.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        binding.radioButton.setEnabled(enabled);
    }

    /**
     * setChecked is called only when the state actually differs, so passing the current value
     * leaves the button untouched.
     */
    public void setChecked(final boolean checked) {
        if (binding.radioButton.isChecked() != checked) {
            binding.radioButton.setChecked(checked);
        }
    }

    /**
     * Each call installs a new wrapper, even for a null listener, and binds the row click again. A
     * null listener hides the radio button; any other listener shows it.
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        binding.radioButton.setOnCheckedChangeListener(new RadioRowCheckListener(this, listener));

        // The click listener receives this row and the value 1.
        ViewClickBinder.bind(this, new SecurityHubClickListener(this, 1));
        if (listener != null) {
            binding.radioButton.setVisibility(VISIBLE);
        } else {
            binding.radioButton.setVisibility(GONE);
        }
    }
}
