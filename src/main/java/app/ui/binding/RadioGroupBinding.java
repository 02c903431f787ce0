/*
 * Holds a LinearLayout root and its RadioGroup, supplied by the caller. The constructor also takes
 * a TextView title but stores no reference to it. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  public RadioGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
