/*
 * Binds an options section rooted in a ConstraintLayout: a header, an info text, a note, an
 * expandable list, an empty-state text and a button. Only bind is offered, so the caller must
 * already hold the inflated view. bind resolves the six children by id and builds the binding, or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

public final class XploreTvOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout myOptionsHeader;

  @NonNull
  public final TextView myOptionsInfoText;

  @NonNull
  public final TextView myOptionsXploretvNote;

  @NonNull
  public final MeinA1ExpandableRecyclerView myOptionsXploretvList;

  @NonNull
  public final TextView myOptionsXploretvEmpty;

  @NonNull
  public final Button myOptionsAvailableOptionsButton;

  /**
   * Stores the six references as given, with no check that they sit under rootView; bind is the
   * path that checks.
   */
  public XploreTvOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout myOptionsHeader, @NonNull TextView myOptionsInfoText, @NonNull TextView myOptionsXploretvNote, @NonNull MeinA1ExpandableRecyclerView myOptionsXploretvList, @NonNull TextView myOptionsXploretvEmpty, @NonNull Button myOptionsAvailableOptionsButton) {
    this.rootView = rootView;
    this.myOptionsHeader = myOptionsHeader;
    this.myOptionsInfoText = myOptionsInfoText;
    this.myOptionsXploretvNote = myOptionsXploretvNote;
    this.myOptionsXploretvList = myOptionsXploretvList;
    this.myOptionsXploretvEmpty = myOptionsXploretvEmpty;
    this.myOptionsAvailableOptionsButton = myOptionsAvailableOptionsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all six ids; the lookups search its
   * descendants, not rootView itself.
   */
  @NonNull
  public static XploreTvOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw with id holding its resource id; e.g. with only
    // my_options_xploretv_empty absent, the first four lookups succeed, the fifth reports it, and
    // the button is never looked up.
    missingId: {
      id = R.id.my_options_header;
      LinearLayout myOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsHeader == null) {
        break missingId;
      }

      id = R.id.my_options_info_text;
      TextView myOptionsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsInfoText == null) {
        break missingId;
      }

      id = R.id.my_options_xploretv_note;
      TextView myOptionsXploretvNote = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsXploretvNote == null) {
        break missingId;
      }

      id = R.id.my_options_xploretv_list;
      MeinA1ExpandableRecyclerView myOptionsXploretvList = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsXploretvList == null) {
        break missingId;
      }

      id = R.id.my_options_xploretv_empty;
      TextView myOptionsXploretvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsXploretvEmpty == null) {
        break missingId;
      }

      id = R.id.my_options_available_options_button;
      Button myOptionsAvailableOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (myOptionsAvailableOptionsButton == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException for any
      // other root type.
      return new XploreTvOptionsBinding((ConstraintLayout) rootView, myOptionsHeader, myOptionsInfoText, myOptionsXploretvNote, myOptionsXploretvList, myOptionsXploretvEmpty, myOptionsAvailableOptionsButton);
    }
    // getResourceName yields the package:type/entry form, so the message names the id the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
