/*
 * Binds the message_center_message layout, whose ConstraintLayout root holds a RelativeLayout
 * wrapped as DoubleRelativeBinding and a child handed to MessageContentBinding. inflate builds the
 * layout and gives its root to bind. bind finds the two children by id, wraps them, and returns
 * the binding or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import databinding.MessageContentBinding;

public final class MessageCenterMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores the RelativeLayout with id message_center_loading, which bind casts and passes as both
   * constructor arguments.
   */
  @NonNull
  public final DoubleRelativeBinding doubleLayout;

  @NonNull
  public final MessageContentBinding messageContent;

  public MessageCenterMessageBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleLayout, @NonNull MessageContentBinding messageContent) {
    this.rootView = rootView;
    this.doubleLayout = doubleLayout;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the view is added only by the explicit addView below. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.message_center_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_center_loading;
      View doubleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (doubleLayoutView == null) {
        break missingId;
      }
      DoubleRelativeBinding doubleLayout = new DoubleRelativeBinding((RelativeLayout) doubleLayoutView, (RelativeLayout) doubleLayoutView);

      id = R.id.message_content;
      View messageContentView = ViewBindings.findChildViewById(rootView, id);
      if (messageContentView == null) {
        break missingId;
      }
      // Delegates the content child to MessageContentBinding.bind. Anything that call throws
      // propagates out of this method unchanged.
      MessageContentBinding messageContent = MessageContentBinding.bind(messageContentView);

      return new MessageCenterMessageBinding((ConstraintLayout) rootView, doubleLayout, messageContent);
    }
    // Only two ids are checked, so the message names either message_center_loading or
    // message_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
