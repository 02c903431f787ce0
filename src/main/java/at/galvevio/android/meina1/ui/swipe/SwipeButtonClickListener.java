/*
 * Button listener for SwipeArrowFragment that casts the fragment's actionHandler to
 * SwipeAdjustFragment and calls onScreenShown; any other handler type throws ClassCastException,
 * and a null one throws NullPointerException.
 */
package at.galvevio.android.meina1.ui.swipe;

import android.view.View;

public final class SwipeButtonClickListener implements View.OnClickListener
  {
  public final SwipeArrowFragment fragment;

  public SwipeButtonClickListener(SwipeArrowFragment fragment)
    {
    this.fragment = fragment;
    }

  @Override
  public final void onClick(View view)
    {
    ((SwipeAdjustFragment) fragment.actionHandler).onScreenShown();
    }
  }
