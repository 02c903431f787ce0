/*
 * Finishes the activity built on AddEditMultiringBaseActivity at run time. During creation it
 * fills the inherited application, controller and subscriber-manager fields, runs the parent's
 * onCreate, then sets a blank layout. Every content change goes through viewHelper to
 * onViewChanged, which rebinds the toolbar title, the overlay action text and the close button.
 * Show, dismiss and message calls are posted to the main thread before the parent's versions run.
 * The nested builder launches the screen from any Context, for a result when a request code is
 * given.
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

public final class AddEditMultiringDeviceActivity_
		extends AddEditMultiringBaseActivity
		implements HasViews, OnViewChangedListener
{
	/**
	 * Per-instance notifier that holds the listeners registered during onCreate and is told each
	 * time the content view changes, which is what drives onViewChanged.
	 */
	private final OnViewChangedNotifier viewHelper =
			new OnViewChangedNotifier();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// Installs viewHelper as the static current notifier, so the registration in
		// injectDependencies, and any made by super.onCreate, attach to this activity; the
		// returned previous notifier is put back right after.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
		// Dependencies are set before super.onCreate, so the parent's onCreate can already use
		// application, both controllers and subscriberManager.
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Views are bound here, after super.onCreate: this call reaches the override below, which
		// fires onViewChanged, so toolbarTitle and overlayAction stay unset during the parent's
		// onCreate unless it sets content itself.
		setContentView(R.layout.activity_blank);
	}

	private void injectDependencies(final Bundle savedInstanceState)
	{
		// Registers on whichever notifier is current, which is viewHelper only because onCreate
		// swapped it in first; called at any other time the listener would land on another
		// notifier.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.application = MeinA1Application_.getInstance();
		this.activityController = ActivityController.get(this);
		this.appController = AppController.get((Context) this);
		this.subscriberManager = SubscriberManager.get(this);
	}

	@Override
	public <T extends View> T internalFindViewById(final int resId)
	{
		// HasViews lookup used by onViewChanged; an id that is absent from the current layout
		// yields null rather than an error.
		return findViewById(resId);
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		super.setContentView(layoutResID);
		// Notifies after the parent has attached the new hierarchy, so listeners see the new
		// views; without it the toolbar fields would keep old or null references.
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

	public static AddEditMultiringDeviceActivity_.IntentBuilder intent(final Context context) {
		return new AddEditMultiringDeviceActivity_.IntentBuilder(context);
	}

	@Override
	public void onViewChanged(final HasViews finder)
	{
		// The casts assume that views with these ids are TextViews; an absent id simply leaves the
		// field null.
		this.toolbarTitle = (TextView) finder.internalFindViewById(R.id.toolbar_title);
		this.overlayAction = (TextView) finder.internalFindViewById(R.id.overlay_action);
		final View id_toolbar_close = finder.internalFindViewById(R.id.toolbar_close);
		// A layout without a close button is tolerated, since no click listener is attached and
		// nothing else fails.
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
		// Posts the parent's dismiss to the main thread with no delay, so background callers can
		// use it; even from the main thread it runs later, after the current message, not inline.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AddEditMultiringDeviceActivity_.super.dismiss(view);
			}
		}, 0L);
	}

	@Override
	public void show(final View view)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AddEditMultiringDeviceActivity_.super.show(view);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText)
	{
		// Each showMessage overload forwards its texts unchanged to the matching parent overload
		// on the main thread; the arguments are captured as final values when posted.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AddEditMultiringDeviceActivity_.super.showMessage(sureButtonText);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AddEditMultiringDeviceActivity_.super.showMessage(sureButtonText, textTop);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop, final String textBottom)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AddEditMultiringDeviceActivity_.super.showMessage(sureButtonText, textTop, textBottom);
			}
		}, 0L);
	}

	/**
	 * The inherited context, intent and lastOptions fields come from ActivityIntentBuilder; this
	 * subclass only decides how the launch is made.
	 */
	public static class IntentBuilder
			extends org.androidannotations.api.builder.ActivityIntentBuilder<AddEditMultiringDeviceActivity_.IntentBuilder> {
		private Fragment fragment;
		private androidx.fragment.app.Fragment supportFragment;

		public IntentBuilder(final Context context) {
			super(context, AddEditMultiringDeviceActivity_.class);
		}

		/**
		 * Routes are tried in a fixed order: support fragment, platform fragment, then the context
		 * if it is an Activity. Only the support-fragment route leaves lastOptions out.
		 */
		@Override
		public PostActivityStarter startForResult(final int requestCode) {
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				// A non-Activity context, such as the Application, cannot receive a result, so
				// requestCode is dropped; startForResult(7) then starts the screen as a plain
				// startActivity.
				context.startActivity(intent, lastOptions);
			}
			// Returns a starter tied to the same context, which lets the caller set transition
			// animations after the launch.
			return new PostActivityStarter(context);
		}
	}
}
