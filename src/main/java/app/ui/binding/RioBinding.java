/*
 * Gives typed access to the views of the rio_country_details layout, so callers do not repeat id
 * lookups. inflate builds the tree from that layout, attaches it to the parent only when asked,
 * and passes the root to bind. bind looks up seven child ids in a fixed order and either builds
 * the binding or throws for the first view it cannot find. Every field is final and set once, so a
 * binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListRowView;

public final class RioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListRowView rioDataInfoBlock;

  @NonNull
  public final ListRowView rioVoiceInfoBlock;

  @NonNull
  public final ListRowView rioMessagesInfoBlock;

  @NonNull
  public final ListRowView rioInfoAction;

  @NonNull
  public final TextView rioOptionsUpsellingTitle;

  @NonNull
  public final TextView rioOptionsDescription;

  @NonNull
  public final Button rioOptionsUpsellingButton;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures each one is non-null
   * first.
   */
  public RioBinding(@NonNull ConstraintLayout rootView, @NonNull ListRowView rioDataInfoBlock, @NonNull ListRowView rioVoiceInfoBlock, @NonNull ListRowView rioMessagesInfoBlock, @NonNull ListRowView rioInfoAction, @NonNull TextView rioOptionsUpsellingTitle, @NonNull TextView rioOptionsDescription, @NonNull Button rioOptionsUpsellingButton) {
    this.rootView = rootView;
    this.rioDataInfoBlock = rioDataInfoBlock;
    this.rioVoiceInfoBlock = rioVoiceInfoBlock;
    this.rioMessagesInfoBlock = rioMessagesInfoBlock;
    this.rioInfoAction = rioInfoAction;
    this.rioOptionsUpsellingTitle = rioOptionsUpsellingTitle;
    this.rioOptionsDescription = rioOptionsDescription;
    this.rioOptionsUpsellingButton = rioOptionsUpsellingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout parameters and does not
    // attach the view; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.rio_country_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RioBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that returned
    // null. For example, if rio_info_action is absent, the first three lookups succeed and the
    // error names rio_info_action.
    missingId: {
      id = R.id.rio_data_info_block;
      ListRowView rioDataInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (rioDataInfoBlock == null) {
        break missingId;
      }

      id = R.id.rio_voice_info_block;
      ListRowView rioVoiceInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (rioVoiceInfoBlock == null) {
        break missingId;
      }

      id = R.id.rio_messages_info_block;
      ListRowView rioMessagesInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (rioMessagesInfoBlock == null) {
        break missingId;
      }

      id = R.id.rio_info_action;
      ListRowView rioInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (rioInfoAction == null) {
        break missingId;
      }

      id = R.id.rio_options_upselling_title;
      TextView rioOptionsUpsellingTitle = ViewBindings.findChildViewById(rootView, id);
      if (rioOptionsUpsellingTitle == null) {
        break missingId;
      }

      id = R.id.rio_options_description;
      TextView rioOptionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (rioOptionsDescription == null) {
        break missingId;
      }

      id = R.id.rio_options_upselling_button;
      Button rioOptionsUpsellingButton = ViewBindings.findChildViewById(rootView, id);
      if (rioOptionsUpsellingButton == null) {
        break missingId;
      }

      return new RioBinding((ConstraintLayout) rootView, rioDataInfoBlock, rioVoiceInfoBlock, rioMessagesInfoBlock, rioInfoAction, rioOptionsUpsellingTitle, rioOptionsDescription, rioOptionsUpsellingButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
