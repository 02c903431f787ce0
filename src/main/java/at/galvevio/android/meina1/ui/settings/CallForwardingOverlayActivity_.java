/*
 * Completes the activity built on CallForwardingOverlayBaseActivity. onCreate sets the inherited
 * dependencies and registers this activity on its own notifier before the parent's onCreate, then
 * sets a blank layout whose attachment calls onViewChanged. That callback wires the toolbar title,
 * the overlay action and the close click to onCloseClicked. The show, dismiss and showMessage
 * overrides post their parent calls to the main thread. The nested builder starts the screen from
 * a Context and chooses how to launch it in startForResult.
 */
package at.galvevio.android.meina1.ui.settings;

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
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallForwardingOverlayActivity_
		extends CallForwardingOverlayBaseActivity
		implements HasViews, OnViewChangedListener
{
	/**
	 * Receives the notify calls from the setContentView overrides and passes them to the listeners
	 * registered while it was current, this activity included.
	 */
	private final OnViewChangedNotifier viewHelper =
			new OnViewChangedNotifier();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// replaceNotifier is static and returns the notifier it replaced; keeping that value lets
		// onCreate restore it after the parent's onCreate.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
		// Runs before super.onCreate so the inherited dependency fields are already set when the
		// parent uses them.
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the content view here is what binds the toolbar views for the first time; any
		// content set inside super.onCreate is replaced.
		setContentView(R.layout.activity_blank);
	}

	private void injectDependencies(final Bundle savedInstanceState)
	{
		// Works only because onCreate made viewHelper current just before; registration always
		// targets the current notifier.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The application is taken from its static instance, while the controllers and subscriber
		// manager are looked up with this activity as the context.
		this.application = MeinA1Application_.getInstance();
		this.activityController = ActivityController.get(this);
		this.appController = AppController.get((Context) this);
		this.subscriberManager = SubscriberManager.get(this);
	}

	@Override
	public <T extends View> T internalFindViewById(final int resId)
	{
		// Lookup for HasViews listeners; returns null for ids missing from the attached layout.
		return findViewById(resId);
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		super.setContentView(layoutResID);
		// Each content change rebinds all views, so replacing the content later keeps the fields
		// in step with what is shown.
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(final View view, final ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(final View view)
	{
		super.setContentView(view);
		viewHelper.notifyViewChanged(this);
	}

	/**
	 * Static factory for callers that hold any Context; the kind of context decides the launch
	 * route later.
	 */
	public static CallForwardingOverlayActivity_.IntentBuilder intent(final Context context) {
		return new CallForwardingOverlayActivity_.IntentBuilder(context);
	}

	@Override
	public void onViewChanged(final HasViews finder)
	{
		// Fields are overwritten on each content change; with no matching id they become null.
		this.toolbarTitle = (TextView) finder.internalFindViewById(R.id.toolbar_title);
		this.overlayAction = (TextView) finder.internalFindViewById(R.id.overlay_action);
		final View id_toolbar_close = finder.internalFindViewById(R.id.toolbar_close);
		// Without a close view in the layout, no click handling is installed.
		if (id_toolbar_close!= null) {
			id_toolbar_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onCloseClicked();
				}
			});
		}
	}

	@Override
	public void dismiss(final View view)
	{
		// Deferred to the main thread with zero delay; callers on other threads can use it, and
		// callers on the main thread see it run afterwards.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingOverlayActivity_.super.dismiss(view);
			}
		}, 0L);
	}

	@Override
	public void show(final View view)
	{
		// Same deferral for show: the parent's implementation always runs on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingOverlayActivity_.super.show(view);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText)
	{
		// The showMessage variants differ only in how many texts they forward to the parent.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingOverlayActivity_.super.showMessage(sureButtonText);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingOverlayActivity_.super.showMessage(sureButtonText, textTop);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop, final String textBottom)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingOverlayActivity_.super.showMessage(sureButtonText, textTop, textBottom);
			}
		}, 0L);
	}

	public static class IntentBuilder
			extends org.androidannotations.api.builder.ActivityIntentBuilder<CallForwardingOverlayActivity_.IntentBuilder> {
		private Fragment fragment;
		private androidx.fragment.app.Fragment supportFragment;

		public IntentBuilder(final Context context) {
			super(context, CallForwardingOverlayActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(final int requestCode) {
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				// With a non-Activity context requestCode is ignored, so startForResult(3) behaves
				// like a plain start and no result is delivered.
				context.startActivity(intent, lastOptions);
			}
			// The returned starter wraps the context for setting transitions after the launch.
			return new PostActivityStarter(context);
		}
	}
}
