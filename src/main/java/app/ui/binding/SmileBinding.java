/*
 * Gives typed access to the views of the redeemed-voucher layout: an overlay toolbar, two text
 * views and three buttons under a ConstraintLayout root. Only bind creates instances here. It
 * resolves six child ids in a fixed order from a view tree that must already be inflated, then
 * either builds the binding or throws for the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

/**
 * Binding for the redeemed smile voucher: toolbar, booked pack, text, code and the copy and open-link buttons.
 */
public final class SmileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final OverlayToolbar conToolbarRedeemed;
    @NonNull
    public final TextView tvBookedPack;
    @NonNull
    public final TextView tvOptionalText;
    @NonNull
    public final Button btGreen;
    @NonNull
    public final Button btCopy;
    @NonNull
    public final Button btOpenLink;

    /**
     * Stores each view as given; the non-null checks happen in bind.
     */
    public SmileBinding(@NonNull ConstraintLayout rootView, @NonNull OverlayToolbar conToolbarRedeemed, @NonNull TextView tvBookedPack, @NonNull TextView tvOptionalText, @NonNull Button btGreen, @NonNull Button btCopy, @NonNull Button btOpenLink) {
        this.rootView = rootView;
        this.conToolbarRedeemed = conToolbarRedeemed;
        this.tvBookedPack = tvBookedPack;
        this.tvOptionalText = tvOptionalText;
        this.btGreen = btGreen;
        this.btCopy = btCopy;
        this.btOpenLink = btOpenLink;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static SmileBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it still holds the id that returned
        // null. For example, with bt_copy absent, the first four lookups succeed and the message
        // names bt_copy.
        missingId: {
            id = R.id.con_toolbar_redeemed;
            OverlayToolbar conToolbarRedeemed = ViewBindings.findChildViewById(rootView, id);
            if (conToolbarRedeemed == null) {
                break missingId;
            }
            id = R.id.tv_booked_pack;
            TextView tvBookedPack = ViewBindings.findChildViewById(rootView, id);
            if (tvBookedPack == null) {
                break missingId;
            }
            id = R.id.tv_optional_text;
            TextView tvOptionalText = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionalText == null) {
                break missingId;
            }
            id = R.id.bt_green;
            Button btGreen = ViewBindings.findChildViewById(rootView, id);
            if (btGreen == null) {
                break missingId;
            }
            id = R.id.bt_copy;
            Button btCopy = ViewBindings.findChildViewById(rootView, id);
            if (btCopy == null) {
                break missingId;
            }
            id = R.id.bt_open_link;
            Button btOpenLink = ViewBindings.findChildViewById(rootView, id);
            if (btOpenLink == null) {
                break missingId;
            }
            // Only reached once all six lookups have succeeded.
            return new SmileBinding((ConstraintLayout) rootView, conToolbarRedeemed, tvBookedPack, tvOptionalText, btGreen, btCopy, btOpenLink);
        }
        // getResourceName converts the numeric id into its package:type/entry name for the
        // exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
