/*
 * Turns the content_layout screen into typed final fields: header image, titles, a facts list,
 * charge and period rows, dropped-option views, notes, a footer and an AGBCheckView. inflate
 * builds the layout and calls bind. bind searches the root for 23 ids in a fixed order and wraps
 * the two RelativeLayout sections in DoubleRelativeBinding objects. It then returns a filled
 * binding, or throws an exception that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.AGBCheckView;
import at.galvevio.android.meina1.ui.widget.list.TextListRowView;

public final class ContentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the view with id double_relative; bind passes the same RelativeLayout as both
   * constructor arguments.
   */
  @NonNull
  public final DoubleRelativeBinding doubleRelative;

  /**
   * Built from the view with id loading_layout_overlay, using the same single-view wrapping as
   * doubleRelative.
   */
  @NonNull
  public final DoubleRelativeBinding loadingLayout;

  @NonNull
  public final ScrollView orderOptionScrollview;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView orderOptionTitle;

  @NonNull
  public final TextView infoTextRecommended;

  @NonNull
  public final LinearLayout topFactsList;

  @NonNull
  public final TextListRowView orderOptionCharge;

  @NonNull
  public final TextListRowView orderOptionRecurringCharge;

  @NonNull
  public final TextListRowView orderOptionOnetimeCharge;

  @NonNull
  public final TextListRowView orderOptionPeriod;

  @NonNull
  public final TextListRowView orderOptionBoundUntil;

  @NonNull
  public final TextListRowView orderOptionInfo;

  @NonNull
  public final TextView orderOptionInfoHeadline;

  @NonNull
  public final TextView orderOptionPromotion;

  @NonNull
  public final TextView orderOptionOtherOptionsLink;

  /**
   * orderOptionDroppedOptionContainer, droppedOptionsCount and orderOptionDroppedOptions are three
   * separate lookups; bind checks only that each exists, not that one sits inside another.
   */
  @NonNull
  public final LinearLayout orderOptionDroppedOptionContainer;

  @NonNull
  public final TextView droppedOptionsCount;

  @NonNull
  public final LinearLayout orderOptionDroppedOptions;

  @NonNull
  public final TextView subscriptionNote;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AGBCheckView agbCheck;

  /**
   * Stores the views as given, without checks. A caller that skips bind must supply views from a
   * matching hierarchy, since the NonNull annotations are not enforced at run time.
   */
  public ContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleRelative, @NonNull DoubleRelativeBinding loadingLayout, @NonNull ScrollView orderOptionScrollview, @NonNull ImageView headerImage, @NonNull TextView titleText, @NonNull TextView orderOptionTitle, @NonNull TextView infoTextRecommended, @NonNull LinearLayout topFactsList, @NonNull TextListRowView orderOptionCharge, @NonNull TextListRowView orderOptionRecurringCharge, @NonNull TextListRowView orderOptionOnetimeCharge, @NonNull TextListRowView orderOptionPeriod, @NonNull TextListRowView orderOptionBoundUntil, @NonNull TextListRowView orderOptionInfo, @NonNull TextView orderOptionInfoHeadline, @NonNull TextView orderOptionPromotion, @NonNull TextView orderOptionOtherOptionsLink, @NonNull LinearLayout orderOptionDroppedOptionContainer, @NonNull TextView droppedOptionsCount, @NonNull LinearLayout orderOptionDroppedOptions, @NonNull TextView subscriptionNote, @NonNull TextView footerText, @NonNull AGBCheckView agbCheck) {
    this.rootView = rootView;
    this.doubleRelative = doubleRelative;
    this.loadingLayout = loadingLayout;
    this.orderOptionScrollview = orderOptionScrollview;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.orderOptionTitle = orderOptionTitle;
    this.infoTextRecommended = infoTextRecommended;
    this.topFactsList = topFactsList;
    this.orderOptionCharge = orderOptionCharge;
    this.orderOptionRecurringCharge = orderOptionRecurringCharge;
    this.orderOptionOnetimeCharge = orderOptionOnetimeCharge;
    this.orderOptionPeriod = orderOptionPeriod;
    this.orderOptionBoundUntil = orderOptionBoundUntil;
    this.orderOptionInfo = orderOptionInfo;
    this.orderOptionInfoHeadline = orderOptionInfoHeadline;
    this.orderOptionPromotion = orderOptionPromotion;
    this.orderOptionOtherOptionsLink = orderOptionOtherOptionsLink;
    this.orderOptionDroppedOptionContainer = orderOptionDroppedOptionContainer;
    this.droppedOptionsCount = droppedOptionsCount;
    this.orderOptionDroppedOptions = orderOptionDroppedOptions;
    this.subscriptionNote = subscriptionNote;
    this.footerText = footerText;
    this.agbCheck = agbCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView, so the view passed to bind and
    // this root are the same object.
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Defaults attachToParent to false, which leaves the caller to add the returned root to a
    // container.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, so layout params can come from it while the view
    // stays detached. The explicit addView below attaches only when asked, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup sets id first and breaks out on null, so after the block id
    // names the first missing view. Example: if double_relative and loading_layout_overlay exist
    // but order_option_scrollview does not, the lookups stop at that third id and later ids such
    // as agb_check are never searched.
    missingId: {
      id = R.id.double_relative;
      View doubleRelativeView = ViewBindings.findChildViewById(rootView, id);
      if (doubleRelativeView == null) {
        break missingId;
      }
      // The found view is cast to RelativeLayout and passed twice. A double_relative view of
      // another type throws ClassCastException instead of the missing-view exception.
      DoubleRelativeBinding doubleRelative = new DoubleRelativeBinding((RelativeLayout) doubleRelativeView, (RelativeLayout) doubleRelativeView);

      id = R.id.loading_layout_overlay;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Same single-view wrapping for the overlay, with the same ClassCastException behaviour when
      // the view is not a RelativeLayout.
      DoubleRelativeBinding loadingLayout = new DoubleRelativeBinding((RelativeLayout) loadingLayoutView, (RelativeLayout) loadingLayoutView);

      id = R.id.order_option_scrollview;
      // The typed lookups from here on cast the generic result of findChildViewById, so a view of
      // the wrong class surfaces as ClassCastException at the assignment.
      ScrollView orderOptionScrollview = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionScrollview == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.order_option_title;
      TextView orderOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionTitle == null) {
        break missingId;
      }

      id = R.id.info_text_recommended;
      TextView infoTextRecommended = ViewBindings.findChildViewById(rootView, id);
      if (infoTextRecommended == null) {
        break missingId;
      }

      id = R.id.top_facts_list;
      LinearLayout topFactsList = ViewBindings.findChildViewById(rootView, id);
      if (topFactsList == null) {
        break missingId;
      }

      id = R.id.order_option_charge;
      // The six rows from order_option_charge to order_option_info must all be TextListRowView
      // instances; if a layout change swaps one for another view type, bind fails here with
      // ClassCastException.
      TextListRowView orderOptionCharge = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionCharge == null) {
        break missingId;
      }

      id = R.id.order_option_recurring_charge;
      TextListRowView orderOptionRecurringCharge = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionRecurringCharge == null) {
        break missingId;
      }

      id = R.id.order_option_onetime_charge;
      TextListRowView orderOptionOnetimeCharge = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionOnetimeCharge == null) {
        break missingId;
      }

      id = R.id.order_option_period;
      TextListRowView orderOptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionPeriod == null) {
        break missingId;
      }

      id = R.id.order_option_bound_until;
      TextListRowView orderOptionBoundUntil = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionBoundUntil == null) {
        break missingId;
      }

      id = R.id.order_option_info;
      TextListRowView orderOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionInfo == null) {
        break missingId;
      }

      id = R.id.order_option_info_headline;
      TextView orderOptionInfoHeadline = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionInfoHeadline == null) {
        break missingId;
      }

      id = R.id.order_option_promotion;
      TextView orderOptionPromotion = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionPromotion == null) {
        break missingId;
      }

      id = R.id.order_option_other_options_link;
      TextView orderOptionOtherOptionsLink = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionOtherOptionsLink == null) {
        break missingId;
      }

      id = R.id.order_option_dropped_option_container;
      LinearLayout orderOptionDroppedOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionDroppedOptionContainer == null) {
        break missingId;
      }

      id = R.id.dropped_options_count;
      TextView droppedOptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (droppedOptionsCount == null) {
        break missingId;
      }

      id = R.id.order_option_dropped_options;
      LinearLayout orderOptionDroppedOptions = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionDroppedOptions == null) {
        break missingId;
      }

      id = R.id.subscription_note;
      TextView subscriptionNote = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNote == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.agb_check;
      // Last lookup; reaching the return below means all 23 ids were found.
      AGBCheckView agbCheck = ViewBindings.findChildViewById(rootView, id);
      if (agbCheck == null) {
        break missingId;
      }

      // The root cast assumes the top element of content_layout is a ConstraintLayout.
      return new ContentLayoutBinding((ConstraintLayout) rootView, doubleRelative, loadingLayout, orderOptionScrollview, headerImage, titleText, orderOptionTitle, infoTextRecommended, topFactsList, orderOptionCharge, orderOptionRecurringCharge, orderOptionOnetimeCharge, orderOptionPeriod, orderOptionBoundUntil, orderOptionInfo, orderOptionInfoHeadline, orderOptionPromotion, orderOptionOtherOptionsLink, orderOptionDroppedOptionContainer, droppedOptionsCount, orderOptionDroppedOptions, subscriptionNote, footerText, agbCheck);
    }
    // Reached only through a break, never after the return above; getResourceName turns the
    // numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
