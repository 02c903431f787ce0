/*
 * Binds the fragment_comparison layout, whose root is a ScrollView holding four text views and a
 * speed section with its own nested binding. The constructor and the root field are private, so
 * instances come only from inflate or bind, and callers reach the root through getRoot. bind
 * resolves the children in order and hands the speed section to
 * ComparisonSpeedSectionBinding.bind. It throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class FragmentComparisonBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView dataAndFreeUnits;

  @NonNull
  public final ComparisonSpeedSectionBinding speedSection;

  @NonNull
  public final TextView charges;

  @NonNull
  public final TextView additionalInfo;

  /**
   * Private, so construction goes through bind, which checks every view first.
   */
  private FragmentComparisonBinding(@NonNull ScrollView rootView, @NonNull TextView header,
      @NonNull TextView dataAndFreeUnits, @NonNull ComparisonSpeedSectionBinding speedSection,
      @NonNull TextView charges, @NonNull TextView additionalInfo) {
    this.rootView = rootView;
    this.header = header;
    this.dataAndFreeUnits = dataAndFreeUnits;
    this.speedSection = speedSection;
    this.charges = charges;
    this.additionalInfo = additionalInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComparisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.data_and_free_units;
      TextView dataAndFreeUnits = ViewBindings.findChildViewById(rootView, id);
      if (dataAndFreeUnits == null) {
        break missingId;
      }

      id = R.id.speed_section;
      // Kept as a plain View because the nested binding, not this class, resolves the section's
      // own children.
      View speedSectionView = ViewBindings.findChildViewById(rootView, id);
      if (speedSectionView == null) {
        break missingId;
      }
      // Called before charges and additional_info are looked up, so the section's views are
      // resolved between those lookups.
      ComparisonSpeedSectionBinding speedSection = ComparisonSpeedSectionBinding.bind(speedSectionView);

      id = R.id.charges;
      TextView charges = ViewBindings.findChildViewById(rootView, id);
      if (charges == null) {
        break missingId;
      }

      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      return new FragmentComparisonBinding((ScrollView) rootView, header, dataAndFreeUnits,
          speedSection, charges, additionalInfo);
    }
    // id names the first missing child; for example, it is R.id.charges when that text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
