package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.ServiceClueView;

/**
 * Views of the video usage page: the entries container, the info clue and the explanation text.
 * The fragment looks them up itself and hands them in.
 */
public final class PageModelSource implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerEntriesView;

  @NonNull
  public final ServiceClueView infoView;

  @NonNull
  public final TextView explanationTextView;

  public PageModelSource(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerEntriesView,
      @NonNull ServiceClueView infoView, @NonNull TextView explanationTextView) {
    this.rootView = rootView;
    this.containerEntriesView = containerEntriesView;
    this.infoView = infoView;
    this.explanationTextView = explanationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
