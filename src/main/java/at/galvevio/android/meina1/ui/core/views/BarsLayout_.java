/*
 * Extends BarsLayout so that its constructor loads the font name, the maximum bar count and four
 * colours from resources before any later code uses them. No layout is inflated and no listener is
 * registered in this class, so the notification in onFinishInflate reaches none registered here.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import at.galvevio.android.meina1.R;

public final class BarsLayout_
  extends BarsLayout
  implements org.androidannotations.api.view.HasViews
{

  private boolean alreadyInflated_ = false;
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  public BarsLayout_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initResources();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // alreadyInflated_ limits the notification to once per instance, even if onFinishInflate
      // runs again.
      annotationHelper_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initResources() {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper_);
    Resources resources_ = getContext().getResources();
    fontName = resources_.getString(R.string.a1_font_medium);
    maxBars = resources_.getInteger(R.integer.max_invoice_bars);
    // ContextCompat.getColor returns the resolved colour as a packed ARGB int, using the context's
    // theme where the platform supports it.
    columnBaseColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.a1_bills_columns_base_gray);
    greyColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.a1_grey);
    blackColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.black);
    redColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.mein_a1_red);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

}
