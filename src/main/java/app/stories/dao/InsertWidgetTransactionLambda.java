/*
 * Wraps a suspending database call as a Kotlin Function1 that takes a Continuation. invoke gives
 * CoroutinesRoom.execute the dao's database, a callable built from the dao and the stored list,
 * and the continuation. The true argument asks for the callable to run inside a transaction.
 */
package app.stories.dao;

import androidx.room.CoroutinesRoom;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

/**
 * Runs DeleteStoriesCallable against the database, in a transaction, as a suspending call.
 */
public final class InsertWidgetTransactionLambda implements Function1<Continuation<? super Unit>, Object> {
    public final List items;
    public final WidgetDao dao;

    public InsertWidgetTransactionLambda(final WidgetDao dao, final List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        var widgetDao = (this.dao);
        var widgetItems = this.items;
        Object result = CoroutinesRoom.execute(
                widgetDao.database,
                true,
                new DeleteStoriesCallable(widgetDao, widgetItems),
                continuation);
        // If execute suspended, the COROUTINE_SUSPENDED marker must be returned unchanged so the
        // caller suspends as well. Otherwise the work has finished and Unit is returned, whatever
        // value execute produced.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
