package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import F0.a_2;

public final class RadioGroupBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The title TextView is taken but not stored. Only the root and the RadioGroup remain reachable.
   */
  public RadioGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
