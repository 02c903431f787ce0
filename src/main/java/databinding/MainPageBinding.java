/*
 * Connects the main_page layout's views to typed fields, including a nested LottieBinding built
 * from the included animation block. The one-argument inflate creates an unattached tree, and the
 * three-argument one optionally attaches it. Both end in bind, which resolves five ids in a fixed
 * order and either builds the binding or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LottieBinding;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.MainTabBar;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for R.layout.main_page: the fragment container, the tab bar, the startup progress and
 * the included loading animation.
 */
public final class MainPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MainTabBar mainTabbar;

  @NonNull
  public final ProgressBar mainProgress;

  @NonNull
  public final LottieBinding lottie;

  public MainPageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull MainTabBar mainTabbar, @NonNull ProgressBar mainProgress,
      @NonNull LottieBinding lottie) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainTabbar = mainTabbar;
    this.mainProgress = mainProgress;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false means the root gets no layout params from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first view missing from the layout throws with its resource name.
   */
  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.main_tabbar;
      MainTabBar mainTabbar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabbar == null) {
        break missingId;
      }
      id = R.id.main_progress;
      ProgressBar mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }
      // The lottie id marks a FrameLayout that serves as the root of the nested binding.
      id = R.id.lottie;
      FrameLayout lottieRoot = ViewBindings.findChildViewById(rootView, id);
      if (lottieRoot == null) {
        break missingId;
      }
      id = R.id.animation;
      // The animation is searched under lottieRoot rather than rootView, so it must be a
      // descendant of the lottie frame. An animation view placed elsewhere in the page is not
      // found, and the error then names animation.
      LottieAnimationView animation = ViewBindings.findChildViewById(lottieRoot, id);
      if (animation == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, and the nested LottieBinding is created from the
      // frame and its animation, only after all five views are found.
      return new MainPageBinding((ConstraintLayout) rootView, fragmentContainer, mainTabbar,
          mainProgress, new LottieBinding(lottieRoot, animation));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
