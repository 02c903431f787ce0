package at.galvevio.android.meina1.ui.widget.list;

import app.beacon.ViewFinder;

import app.ui.binding.ToggleRowBinding;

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

import app.list.SwitchCheckListener;

/**
 * List row with a switch. The switch is visible only while a check listener is set, and it follows
 * the row's enabled state.
 */
@Deprecated
public class SwitchListRowView extends ListRowView {

    @SuppressWarnings("unused")
    public static final int DEFAULT_VALUE = 0;
    public ToggleRowBinding binding;

    @SuppressWarnings("unused")
    public SwitchListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        final View inflated = layoutInflater.inflate(R.layout.switch_list_row, this, false);
        addView(inflated);

        // Every required child view must be present before the binding is created
        int missingId = 2131362132;
        // missingId is set before each lookup, so a null result raises an exception naming the
        // view that was not found.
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
                                            missingId = 2131362693;
                                            if ((ImageView) ViewFinder.findChildViewById(inflated, 2131362693) != null) {
                                                missingId = 2131362695;
                                                SwitchMaterial toggle = (SwitchMaterial) ViewFinder.findChildViewById(inflated, 2131362695);
                                                if (toggle != null) {
                                                    missingId = 2131362696;
                                                    if ((TextView) ViewFinder.findChildViewById(inflated, 2131362696) != null) {
                                                        // The root of switch_list_row must be a
                                                        // LinearLayout, or this cast fails before the
                                                        // missing-view error.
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
                                                                        binding = new ToggleRowBinding(layout, toggle);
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

    /**
     * super is not called, so only the switch's saved state is switched on or off. The row keeps
     * its own save setting. This must not run before inflateLayout has set binding.
     */
    @Override
    public void setSaveEnabled(final boolean enabled) {
        binding.toggle.setSaveEnabled(enabled);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The switch has its own enabled flag, so it is set explicitly to match the row.
        binding.toggle.setEnabled(enabled);
    }

    public void setChecked(final boolean checked) {
        // Nothing is written when the switch already has the requested state.
        if (binding.toggle.isChecked() != checked) {
            binding.toggle.setChecked(checked);
        }
    }

    /**
     * Even a null listener is wrapped in SwitchCheckListener with this row. The switch's
     * visibility follows whether a listener was given, so null hides it.
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        binding.toggle.setOnCheckedChangeListener(new SwitchCheckListener(this, listener));
        if (listener != null) {
            binding.toggle.setVisibility(VISIBLE);
        } else {
            binding.toggle.setVisibility(GONE);
        }
    }
}
