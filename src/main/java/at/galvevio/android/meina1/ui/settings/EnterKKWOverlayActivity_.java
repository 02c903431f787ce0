/*
 * Completes EnterKKWOverlayActivity. On create it sets the inherited application, controller and
 * subscriber-manager fields, runs the parent's onCreate with this instance's notifier installed,
 * then sets a blank layout whose attachment binds the toolbar title, the overlay action and the
 * close button. Show, dismiss and message calls are posted to the main thread before reaching the
 * parent. The builder is created only from an androidx Fragment, which it keeps as
 * supportFragment, so a launch for a result goes through that fragment.
 */
package at.galvevio.android.meina1.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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

public final class EnterKKWOverlayActivity_
		extends EnterKKWOverlayActivity
		implements HasViews, OnViewChangedListener
{
	/**
	 * The notifier that every setContentView override notifies; this activity is added to it in
	 * injectDependencies.
	 */
	private final OnViewChangedNotifier viewHelper =
			new OnViewChangedNotifier();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// While viewHelper is the current static notifier, every registration goes to it; the old
		// one is kept for restoring.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
		injectDependencies(savedInstanceState);
		// The parent's onCreate runs with dependencies already set but before any view is bound.
		super.onCreate(savedInstanceState);
		// Put back before setContentView so later registrations elsewhere do not land on this
		// helper.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Triggers onViewChanged through the override below; the toolbar fields are usable only
		// from here on.
		setContentView(R.layout.activity_blank);
	}

	private void injectDependencies(final Bundle savedInstanceState)
	{
		// Adds this activity as a listener of the notifier made current in onCreate.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.application = MeinA1Application_.getInstance();
		this.activityController = ActivityController.get(this);
		this.appController = AppController.get((Context) this);
		this.subscriberManager = SubscriberManager.get(this);
	}

	@Override
	public <T extends View> T internalFindViewById(final int resId)
	{
		// onViewChanged looks views up through this; it returns null when the id is not in the
		// attached layout.
		return findViewById(resId);
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		super.setContentView(layoutResID);
		// Notifying after the parent's call keeps the bound fields matched to the hierarchy that
		// was just attached.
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
	 * Takes an androidx Fragment, so launches started through the builder belong to that fragment.
	 */
	public static EnterKKWOverlayActivity_.IntentBuilder intent(final Fragment fragment) {
		return new EnterKKWOverlayActivity_.IntentBuilder(fragment);
	}

	@Override
	public void onViewChanged(final HasViews finder)
	{
		// Both fields are assigned on every content change and are null when the layout lacks
		// their ids.
		this.toolbarTitle = (TextView) finder.internalFindViewById(R.id.toolbar_title);
		this.overlayAction = (TextView) finder.internalFindViewById(R.id.overlay_action);
		final View id_toolbar_close = finder.internalFindViewById(R.id.toolbar_close);
		// The close handler is installed only if the layout has a close view.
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
		// The parent's dismiss is posted to the main thread with no delay and so runs after the
		// current message, never inline.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				EnterKKWOverlayActivity_.super.dismiss(view);
			}
		}, 0L);
	}

	@Override
	public void show(final View view)
	{
		// show follows the same main-thread posting as dismiss.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				EnterKKWOverlayActivity_.super.show(view);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText)
	{
		// Each message overload passes its texts unchanged to the parent on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				EnterKKWOverlayActivity_.super.showMessage(sureButtonText);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				EnterKKWOverlayActivity_.super.showMessage(sureButtonText, textTop);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop, final String textBottom)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				EnterKKWOverlayActivity_.super.showMessage(sureButtonText, textTop, textBottom);
			}
		}, 0L);
	}

	public static class IntentBuilder
			extends org.androidannotations.api.builder.ActivityIntentBuilder<EnterKKWOverlayActivity_.IntentBuilder> {
		private android.app.Fragment fragment;
		private Fragment supportFragment;

		public IntentBuilder(final Fragment fragment) {
			// The fragment must be non-null, because it is dereferenced here before anything else.
			super(fragment.r(), EnterKKWOverlayActivity_.class);
			// The only constructor sets supportFragment, so startForResult takes its first branch
			// and the result returns to this fragment.
			this.supportFragment = fragment;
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
				// A non-Activity context has nowhere to deliver a result, so requestCode is not
				// used on this route.
				context.startActivity(intent, lastOptions);
			}
			// The starter wraps the same context for follow-up transition calls.
			return new PostActivityStarter(context);
		}
	}
}
