/*
 * Builds the GDPR web view screen as a final subclass of GdprWebViewActivity, filling its manager
 * fields, binding its web view and toolbar, and routing its UI calls to the main thread. onCreate
 * makes this instance's notifier current, injects the singletons including sessionManager and
 * registers as listener, runs the base onCreate, restores the old notifier and then sets
 * activity_gdpr_webview. Setting the content view fires the notifier, and onViewChanged binds the
 * views, hooks up the close button and finally calls setUpWebView. The show, dismiss and page and
 * error hint overrides queue their base methods on the main thread.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.SessionManager;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GdprWebViewActivity_
  extends GdprWebViewActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap comes before injection, since registration in injectFields_ goes to whichever
    // notifier is current at that moment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_gdpr_webview);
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
    // This screen injects one manager more than the blank-layout screens: the session manager is
    // also fetched for this activity.
    this.sessionManager = SessionManager.getInstance(this);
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
    this.toolbarTitle = ((TextView)hasViews.internalFindViewById(R.id.toolbar_title));
    this.overlayAction = ((TextView)hasViews.internalFindViewById(R.id.overlay_action));
    // Any id missing from the layout yields null here; only toolbarClose is checked before it is
    // used.
    this.fullscreenOverlay = hasViews.internalFindViewById(R.id.fullscreen_overlay);
    this.webView = ((WebView)hasViews.internalFindViewById(R.id.webview));
    this.toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
    // The close view is kept in a field and, when present, its click calls close.
    if (this.toolbarClose != null) {
      this.toolbarClose.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          GdprWebViewActivity_.this.close();
        }
      });
    }
    // overlayActionView points at the same TextView as overlayAction, so both fields see the same
    // view, or both see null.
    this.overlayActionView = this.overlayAction;
    // Called last, once all view fields are assigned, so setUpWebView can rely on webView and the
    // other fields already being set.
    setUpWebView();
  }
  
  @Override
  public void dismiss(final View view)
  {
    // The base dismiss is queued to the main thread with zero delay instead of running within this
    // call.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        GdprWebViewActivity_.super.dismiss(view);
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
        GdprWebViewActivity_.super.show(view);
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
        GdprWebViewActivity_.super.showHint(hint);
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
        GdprWebViewActivity_.super.showHint(type, hint);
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
        GdprWebViewActivity_.super.showHint(note, type, hint);
      }
    }, 0L);
  }
  
  @Override
  protected void showPageHint(final String hint)
  {
    // The page hint is queued for the main thread, so the base hint code can be triggered from any
    // thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        GdprWebViewActivity_.super.showPageHint(hint);
      }
    }, 0L);
  }
  
  @Override
  protected void showErrorHint(final String hint)
  {
    // Error hints go through the same main-thread queue, so calls made in quick succession run in
    // the order they were posted.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        GdprWebViewActivity_.super.showErrorHint(hint);
      }
    }, 0L);
  }
}
