/*
 * Builds the option-choosing tariff screen as a final subclass of ChangeTariffChooseOptionActivity
 * that fills its dependency fields, binds its toolbar views and moves its UI calls onto the main
 * thread. onCreate makes this instance's OnViewChangedNotifier current, injects singletons and
 * registers itself as listener, runs the base onCreate, puts the previous notifier back and then
 * sets the blank layout. Each setContentView overload tells the notifier, which calls back into
 * onViewChanged to look up the toolbar views and hook up the close button. The show, dismiss and
 * showHint overrides queue the base behavior on the main thread through UiThreadExecutor.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeTariffChooseOptionActivity_
  extends ChangeTariffChooseOptionActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; it reaches only the listeners registered while it was the current
   * notifier, which here means this activity itself.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap has to come before injectFields_, because registerOnViewChangedListener adds the
    // listener to whichever notifier is current; the old one is kept so it can be restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    // Runs after injection, so the base onCreate already sees application, the two controllers and
    // subscriberManager assigned.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored, yet it still reaches onViewChanged because
    // setContentView talks to onViewChangedNotifier_ directly.
    setContentView(R.layout.activity_blank);
  }
  
  @Override
  @SuppressWarnings({ "unused", "unchecked" })
  public <T extends View> T internalFindViewById(int id)
  {
    return (T)findViewById(id);
  }
  
  private void injectFields_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = MeinA1Application_.getInstance();
    this.activityController = ActivityController.getInstance(this);
    this.appController = AppController.getInstance((Context) this);
    this.subscriberManager = SubscriberManager.getInstance(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById yields null when the layout has no such id, so these fields can be null; only
    // the close button is null-checked before use.
    this.toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbar_title));
    this.overlayAction = ((TextView)hasViews.internalFindViewById(R.id.overlay_action));
    View view_toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
    if (view_toolbarClose != null) {
      view_toolbarClose.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChangeTariffChooseOptionActivity_.this.close();
        }
      });
    }
  }
  
  @Override
  public void dismiss(final View view)
  {
    // The base dismiss is queued to the main thread with zero delay rather than run inside this
    // call, so it may be called from a background thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ChangeTariffChooseOptionActivity_.super.dismiss(view);
      }
    }, 0L);
  }
  
  @Override
  public void show(final View view)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ChangeTariffChooseOptionActivity_.super.show(view);
      }
    }, 0L);
  }
  
  @Override
  public void showHint(final String hint)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ChangeTariffChooseOptionActivity_.super.showHint(hint);
      }
    }, 0L);
  }
  
  @Override
  public void showHint(final String type, final String hint)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ChangeTariffChooseOptionActivity_.super.showHint(type, hint);
      }
    }, 0L);
  }
  
  @Override
  public void showHint(final String note, final String type, final String hint)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ChangeTariffChooseOptionActivity_.super.showHint(note, type, hint);
      }
    }, 0L);
  }
}
