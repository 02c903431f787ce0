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

/**
 * List row with a radio button. The button is visible only while a check listener is set, and it
 * follows the row's enabled state.
 */
@Deprecated
public class RadioButtonListRowView extends ListRowView {
    @SuppressWarnings("unused")
    public static final int DEFAULT_VALUE = 0;
    public LinearRadioBinding binding;

    public RadioButtonListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View inflated = layoutInflater.inflate(R.layout.radio_list_row, this, false);
        addView(inflated);

        // Every required child view must be present before the binding is created
        int missingId = 2131362132;
        // missingId is set before each lookup, so a null result raises an exception naming the
        // exact view that is missing.
        if (ViewFinder.findChildViewById(inflated, 2131362132) != null) {
            missingId = 2131362305;
            if ((Space) ViewFinder.findChildViewById(inflated, 2131362305) != null) {
                missingId = 2131362673;
                if ((LinearLayout) ViewFinder.findChildViewById(inflated, 2131362673) != null) {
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
                                        missingId = 2131362687;
                                        if ((TextView) ViewFinder.findChildViewById(inflated, 2131362687) != null) {
                                            missingId = 2131362692;
                                            RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(inflated, 2131362692);
                                            if (radioButton != null) {
                                                missingId = 2131362693;
                                                if ((ImageView) ViewFinder.findChildViewById(inflated, 2131362693) != null) {
                                                    missingId = 2131362696;
                                                    if ((TextView) ViewFinder.findChildViewById(inflated, 2131362696) != null) {
                                                        // The root of radio_list_row must be a LinearLayout,
                                                        // or this cast fails before the missing-view error.
                                                        LinearLayout layout = (LinearLayout) inflated;
                                                        missingId = 2131362703;
                                                        if (ViewFinder.findChildViewById(inflated, 2131362703) != null) {
                                                            missingId = 2131362786;
                                                            if ((Space) ViewFinder.findChildViewById(inflated, 2131362786) != null) {
                                                                missingId = 2131362787;
                                                                if ((Space) ViewFinder.findChildViewById(inflated, 2131362787) != null) {
                                                                    missingId = 2131362788;
                                                                    if ((Space) ViewFinder.findChildViewById(inflated, 2131362788) != null) {
                                                                        // The binding is created only after every lookup
                                                                        // succeeded. bindViews depends on it being non-null.
                                                                        binding = new LinearRadioBinding(layout, radioButton);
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
        final String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The radio button has its own enabled flag, so it is set explicitly to match the row.
        binding.radioButton.setEnabled(enabled);
    }

    public void setChecked(final boolean checked) {
        // Nothing is written when the button already has the requested state.
        if (binding.radioButton.isChecked() != checked) {
            binding.radioButton.setChecked(checked);
        }
    }

    /**
     * Even a null listener is wrapped in RadioRowCheckListener together with this row. Each call
     * also binds a row click handler through ViewClickBinder.
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        binding.radioButton.setOnCheckedChangeListener(new RadioRowCheckListener(this, listener));

        ViewClickBinder.bind(this, new SecurityHubClickListener(this, 1));
        // The radio button's visibility follows whether a listener was given, so a null listener
        // hides it.
        if (listener != null) {
            binding.radioButton.setVisibility(VISIBLE);
        } else {
            binding.radioButton.setVisibility(GONE);
        }
    }
}
