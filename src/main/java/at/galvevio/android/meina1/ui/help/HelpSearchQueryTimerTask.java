package at.galvevio.android.meina1.ui.help;

import android.text.Editable;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.TimerTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs on the Timer's own thread. It touches no views and only passes the query, watcher and
 * activity on to HelpSearchActivity.searchTypedText, launched in the activity's lifecycle scope.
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
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(helpSearchActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> helpSearchActivity.searchTypedText(searchHelper, query, continuation));
    }

}
