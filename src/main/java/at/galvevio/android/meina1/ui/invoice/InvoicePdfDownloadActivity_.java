/*
 * Prepares InvoicePdfDownloadActivity for the AndroidAnnotations runtime. onCreate fills the
 * parent's fields, including the PDF permission text and a PdfProvider, then sets a blank layout
 * whose toolbar views onViewChanged binds. A private OnViewChangedNotifier is current only while
 * initServices and super.onCreate run, so the listener registered in that window is notified by
 * every setContentView overload. The dismiss, show and showMessage overrides post the parent's
 * versions to the main thread.
 */
package at.galvevio.android.meina1.ui.invoice;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.app.controller.AppController;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.providers.common.PdfProvider;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvoicePdfDownloadActivity_ extends InvoicePdfDownloadActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousContextInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        // Because this runs before super.onCreate, pdfPermissionRequired, pdfProvider and the
        // controllers are already set when the parent's onCreate starts.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContextInjector);
        // This triggers onViewChanged only after the parent's onCreate has finished.
        setContentView(R.layout.activity_blank);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initServices(Bundle savedInstanceState) {
        Resources resources_ = getResources();
        // The listener attaches to injectionHelper, which onCreate made current just before this
        // call.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.pdfPermissionRequired = resources_.getString(R.string.pdf_permission_required);
        this.application = MeinA1Application_.getInstance();
        this.activityController = ActivityController.getInstance(this);
        this.appController = AppController.getInstance((Context) this);
        this.subscriberManager = SubscriberManager.getInstance(this);
        this.pdfProvider = PdfProvider.getInstance(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbar_title);
        this.overlayAction = (TextView) hasViews.internalFindViewById(R.id.overlay_action);
        View view_toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
        // If the layout lacks the close view, it simply gets no click handler.
        if (view_toolbarClose != null) {
            view_toolbarClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToolbarCloseClicked();
                }
            });
        }
    }

    @Override
    public void dismiss(final View view) {
        // Queued on the main thread with zero delay, so the parent's dismiss has not yet run when
        // this method returns. The overrides that follow work the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                InvoicePdfDownloadActivity_.super.dismiss(view);
            }
        }, 0);
    }

    @Override
    public void show(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                InvoicePdfDownloadActivity_.super.show(view);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                InvoicePdfDownloadActivity_.super.showMessage(text);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String title, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                InvoicePdfDownloadActivity_.super.showMessage(title, text);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String title, final String text, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                InvoicePdfDownloadActivity_.super.showMessage(title, text, action);
            }
        }, 0);
    }
}
