package at.galvevio.android.meina1.ui.support;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Drag callback that keeps the app bar from being dragged.
 */
public final class SupportAppBarLayout extends AppBarLayout.Behavior.DragCallback
  {
  @Override
  public boolean canDrag(@NonNull AppBarLayout appBarLayout)
    {
    return false;
    }
  }
