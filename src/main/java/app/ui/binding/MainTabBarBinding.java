/*
 * Collects the views of a tab bar whose root is a LinearLayout: five RelativeLayout tab
 * containers, five icons, a badge view named for the invoices tab, and a progress indicator. bind
 * is the only way here to build it from a view tree, since no inflate method exists, so callers
 * supply an already inflated tree. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first id not found. Fields are final references captured once,
 * and the binding tracks no selection or badge state itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class MainTabBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tabbarHomeLayout;

  @NonNull
  public final ImageView tabbarStartIcon;

  @NonNull
  public final RelativeLayout tabbarInvoicesLayout;

  @NonNull
  public final ImageView tabbarInvoicesIcon;

  /**
   * Typed as plain View, so bind accepts any widget class for this id.
   */
  @NonNull
  public final View tabbarInvoicesBadge;

  @NonNull
  public final RelativeLayout tabbarDiscoverLayout;

  @NonNull
  public final ImageView tabbarDiscoverIcon;

  @NonNull
  public final RelativeLayout tabbarBenefitsLayout;

  /**
   * Declared among the benefits fields, but it is the last constructor argument and is looked up
   * last in bind. Keep those positions aligned when adding views.
   */
  @NonNull
  public final ProgressBar tabbarLoadingIndicator;

  @NonNull
  public final ImageView tabbarBenefitsIcon;

  @NonNull
  public final RelativeLayout tabbarChatLayout;

  @NonNull
  public final ImageView tabbarChatIcon;

  public MainTabBarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout tabbarHomeLayout, @NonNull ImageView tabbarStartIcon, @NonNull RelativeLayout tabbarInvoicesLayout, @NonNull ImageView tabbarInvoicesIcon, @NonNull View tabbarInvoicesBadge, @NonNull RelativeLayout tabbarDiscoverLayout, @NonNull ImageView tabbarDiscoverIcon, @NonNull RelativeLayout tabbarBenefitsLayout, @NonNull ImageView tabbarBenefitsIcon, @NonNull RelativeLayout tabbarChatLayout, @NonNull ImageView tabbarChatIcon, @NonNull ProgressBar tabbarLoadingIndicator) {
    this.rootView = rootView;
    this.tabbarHomeLayout = tabbarHomeLayout;
    this.tabbarStartIcon = tabbarStartIcon;
    this.tabbarInvoicesLayout = tabbarInvoicesLayout;
    this.tabbarInvoicesIcon = tabbarInvoicesIcon;
    this.tabbarInvoicesBadge = tabbarInvoicesBadge;
    this.tabbarDiscoverLayout = tabbarDiscoverLayout;
    this.tabbarDiscoverIcon = tabbarDiscoverIcon;
    this.tabbarBenefitsLayout = tabbarBenefitsLayout;
    this.tabbarBenefitsIcon = tabbarBenefitsIcon;
    this.tabbarChatLayout = tabbarChatLayout;
    this.tabbarChatIcon = tabbarChatIcon;
    this.tabbarLoadingIndicator = tabbarLoadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabBarBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.tabbar_home_layout;
      // Each typed lookup throws ClassCastException at this assignment if the view with that id is
      // of an unrelated class. That is a separate failure from the missing-view path.
      RelativeLayout tabbarHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarHomeLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_start_icon;
      ImageView tabbarStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabbarStartIcon == null) {
        break missingId;
      }

      id = R.id.tabbar_invoices_layout;
      RelativeLayout tabbarInvoicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarInvoicesLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_invoices_icon;
      ImageView tabbarInvoicesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabbarInvoicesIcon == null) {
        break missingId;
      }

      id = R.id.tabbar_invoices_badge;
      View tabbarInvoicesBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabbarInvoicesBadge == null) {
        break missingId;
      }

      id = R.id.tabbar_discover_layout;
      RelativeLayout tabbarDiscoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarDiscoverLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_discover_icon;
      ImageView tabbarDiscoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabbarDiscoverIcon == null) {
        break missingId;
      }

      id = R.id.tabbar_benefits_layout;
      RelativeLayout tabbarBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_benefits_icon;
      ImageView tabbarBenefitsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabbarBenefitsIcon == null) {
        break missingId;
      }

      id = R.id.tabbar_chat_layout;
      RelativeLayout tabbarChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarChatLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_chat_icon;
      ImageView tabbarChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabbarChatIcon == null) {
        break missingId;
      }

      id = R.id.tabbar_loading_indicator;
      ProgressBar tabbarLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabbarLoadingIndicator == null) {
        break missingId;
      }

      // Arguments follow constructor order, not field order: the progress bar comes after the chat
      // icon.
      return new MainTabBarBinding((LinearLayout) rootView, tabbarHomeLayout, tabbarStartIcon, tabbarInvoicesLayout, tabbarInvoicesIcon, tabbarInvoicesBadge, tabbarDiscoverLayout, tabbarDiscoverIcon, tabbarBenefitsLayout, tabbarBenefitsIcon, tabbarChatLayout, tabbarChatIcon, tabbarLoadingIndicator);
    }
    // Example: a tree with every id except tabbar_chat_icon passes ten lookups, breaks on the
    // eleventh and reports that id. tabbar_loading_indicator is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
