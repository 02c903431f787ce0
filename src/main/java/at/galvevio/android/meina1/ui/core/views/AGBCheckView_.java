/*
 * Extends AGBCheckView so that its constructor loads the label strings and resource provider.
 * Later, finishing inflation adds view_agbs_check, looks up the label and checkbox, and calls
 * initViews. Because initResources runs in the constructor, before onFinishInflate, initViews
 * already has its strings. setSmallBusiness, updateLabel and updateCheckBox are routed to the UI
 * thread.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import at.galvevio.android.meina1.R;

import org.androidannotations.api.UiThreadExecutor;

public final class AGBCheckView_
  extends AGBCheckView
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Guards the inflate so that a second onFinishInflate call does not add the layout's children
   * again.
   */
  private boolean alreadyInflated_ = false;
  private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  public AGBCheckView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initResources();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // Children must be added before notifyViewChanged because onViewChanged finds them by id.
      // super.onFinishInflate still runs on every call.
      inflate(getContext(), R.layout.view_agbs_check, this);
      annotationHelper_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }
    super.onFinishInflate();
  }

  private void initResources() {
    // The helper is swapped in only while this view registers itself as listener, and the previous
    // notifier is restored before the constructor returns.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper_);
    Resources resources_ = getContext().getResources();
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    agbText = resources_.getString(R.string.common_agb_text);
    agbTextSmallBusiness = resources_.getString(R.string.common_agb_text_sb);
    yesLabel = resources_.getString(R.string.common_yes);
    noLabel = resources_.getString(R.string.common_no);
    agbInfoTitle = resources_.getString(R.string.common_info_dialog_agb_title);
    agbInfoText = resources_.getString(R.string.common_info_dialog_agb_text);
    resourceProvider = at.galvevio.android.meina1.ui.core.ResourceProvider.getInstance(getContext());
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    agbLabel = ((TextView) hasViews.internalFindViewById(R.id.order_option_agb_label));
    checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.order_option_checkbox));
    initViews();
  }

  @Override
  public void setSmallBusiness(final boolean smallBusiness) {
    // Queued to the UI thread, so these setters may be called from any thread. Off the UI thread
    // they take effect after the call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      AGBCheckView_.super.setSmallBusiness(smallBusiness);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        AGBCheckView_.super.setSmallBusiness(smallBusiness);
      }

    }
    , 0);
  }

  @Override
  protected void updateLabel() {
    // Unlike setSmallBusiness, updateLabel and updateCheckBox always post, even from the UI
    // thread, so the label and checkbox change only after the call returns.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        AGBCheckView_.super.updateLabel();
      }

    }
    , 0);
  }

  @Override
  protected void updateCheckBox() {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        AGBCheckView_.super.updateCheckBox();
      }

    }
    , 0);
  }

}
