/*
 * Connects the smile_image_voucher_fragment layout to code through typed fields. inflate creates
 * the LinearLayout root without attaching it, optionally adds it to parent, and passes it to bind.
 * bind searches the toolbar, image, text and button ids in that order and builds the binding only
 * when all four are present. The fields are final and set once in the constructor, so getRoot
 * always returns the same root the binding was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

/**
 * Binding for the image voucher screen: toolbar, voucher image, text and the action button.
 */
public final class SmileImageVoucherFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final OverlayToolbar toolbar;
    @NonNull
    public final ImageView voucherImage;
    @NonNull
    public final TextView voucherText;
    @NonNull
    public final Button actionButton;

    public SmileImageVoucherFragmentBinding(@NonNull LinearLayout rootView, @NonNull OverlayToolbar toolbar, @NonNull ImageView voucherImage, @NonNull TextView voucherText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.voucherImage = voucherImage;
        this.voucherText = voucherText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmileImageVoucherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but false keeps layout params derived from parent while making root the
        // inflated layout itself, which bind then casts to LinearLayout.
        View root = inflater.inflate(R.layout.smile_image_voucher_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static SmileImageVoucherFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The label scopes every lookup; a break leaves id set to the lookup that failed, which
        // the lines after the block turn into a name.
        missingId: {
            id = R.id.toolbar;
            OverlayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.voucher_image;
            ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
            if (voucherImage == null) {
                break missingId;
            }
            id = R.id.voucher_text;
            TextView voucherText = ViewBindings.findChildViewById(rootView, id);
            if (voucherText == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new SmileImageVoucherFragmentBinding((LinearLayout) rootView, toolbar, voucherImage, voucherText, actionButton);
        }
        // Example: with toolbar and voucher_image present but voucher_text missing, id is
        // R.id.voucher_text and the message carries that id's full resource name; the button is
        // never looked up.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
