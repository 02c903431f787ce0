/*
 * Inflates an invoice text row and binds its label TextView and custom invoice text view, throwing
 * with the missing view's name when either lookup fails; the new root is never attached to the
 * given LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.invoice.view.InvoiceCustomTextView;

public final class InvoiceTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final InvoiceCustomTextView invoiceText;

    public final TextView label;

    public static InvoiceTextBinding inflate(LayoutInflater inflater, LinearLayout parent) {
        // Attach is false and there is no addView, so the caller must add getRoot to the parent
        // itself.
        View view = inflater.inflate(R.layout.invoice_text, parent, false);
        int i;
        missingId: {
        i = R.id.invoice_text_label;
        TextView label = ViewBindings.findChildViewById(view, R.id.invoice_text_label);
        if (label == null) { break missingId; }

        i = R.id.invoice_text_text;
        InvoiceCustomTextView text = ViewBindings.findChildViewById(view, R.id.invoice_text_text);
        // Checked after the label, so when both are missing the message names invoice_text_label.
        if (text == null) { break missingId; }

        // The label is the second constructor argument and the custom text view the third,
        // matching the constructor's label, invoiceText order.
        return new InvoiceTextBinding((ConstraintLayout) view, label, text);
        }
        String id = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public InvoiceTextBinding(ConstraintLayout rootView,
                              TextView label,
                              InvoiceCustomTextView invoiceText) {
        this.rootView = rootView;
        this.label = label;
        this.invoiceText = invoiceText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
