/*
 * Subclass of GdprFragment that connects it to AndroidAnnotations view binding and moves selected
 * calls onto the main thread or a background executor. onCreate installs this fragment's own
 * OnViewChangedNotifier while initServices registers the fragment as listener and fills the text
 * and helper fields. As a result, the notifyViewChanged call in onViewCreated reaches
 * onViewChanged, which binds four views through internalFindViewById and then runs the setup
 * methods. onCreateView and onDestroyView open and close the window in which posted UI tasks
 * guarded by viewDestroyed may run. loadData and submit run off the main thread.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.analytics.AnalyticsHelper_;
import at.galvevio.android.meina1.analytics.AnalyticsTracker_;
import at.galvevio.android.meina1.app.controller.ActivityController_;
import at.galvevio.android.meina1.mwc.core.SessionManager_;
import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberManager_;
import at.galvevio.android.meina1.mwc.service.ServiceHelper_;
import at.galvevio.android.meina1.providers.common.ProviderHelper_;
import at.galvevio.android.meina1.ui.core.MeinA1Application_;
import at.galvevio.android.meina1.util.SettingsHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GdprFragment_ extends GdprFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the current view hierarchy; while it is null (before onCreateView, after
     * onDestroyView) every lookup through internalFindViewById yields null.
     */
    private View rootView;

    /**
     * Notifier owned by this fragment, so listener registration and view-change events stay local
     * to it.
     */
    private final OnViewChangedNotifier viewHierarchy = new OnViewChangedNotifier();

    /**
     * Starts true, so guarded UI tasks posted before onCreateView do nothing; volatile so the flag
     * written in lifecycle callbacks is read fresh inside posted runnables.
     */
    private volatile boolean viewDestroyed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration target is swapped to this fragment's notifier for initServices
        // and super.onCreate, then restored, so registrations made during creation land here and
        // not in another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHierarchy);
        // initServices runs first so the resource string and helpers are already set when
        // super.onCreate runs.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // Unchecked cast: the caller's expected type decides T, so a mismatched id fails with
        // ClassCastException at the caller.
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may build its own view; only a null result falls back to the GDPR check
        // layout, inflated with attach false because the fragment manager adds it to the
        // container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gdpr_check, container, false);
        }
        // From here on, tasks guarded by viewDestroyed are allowed to run.
        viewDestroyed = false;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Root and bound views are dropped so the destroyed hierarchy is not kept reachable;
        // onViewChanged binds them again after the next onViewCreated.
        rootView = null;

        this.overlayLayout = null;
        this.toolbar = null;
        this.labelView = null;
        this.checkBox = null;

        // Runnables posted earlier that run after this point skip their work because of their
        // viewDestroyed checks.
        viewDestroyed = true;
    }

    private void initServices(Bundle savedInstanceState) {
        // getActivity() must be non-null here, which holds because initServices is only called
        // from onCreate.
        Resources resources_ = this.getActivity().getResources();
        // Registers with whichever notifier is installed, which during onCreate is viewHierarchy.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.gdprText = resources_.getString(R.string.common_gdpr_text);
        this.application = MeinA1Application_.getInstance();
        this.activityController = ActivityController_.getInstance_(getActivity());
        this.analyticsTracker = AnalyticsTracker_.getInstance_(getActivity());
        this.analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        this.subscriberManager = SubscriberManager_.getInstance_(getActivity());
        this.sessionManager = SessionManager_.getInstance_(getActivity());
        this.settingsHelper = SettingsHelper_.getInstance_(getActivity());
        this.providerHelper = ProviderHelper_.getInstance_(getActivity());
        this.serviceHelper = ServiceHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the base class has finished, passing this fragment as finder so lookups
        // search rootView.
        viewHierarchy.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // An id missing from the inflated layout leaves the matching field null.
        this.overlayLayout = (RelativeLayout) finder.internalFindViewById(R.id.fullscreen_overlay);
        this.toolbar = finder.internalFindViewById(R.id.toolbar_support);
        this.labelView = (TextView) finder.internalFindViewById(R.id.gdpr_label);
        this.checkBox = (CheckBox) finder.internalFindViewById(R.id.gdpr_checkbox);

        // Setup only starts once all four fields are bound, in the order overlay, toolbar, then
        // initViews.
        this.setupOverlay();
        this.setupToolbar();
        initViews();
    }

    @Override
    public void updateToolbar(final String title, final String menuTitle, final String menuType) {
        // Posted to the main thread; by the time it runs the view may be gone, hence the
        // viewDestroyed check.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed) {
                    GdprFragment_.super.updateToolbar(title, menuTitle, menuType);
                }
            }
        }, 0L);
    }

    @Override
    protected void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Unlike the toolbar and error calls, progress and updateViews are guarded by an
                // attached activity instead of by viewDestroyed.
                if (getActivity() != null) {
                    GdprFragment_.super.showProgress();
                }
            }
        }, 0L);
    }

    @Override
    protected void hideProgress() {
        // Already on the main thread, the hide runs immediately instead of being queued; from any
        // other thread it is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getActivity() != null) {
                super.hideProgress();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        GdprFragment_.super.hideProgress();
                    }
                }
            }, 0L);
        }
    }

    @Override
    protected void updateViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    GdprFragment_.super.updateViews();
                }
            }
        }, 0L);
    }

    @Override
    public void showError(final int errorResId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed) {
                    GdprFragment_.super.showError(errorResId);
                }
            }
        }, 0L);
    }

    @Override
    protected void showLoadingOverlay(final String title, final boolean withSpinner) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                if (!viewDestroyed) {
                    GdprFragment_.super.showLoadingOverlay(title, withSpinner);
                }
            }
        }, 0L);
    }

    @Override
    public void hideView(final View v) {
        // hideView, showViews, showMessage and showDialog are posted without any guard, so they
        // run even after onDestroyView.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GdprFragment_.super.hideView(v);
            }
        }, 0L);
    }

    @Override
    public void showViews(final View... v) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GdprFragment_.super.showViews(v);
            }
        }, 0L);
    }

    @Override
    public void showMessage(final String title) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GdprFragment_.super.showMessage(title);
            }
        }, 0L);
    }

    @Override
    public void showDialog(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GdprFragment_.super.showDialog(title, message);
            }
        }, 0L);
    }

    @Override
    protected void loadData(final boolean fade) {
        // loadData runs on a background thread; any Throwable is handed to the default uncaught
        // exception handler so it is reported instead of vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GdprFragment_.super.loadData(fade);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submit() {
        // submit follows the same background pattern and error reporting as loadData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GdprFragment_.super.submit();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
