/*
 * Turns a details screen into typed fields: two RelativeLayout sections, a nested
 * InvoiceSummaryBinding, four notification views, status texts, three containers and four buttons.
 * bind looks up 17 ids under the given root in a fixed order and wraps the RelativeLayout sections
 * in RelativeRootBinding. It hands the summary view to InvoiceSummaryBinding.bind and throws an
 * exception naming the first id it cannot find. There is no inflate, so the view tree must already
 * exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.NotificationView;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the view with id details_loading; the field name does not follow the id.
   */
  @NonNull
  public final RelativeRootBinding relativeRoot;

  /**
   * Same wrapper type as relativeRoot, built from the view with id details_header.
   */
  @NonNull
  public final RelativeRootBinding header;

  /**
   * Built by InvoiceSummaryBinding.bind from the details_summary view, not from a lookup of its
   * children here.
   */
  @NonNull
  public final InvoiceSummaryBinding summary;

  @NonNull
  public final NotificationView pdfNotification;

  @NonNull
  public final NotificationView paymentNotification;

  @NonNull
  public final NotificationView billshockNotification;

  @NonNull
  public final NotificationView contentChargesNotification;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusDetails;

  @NonNull
  public final LinearLayout invoiceContainer;

  @NonNull
  public final LinearLayout creditNoteContainer;

  @NonNull
  public final LinearLayout debitNoteContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button downloadButton;

  /**
   * Stores the arguments without checks; bind is the path that verifies each view exists before it
   * calls this constructor.
   */
  public DetailsBinding(@NonNull LinearLayout rootView, @NonNull RelativeRootBinding relativeRoot, @NonNull RelativeRootBinding header, @NonNull InvoiceSummaryBinding summary, @NonNull NotificationView pdfNotification, @NonNull NotificationView paymentNotification, @NonNull NotificationView billshockNotification, @NonNull NotificationView contentChargesNotification, @NonNull TextView statusLabel, @NonNull TextView statusText, @NonNull TextView statusDetails, @NonNull LinearLayout invoiceContainer, @NonNull LinearLayout creditNoteContainer, @NonNull LinearLayout debitNoteContainer, @NonNull Button primaryButton, @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button downloadButton) {
    this.rootView = rootView;
    this.relativeRoot = relativeRoot;
    this.header = header;
    this.summary = summary;
    this.pdfNotification = pdfNotification;
    this.paymentNotification = paymentNotification;
    this.billshockNotification = billshockNotification;
    this.contentChargesNotification = contentChargesNotification;
    this.statusLabel = statusLabel;
    this.statusText = statusText;
    this.statusDetails = statusDetails;
    this.invoiceContainer = invoiceContainer;
    this.creditNoteContainer = creditNoteContainer;
    this.debitNoteContainer = debitNoteContainer;
    this.primaryButton = primaryButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup and every null result breaks out, so the message
    // below names the first missing id. Example: if details_loading, details_header and
    // details_summary are found but pdf_notification is missing, the exception names
    // pdf_notification, and InvoiceSummaryBinding.bind has already run.
    missingId: {
      id = R.id.details_loading;
      View relativeRootView = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootView == null) {
        break missingId;
      }
      // The details_loading view must be a RelativeLayout; another type throws ClassCastException
      // instead of the missing-view exception.
      RelativeRootBinding relativeRoot = new RelativeRootBinding((RelativeLayout) relativeRootView);

      id = R.id.details_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      RelativeRootBinding header = new RelativeRootBinding((RelativeLayout) headerView);

      id = R.id.details_summary;
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws surfaces before later ids
      // are checked.
      InvoiceSummaryBinding summary = InvoiceSummaryBinding.bind(summaryView);

      id = R.id.pdf_notification;
      // The notification lookups and the typed ones after them cast the generic result of
      // findChildViewById, so a view of another class fails with ClassCastException at the
      // assignment.
      NotificationView pdfNotification = ViewBindings.findChildViewById(rootView, id);
      if (pdfNotification == null) {
        break missingId;
      }

      id = R.id.payment_notification;
      NotificationView paymentNotification = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotification == null) {
        break missingId;
      }

      id = R.id.billshock_notification;
      NotificationView billshockNotification = ViewBindings.findChildViewById(rootView, id);
      if (billshockNotification == null) {
        break missingId;
      }

      id = R.id.content_charges_notification;
      NotificationView contentChargesNotification = ViewBindings.findChildViewById(rootView, id);
      if (contentChargesNotification == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_details;
      TextView statusDetails = ViewBindings.findChildViewById(rootView, id);
      if (statusDetails == null) {
        break missingId;
      }

      id = R.id.invoice_container;
      LinearLayout invoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainer == null) {
        break missingId;
      }

      id = R.id.credit_note_container;
      LinearLayout creditNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditNoteContainer == null) {
        break missingId;
      }

      id = R.id.debit_note_container;
      LinearLayout debitNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (debitNoteContainer == null) {
        break missingId;
      }

      id = R.id.primary_button;
      // The four buttons follow in the order primary, second, third, download; a missing one stops
      // the search at that id.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; this return is reached only after all 17 lookups
      // succeed.
      return new DetailsBinding((LinearLayout) rootView, relativeRoot, header, summary, pdfNotification, paymentNotification, billshockNotification, contentChargesNotification, statusLabel, statusText, statusDetails, invoiceContainer, creditNoteContainer, debitNoteContainer, primaryButton, secondButton, thirdButton, downloadButton);
    }
    // Reached only through a break; getResourceName maps the numeric id to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
