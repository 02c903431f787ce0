/*
 * Builds the tariff details screen as a final subclass of ChangeTariffDetailsActivity, adding
 * dependency injection, view binding, main-thread UI calls and an IntentBuilder for starting it.
 * onCreate swaps in this instance's notifier, injects the singletons and registers the activity as
 * listener, calls the base onCreate, restores the previous notifier and sets the blank layout.
 * Each setContentView overload fires the notifier, which calls onViewChanged to bind the toolbar
 * title, the overlay action and the close button. The show, dismiss and showHint overrides post
 * the base method to the main thread. Callers start the screen through builder, whose
 * startForResult picks a fragment, an Activity or a plain Context as the starter.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeTariffDetailsActivity_
  extends ChangeTariffDetailsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; it only reaches listeners registered while it was the current
   * one during onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Making this notifier current first is what lets injectFields_ attach the activity to it
    // instead of to some other screen's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    // Injection happens first, so the base onCreate can already use the injected controllers and
    // managers.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last; the setContentView override then triggers onViewChanged to bind the
    // views.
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
  
  /**
   * The intent names this subclass, so an activity started through it runs the injecting onCreate
   * above.
   */
  public static IntentBuilder builder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Views not present in the layout come back null; toolbarTitle and overlayAction are stored
    // without a check, so code using them must allow null.
    this.toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbar_title));
    this.overlayAction = ((TextView)hasViews.internalFindViewById(R.id.overlay_action));
    View view_toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
    if (view_toolbarClose != null) {
      view_toolbarClose.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChangeTariffDetailsActivity_.this.close();
        }
      });
    }
  }
  
  @Override
  public void dismiss(final View view)
  {
    // The base dismiss runs later on the main thread, queued with zero delay, so this call returns
    // before the view changes.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        ChangeTariffDetailsActivity_.super.dismiss(view);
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
        ChangeTariffDetailsActivity_.super.show(view);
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
        ChangeTariffDetailsActivity_.super.showHint(hint);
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
        ChangeTariffDetailsActivity_.super.showHint(type, hint);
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
        ChangeTariffDetailsActivity_.super.showHint(note, type, hint);
      }
    }, 0L);
  }
  
  /**
   * Chained intent builder for this screen; startForResult decides who launches the activity.
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, ChangeTariffDetailsActivity_.class);
    }
    
    /**
     * The first match wins: a support fragment, then a framework fragment, then an Activity
     * context, then any other Context.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        // On this path requestCode is passed on but lastOptions is not.
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A plain Context cannot receive results, so requestCode is dropped here and the activity
        // is started normally.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context and is handed back to the caller whichever
      // branch ran.
      return new PostActivityStarter(this.context);
    }
  }
}
