/*
 * Fills this ShopFinderActivity subclass's subscriberManager and appController fields, sets the
 * shop finder layout, and calls bindViews once views exist. onCreate makes this instance's
 * notifier current while fields are injected, so the listener registration lands on it. It then
 * restores the previous notifier after super.onCreate and sets the layout. Each setContentView
 * variant notifies that notifier, which calls onViewChanged and thus bindViews.
 */
package at.galvevio.android.meina1.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFinderActivity_
    extends ShopFinderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before injectFields_, since registerOnViewChangedListener attaches to
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_shop_finder);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's target type does not match the view with that id, the
        // ClassCastException appears at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void injectFields_() {
        subscriberManager = SubscriberManager.getInstance(this);
        appController = AppController.getInstance((Context) this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bindViews();
    }

}
