/*
 * Maps the swipe_overlay layout onto typed fields. The constructor is private, so instances come
 * only from bind, either directly or through inflate, which inflates the ConstraintLayout root
 * detached, attaches it to parent when asked and then binds it. bind resolves twelve ids in a
 * fixed order: the content container, both pagers and the indicator first, then the overlay icon,
 * text and action view, and last the saving container with its header, text, hint and list. The
 * first id not found stops the search and is reported by resource name. All fields are final, so
 * the binding keeps pointing at the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.OverlayActionView;
import com.rd.PageIndicatorView;

/**
 * Views of swipe_overlay: the two mirrored pagers with their indicator, the overlay buttons and
 * the saving view shown while the chosen options are ordered.
 */
public final class SwipeOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to swipe_content, a ConstraintLayout below the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ViewPager reversePager;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PageIndicatorView swipePageIndicator;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final OverlayActionView overlayActionOld;

  @NonNull
  public final LinearLayout swipeSavingView;

  /**
   * Bound to the swipe_saving_header id, so despite its short name it is the saving view's header
   * text.
   */
  @NonNull
  public final TextView header;

  @NonNull
  public final TextView swipeSavingText;

  @NonNull
  public final TextView swipeSavingHint;

  @NonNull
  public final ListView swipeSavingList;

  /**
   * Private, so bind is the only path to an instance and every view is checked non-null before
   * construction.
   */
  private SwipeOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ViewPager reversePager, @NonNull ViewPager pager,
      @NonNull PageIndicatorView swipePageIndicator, @NonNull ImageView overlayIcon,
      @NonNull TextView overlayText, @NonNull OverlayActionView overlayActionOld,
      @NonNull LinearLayout swipeSavingView, @NonNull TextView header,
      @NonNull TextView swipeSavingText, @NonNull TextView swipeSavingHint,
      @NonNull ListView swipeSavingList) {
    this.rootView = rootView;
    this.content = content;
    this.reversePager = reversePager;
    this.pager = pager;
    this.swipePageIndicator = swipePageIndicator;
    this.overlayIcon = overlayIcon;
    this.overlayText = overlayText;
    this.overlayActionOld = overlayActionOld;
    this.swipeSavingView = swipeSavingView;
    this.header = header;
    this.swipeSavingText = swipeSavingText;
    this.swipeSavingHint = swipeSavingHint;
    this.swipeSavingList = swipeSavingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the overlay layout itself; passing parent still gives it
    // layout params from parent.
    View root = inflater.inflate(R.layout.swipe_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup so that a break leaves the failing id for the
    // error path below.
    missingId: {
      id = R.id.swipe_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The two pagers are looked up separately; swipe_reverse_pager is checked before
      // swipe_pager, so if both are missing the message names the reverse pager.
      id = R.id.swipe_reverse_pager;
      ViewPager reversePager = ViewBindings.findChildViewById(rootView, id);
      if (reversePager == null) {
        break missingId;
      }
      id = R.id.swipe_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.swipe_page_indicator;
      PageIndicatorView swipePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipePageIndicator == null) {
        break missingId;
      }
      id = R.id.swipe_overlay_icon;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }
      id = R.id.swipe_overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }
      id = R.id.overlay_action_old;
      OverlayActionView overlayActionOld = ViewBindings.findChildViewById(rootView, id);
      if (overlayActionOld == null) {
        break missingId;
      }
      id = R.id.swipe_saving_view;
      LinearLayout swipeSavingView = ViewBindings.findChildViewById(rootView, id);
      if (swipeSavingView == null) {
        break missingId;
      }
      id = R.id.swipe_saving_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.swipe_saving_text;
      TextView swipeSavingText = ViewBindings.findChildViewById(rootView, id);
      if (swipeSavingText == null) {
        break missingId;
      }
      id = R.id.swipe_saving_hint;
      TextView swipeSavingHint = ViewBindings.findChildViewById(rootView, id);
      if (swipeSavingHint == null) {
        break missingId;
      }
      id = R.id.swipe_saving_list;
      ListView swipeSavingList = ViewBindings.findChildViewById(rootView, id);
      if (swipeSavingList == null) {
        break missingId;
      }
      return new SwipeOverlayBinding((ConstraintLayout) rootView, content, reversePager, pager,
          swipePageIndicator, overlayIcon, overlayText, overlayActionOld, swipeSavingView, header,
          swipeSavingText, swipeSavingHint, swipeSavingList);
    }
    // Example: if every lookup through swipe_saving_header succeeds but swipe_saving_text returns
    // null, id is R.id.swipe_saving_text here and the hint and list are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
