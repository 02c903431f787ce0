/*
 * Inflates an invoice summary layout and binds its four required children: a title, a button, a
 * payment title and a total amount. inflate produces the tree and passes it to bind, which checks
 * the children one at a time and then calls the constructor, whose parameter order differs from
 * both the field order and the lookup names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class InvoiceSummaryBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView amountView;

    public final Button button;

    public final TextView detailView;

    public final TextView titleView;

    /**
     * The root is inflated against the parent for layout params only; it joins the parent just
     * when attachToParent is true, and a null parent with true fails with NullPointerException.
     */
    public static InvoiceSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invoice_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InvoiceSummaryBinding bind(View view) {
        int i;
        missingId: {
        // i records which id is being tried, so a break carries it to the throw; for instance,
        // when the button lookup fails, i is R.id.invoice_summary_layout_open_dependent_accounts.
        i = R.id.invoice_summary_layout_invoice_title;
        TextView invoiceSummaryLayoutInvoiceTitle = ViewBindings.findChildViewById(view, R.id.invoice_summary_layout_invoice_title);
        if (invoiceSummaryLayoutInvoiceTitle == null) { break missingId; }

        i = R.id.invoice_summary_layout_open_dependent_accounts;
        Button invoiceSummaryLayoutOpenDependentAccounts = ViewBindings.findChildViewById(view, R.id.invoice_summary_layout_open_dependent_accounts);
        if (invoiceSummaryLayoutOpenDependentAccounts == null) { break missingId; }

        i = R.id.invoice_summary_layout_payment_title;
        TextView invoiceSummaryLayoutPaymentTitle = ViewBindings.findChildViewById(view, R.id.invoice_summary_layout_payment_title);
        if (invoiceSummaryLayoutPaymentTitle == null) { break missingId; }

        i = R.id.invoice_summary_layout_view_total_amount;
        TextView invoiceSummaryLayoutViewTotalAmount = ViewBindings.findChildViewById(view, R.id.invoice_summary_layout_view_total_amount);
        if (invoiceSummaryLayoutViewTotalAmount == null) { break missingId; }

        // The payment title lands in detailView and the total amount in amountView, following the
        // constructor's titleView, button, detailView, amountView order.
        return new InvoiceSummaryBinding((ConstraintLayout) view,
            invoiceSummaryLayoutInvoiceTitle, invoiceSummaryLayoutOpenDependentAccounts,
            invoiceSummaryLayoutPaymentTitle, invoiceSummaryLayoutViewTotalAmount);
        }
        String id = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public InvoiceSummaryBinding(
        ConstraintLayout rootView,
        TextView titleView,
        Button button,
        TextView detailView,
        TextView amountView) {

        this.rootView = rootView;
        this.titleView = titleView;
        this.button = button;
        this.detailView = detailView;
        this.amountView = amountView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
