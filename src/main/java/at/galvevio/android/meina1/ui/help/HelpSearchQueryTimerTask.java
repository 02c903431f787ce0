package at.galvevio.android.meina1.ui.help;

import android.text.Editable;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread. It touches no views and only passes the query, watcher and
 * activity on to HelpSearchActivity$init$1$4$afterTextChanged$1$run$1.
 */
public final class HelpSearchQueryTimerTask extends TimerTask {

    public final HelpSearchActivity activity;
    public final HelpSearchTextWatcher searchHelper;
    public final Editable query;

    public HelpSearchQueryTimerTask(HelpSearchActivity helpSearchActivity, HelpSearchTextWatcher helpSearchTextWatcher, Editable editable) {
        activity = helpSearchActivity;
        searchHelper = helpSearchTextWatcher;
        query = editable;
    }

    @Override
    public final void run() {
        HelpSearchActivity helpSearchActivity = activity;
        kotlinx.coroutines.i.b(androidx.lifecycle.u_2.a(helpSearchActivity), null, new HelpSearchActivity$init$1$4$afterTextChanged$1$run$1(searchHelper, helpSearchActivity, query, null), 3);
    }

}
