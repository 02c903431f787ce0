/*
 * Builds the screen for revoking a subscription cancellation as a final subclass of
 * RevokeCancelSubscriptionActivity, with injection, view binding, main-thread UI calls and an
 * IntentBuilder. onCreate installs this instance's notifier as current, injects the application,
 * controllers and subscriber manager while registering as listener, runs the base onCreate,
 * restores the previous notifier and sets the blank layout. The setContentView overloads notify
 * the listener, so onViewChanged binds the toolbar title, the overlay action and the close click.
 * The show, dismiss and showHint overrides defer the base method to the main thread. builder
 * returns an IntentBuilder whose startForResult picks the launcher from the fragments or the
 * context it holds.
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

public final class RevokeCancelSubscriptionActivity_
  extends RevokeCancelSubscriptionActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier tied to this activity; onViewChanged is reached only because onCreate registers the
   * activity with it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Must come before injectFields_, since registerOnViewChangedListener attaches to the current
    // notifier; the previous one is saved and put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    // Fields are set before this call, so the base onCreate can already use the injected
    // singletons.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // After this call the setContentView override fires the notifier, which binds the views in
    // onViewChanged.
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
   * The intent targets this subclass rather than its base class, so the started screen gets its
   * fields injected.
   */
  public static IntentBuilder builder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbar_title));
    this.overlayAction = ((TextView)hasViews.internalFindViewById(R.id.overlay_action));
    View view_toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
    // With no close view in the layout, no click handler is set and the toolbar close does
    // nothing.
    if (view_toolbarClose != null) {
      view_toolbarClose.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RevokeCancelSubscriptionActivity_.this.close();
        }
      });
    }
  }
  
  @Override
  public void dismiss(final View view)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        RevokeCancelSubscriptionActivity_.super.dismiss(view);
      }
    }, 0L);
  }
  
  @Override
  public void show(final View view)
  {
    // The base show runs later on the main thread, queued with zero delay, so it is safe to call
    // from other threads.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        RevokeCancelSubscriptionActivity_.super.show(view);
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
        RevokeCancelSubscriptionActivity_.super.showHint(hint);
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
        RevokeCancelSubscriptionActivity_.super.showHint(type, hint);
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
        RevokeCancelSubscriptionActivity_.super.showHint(note, type, hint);
      }
    }, 0L);
  }
  
  /**
   * Chained intent builder for this screen; the fields below decide which branch startForResult
   * takes.
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, RevokeCancelSubscriptionActivity_.class);
    }
    
    /**
     * Precedence: support fragment, then framework fragment, then Activity context, then any other
     * Context.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        // On this path lastOptions is not passed; only the intent and requestCode are.
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        // An Activity context receives the result in its own onActivityResult under requestCode.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // Without a fragment or an Activity, no result can come back; requestCode is ignored and
        // the activity is started plainly.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
