package databinding;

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

public final class RioDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rioPreconditionText;

  @NonNull
  public final ListRowView rioDataInfoBlock;

  @NonNull
  public final ListRowView rioVoiceInfoBlock;

  @NonNull
  public final ListRowView rioMessagesInfoBlock;

  @NonNull
  public final ListRowView rioInfoActionRow;

  @NonNull
  public final TextView rioOptionsDescription;

  @NonNull
  public final Button rioOptionsUpsellingButton;

  public RioDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rioPreconditionText, @NonNull ListRowView rioDataInfoBlock, @NonNull ListRowView rioVoiceInfoBlock, @NonNull ListRowView rioMessagesInfoBlock, @NonNull ListRowView rioInfoActionRow, @NonNull TextView rioOptionsDescription, @NonNull Button rioOptionsUpsellingButton) {
    this.rootView = rootView;
    this.rioPreconditionText = rioPreconditionText;
    this.rioDataInfoBlock = rioDataInfoBlock;
    this.rioVoiceInfoBlock = rioVoiceInfoBlock;
    this.rioMessagesInfoBlock = rioMessagesInfoBlock;
    this.rioInfoActionRow = rioInfoActionRow;
    this.rioOptionsDescription = rioOptionsDescription;
    this.rioOptionsUpsellingButton = rioOptionsUpsellingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RioDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rio_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RioDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rio_precondition_text;
      TextView rioPreconditionText = ViewBindings.findChildViewById(rootView, id);
      if (rioPreconditionText == null) {
        break missingId;
      }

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

      id = R.id.rio_info_action_row;
      ListRowView rioInfoActionRow = ViewBindings.findChildViewById(rootView, id);
      if (rioInfoActionRow == null) {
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

      return new RioDetailsBinding((ConstraintLayout) rootView, rioPreconditionText, rioDataInfoBlock, rioVoiceInfoBlock, rioMessagesInfoBlock, rioInfoActionRow, rioOptionsDescription, rioOptionsUpsellingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
