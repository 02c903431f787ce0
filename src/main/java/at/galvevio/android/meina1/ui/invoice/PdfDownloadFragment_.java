/*
 * Adds view binding, resource and service injection, and thread routing to PdfDownloadFragment,
 * which runs a PDF bill download. b runs initServices while a private OnViewChangedNotifier is
 * current, and onCreateView keeps the root view. onViewCreated then fires the notifier, so
 * onViewChanged binds the views and runs initViews, initToolbar and checkDownloadState. The
 * download, open and start work runs on background threads, while view updates are posted to the
 * main thread. Several posted updates are skipped once j() has cleared the views and set
 * viewDestroyed. Instances come from newBuilder().build().
 */
package at.galvevio.android.meina1.ui.invoice;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsManager;
import at.galvevio.android.meina1.analytics.AnalyticsTracker2;
import at.galvevio.android.meina1.app.controller.ActivityController;
import at.galvevio.android.meina1.mwc.core.CoreManager;
import at.galvevio.android.meina1.mwc.core.SessionManager;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.util.ContextHelper;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import at.galvevio.android.meina1.ui.invoice.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PdfDownloadFragment_ extends PdfDownloadFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Starts true, becomes false in onCreateView and true again in j(). It is volatile because
     * posted tasks read it after being queued from other threads.
     */
    private volatile boolean viewDestroyed = true;

    public void b(Bundle savedInstanceState) {
        // Same save, register and restore sequence as in an activity's onCreate. The registration
        // in initServices goes to injectionHelper, and the previous notifier is current again
        // after super.b returns.
        OnViewChangedNotifier previousContextInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        initServices(savedInstanceState);
        super.b(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContextInjector);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than failing while no root view is held, that is, before
        // onCreateView or after j().
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used as is. Only a null result falls back to inflating
        // fragment_pdf_download, with attachToRoot false because the fragment framework attaches
        // the returned view itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_pdf_download, container, false);
        }
        this.viewDestroyed = false;
        return this.rootView;
    }

    public void j() {
        super.j();
        // After super.j(), every bound view field and rootView are cleared. The fragment is then
        // marked destroyed, so queued tasks that check viewDestroyed do nothing.
        this.rootView = null;
        this.toolbarTitle = null;
        this.overlayAction = null;
        this.toolbarClose = null;
        this.toolbarBack = null;
        this.pdfLayout = null;
        this.pdfIconComplete = null;
        this.pdfIcon = null;
        this.downloadStatusText = null;
        this.viewDestroyed = true;
    }

    private void initServices(Bundle savedInstanceState) {
        Resources resources_ = r().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.pdfPermissionRequired = resources_.getString(R.string.pdf_permission_required);
        this.noPdfViewerMessage = resources_.getString(R.string.top_facts_no_pdf_viewer);
        this.pdfDownloadErrorMessage = resources_.getString(R.string.top_facts_pdf_download_error);
        this.notEnoughSpaceMessage = resources_.getString(R.string.top_facts_pdf_download_not_enough_space);
        // Minimum free device space in megabytes, read from an integer resource.
        this.minRequiredSpaceMb = resources_.getInteger(R.integer.min_required_device_space_in_mb);
        this.application = MeinA1Application_.getInstance();
        this.application = MeinA1Application_.getInstance();
        this.activityController = ActivityController.getInstance(r());
        this.analyticsTracker = AnalyticsTracker2.getInstance(r());
        this.analyticsManager = AnalyticsManager.getInstance(r());
        this.subscriberManager = SubscriberManager.getInstance(r());
        this.sessionManager = SessionManager.getInstance(r());
        this.contextHelper = ContextHelper.from(r());
        this.coreManager = CoreManager.getInstance(r());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged only after the parent's onViewCreated has run.
        // internalFindViewById can already find views here because onCreateView set rootView
        // earlier.
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void onViewChanged(HasViews hasViews) {
        this.toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbar_title);
        this.overlayAction = (TextView) hasViews.internalFindViewById(R.id.overlay_action);
        this.toolbarClose = hasViews.internalFindViewById(R.id.toolbar_close);
        this.toolbarBack = hasViews.internalFindViewById(R.id.toolbar_back);
        this.pdfLayout = hasViews.internalFindViewById(R.id.pdf_layout);
        this.pdfIconComplete = (ImageView) hasViews.internalFindViewById(R.id.pdf_icon_complete);
        this.pdfIcon = (ImageView) hasViews.internalFindViewById(R.id.pdf_icon);
        this.downloadStatusText = (TextView) hasViews.internalFindViewById(R.id.top_facts_download_status_text);
        // Order matters: all view fields are bound before initViews, initToolbar and
        // checkDownloadState run, so those methods see the current layout's views.
        initViews();
        initToolbar();
        checkDownloadState();
    }

    @Override
    public void showMessage(final String title, final String text, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // The check happens when the post executes, not when it was queued. A message
                // requested before j() is therefore dropped if the view is gone by the time it
                // runs.
                if (!PdfDownloadFragment_.this.viewDestroyed) {
                    PdfDownloadFragment_.super.showMessage(title, text, action);
                }
            }
        }, 0);
    }

    @Override
    protected void updateViewState() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // This task is guarded by r() being non-null, not by viewDestroyed.
                if (PdfDownloadFragment_.this.r() != null) {
                    PdfDownloadFragment_.super.updateViewState();
                }
            }
        }, 0);
    }

    @Override
    protected void showDownloadProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                // As with showMessage above, the progress, complete, error and not-enough-space
                // updates are each checked against viewDestroyed at run time.
                if (!PdfDownloadFragment_.this.viewDestroyed) {
                    PdfDownloadFragment_.super.showDownloadProgress();
                }
            }
        }, 0);
    }

    @Override
    protected void showDownloadComplete() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                if (!PdfDownloadFragment_.this.viewDestroyed) {
                    PdfDownloadFragment_.super.showDownloadComplete();
                }
            }
        }, 0);
    }

    @Override
    protected void showDownloadError() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                if (!PdfDownloadFragment_.this.viewDestroyed) {
                    PdfDownloadFragment_.super.showDownloadError();
                }
            }
        }, 0);
    }

    @Override
    protected void showNotEnoughSpace() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                if (!PdfDownloadFragment_.this.viewDestroyed) {
                    PdfDownloadFragment_.super.showNotEnoughSpace();
                }
            }
        }, 0);
    }

    @Override
    public void hideView(final View view) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PdfDownloadFragment_.super.hideView(view);
            }
        }, 0);
    }

    @Override
    public void showViews(final View... views) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PdfDownloadFragment_.super.showViews(views);
            }
        }, 0);
    }

    @Override
    public void showText(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PdfDownloadFragment_.super.showText(text);
            }
        }, 0);
    }

    @Override
    public void showMessage(final String title, final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PdfDownloadFragment_.super.showMessage(title, text);
            }
        }, 0);
    }

    @Override
    protected void resetViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                PdfDownloadFragment_.super.resetViews();
            }
        }, 0);
    }

    @Override
    protected void downloadPdfBill() {
        // The parent's downloadPdfBill runs on a background thread under the task id
        // PDF_BILL_DOWNLOAD_TASK. Any Throwable is passed to the default uncaught exception
        // handler, so it is reported like an uncaught crash instead of being lost inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("PDF_BILL_DOWNLOAD_TASK", 0, "") {
            public void execute() {
                try {
                    PdfDownloadFragment_.super.downloadPdfBill();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void openPdf(final File file) {
        // Uses the same background execution and error forwarding as downloadPdfBill.
        // startDownload below does too.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    PdfDownloadFragment_.super.openPdf(file);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    protected void startDownload() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    PdfDownloadFragment_.super.startDownload();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class Builder extends FragmentBuilder<Builder, PdfDownloadFragment> {
        public PdfDownloadFragment build() {
            // Builds this subclass so the injection above applies, hands the collected args to g,
            // and returns the instance typed as PdfDownloadFragment.
            PdfDownloadFragment_ pdfDownloadFragment_ = new PdfDownloadFragment_();
            pdfDownloadFragment_.g(this.args);
            return pdfDownloadFragment_;
        }
    }
}
