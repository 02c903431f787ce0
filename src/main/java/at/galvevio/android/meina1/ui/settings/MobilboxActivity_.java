/*
 * Completes the activity built on MobilboxBaseActivity. onCreate sets the inherited dependencies
 * and registers this activity on its own notifier, runs the parent's onCreate, restores the
 * previous notifier and sets a blank layout. Setting the layout calls onViewChanged, which binds
 * the toolbar title, the overlay action and the close-button click. Show, dismiss and message
 * calls are moved onto the main thread before the parent handles them. The builder starts from an
 * androidx Fragment and its host activity, so results go back to that fragment.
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

public final class MobilboxActivity_
		extends MobilboxBaseActivity
		implements HasViews, OnViewChangedListener
{
	/**
	 * Instance notifier that all three setContentView overloads call after the content changes.
	 */
	private final OnViewChangedNotifier viewHelper =
			new OnViewChangedNotifier();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// Must come before injectDependencies, which registers on whatever notifier is current at
		// that moment.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
		injectDependencies(savedInstanceState);
		// The inherited fields are set by now, but the toolbar fields are not bound yet.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The first view binding happens through this call and the override it reaches.
		setContentView(R.layout.activity_blank);
	}

	private void injectDependencies(final Bundle savedInstanceState)
	{
		// The listener goes onto viewHelper because onCreate made it current; this order is
		// required.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.application = MeinA1Application_.getInstance();
		this.activityController = ActivityController.get(this);
		this.appController = AppController.get((Context) this);
		// Each lookup gets this activity as its context.
		this.subscriberManager = SubscriberManager.get(this);
	}

	@Override
	public <T extends View> T internalFindViewById(final int resId)
	{
		// Returns null for an id the attached layout does not contain.
		return findViewById(resId);
	}

	@Override
	public void setContentView(final int layoutResID)
	{
		super.setContentView(layoutResID);
		// Rebinding after every content change keeps the fields pointing at views that are
		// actually shown.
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
	 * Starts from an androidx Fragment; the builder reads its host activity and keeps the fragment
	 * itself for launching.
	 */
	public static MobilboxActivity_.IntentBuilder intent(final Fragment fragment) {
		return new MobilboxActivity_.IntentBuilder(fragment);
	}

	@Override
	public void onViewChanged(final HasViews finder)
	{
		// Overwritten on each content change; a missing id leaves the field null.
		this.toolbarTitle = (TextView) finder.internalFindViewById(R.id.toolbar_title);
		this.overlayAction = (TextView) finder.internalFindViewById(R.id.overlay_action);
		final View id_toolbar_close = finder.internalFindViewById(R.id.toolbar_close);
		// Only a layout with a close view gets the click handler that calls onCloseClicked.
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
		// Runs the parent's dismiss on the main thread with zero delay, so a call from that thread
		// completes later rather than inline.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MobilboxActivity_.super.dismiss(view);
			}
		}, 0L);
	}

	@Override
	public void show(final View view)
	{
		// show is posted to the main thread in the same way.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MobilboxActivity_.super.show(view);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText)
	{
		// Each overload forwards its texts to the matching parent overload on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MobilboxActivity_.super.showMessage(sureButtonText);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MobilboxActivity_.super.showMessage(sureButtonText, textTop);
			}
		}, 0L);
	}

	@Override
	public void showMessage(final String sureButtonText, final String textTop, final String textBottom)
	{
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				MobilboxActivity_.super.showMessage(sureButtonText, textTop, textBottom);
			}
		}, 0L);
	}

	public static class IntentBuilder
			extends org.androidannotations.api.builder.ActivityIntentBuilder<MobilboxActivity_.IntentBuilder> {
		private android.app.Fragment fragment;
		private Fragment supportFragment;

		public IntentBuilder(final Fragment fragment) {
			// getActivity() is null while the fragment is detached, so build this only from an
			// attached fragment.
			super(fragment.getActivity(), MobilboxActivity_.class);
			// Because supportFragment is always set here, startForResult launches through the
			// fragment and the result is delivered there.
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
				// A non-Activity context cannot get a result, so requestCode is dropped on this
				// route.
				context.startActivity(intent, lastOptions);
			}
			// Lets the caller attach transition settings after the launch.
			return new PostActivityStarter(context);
		}
	}
}
