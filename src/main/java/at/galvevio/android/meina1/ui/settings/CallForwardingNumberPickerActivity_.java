/*
 * Fills the inherited dependencies of the activity built on CallForwardingNumberBaseActivity,
 * binds its toolbar views and close button whenever its content changes, and moves show, dismiss
 * and message calls onto the main thread. Creation follows a strict order: the per-instance
 * notifier is installed, dependencies are set and the listener is registered, the parent's
 * onCreate runs, the old notifier is restored, and only then is the blank layout set, which
 * triggers the first view binding.
 */
package at.galvevio.android.meina1.ui.settings;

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

public final class CallForwardingNumberPickerActivity_
		extends CallForwardingNumberBaseActivity
		implements HasViews, OnViewChangedListener
{
	/**
	 * Owned by this instance; it collects this activity as a listener and calls onViewChanged
	 * after every setContentView overload.
	 */
	private final OnViewChangedNotifier viewHelper =
			new OnViewChangedNotifier();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// The swap has to happen before injectDependencies, because registration goes to the
		// current static notifier.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier keeps later registrations elsewhere from landing on this
		// activity's helper.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Until this line runs, toolbarTitle and overlayAction are null, so the parent's onCreate
		// must not rely on them unless it sets content first.
		setContentView(R.layout.activity_blank);
	}

	private void injectDependencies(final Bundle savedInstanceState)
	{
		// Registration happens once per onCreate, on viewHelper, while it is the current notifier.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.application = MeinA1Application_.getInstance();
		this.activityController = ActivityController.get(this);
		this.appController = AppController.get((Context) this);
		this.subscriberManager = SubscriberManager.get(this);
	}

	@Override
	public <T extends View> T internalFindViewById(final int resId)
	{
		// Null when the current layout has no view with that id.
		return findViewById(resId);
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		super.setContentView(layoutResID);
		// Notifying after super.setContentView means onViewChanged sees the freshly attached
		// hierarchy.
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

	@Override
	public void onViewChanged(final HasViews finder)
	{
		this.toolbarTitle = (TextView) finder.internalFindViewById(R.id.toolbar_title);
		this.overlayAction = (TextView) finder.internalFindViewById(R.id.overlay_action);
		final View id_toolbar_close = finder.internalFindViewById(R.id.toolbar_close);
		// The close listener is only set when the layout contains that id, so a layout without it
		// still binds the other two fields.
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
		// The parent's dismiss always runs on the main thread, posted with zero delay, so a call
		// from that thread is deferred until the current message finishes.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingNumberPickerActivity_.super.dismiss(view);
			}
		}, 0L);
	}

	@Override
	public void show(final View view)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingNumberPickerActivity_.super.show(view);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText)
	{
		// The texts are handed to the parent's overload unchanged, just on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingNumberPickerActivity_.super.showMessage(sureButtonText);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingNumberPickerActivity_.super.showMessage(sureButtonText, textTop);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop, final String textBottom)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CallForwardingNumberPickerActivity_.super.showMessage(sureButtonText, textTop, textBottom);
			}
		}, 0L);
	}
}
