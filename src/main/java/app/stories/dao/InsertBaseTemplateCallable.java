/*
 * When called, writes one BaseTemplateEntity through the WidgetDaos insertAdapter inside a
 * database transaction, and returns Unit for Callable-based callers.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import entity.BaseTemplateEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertBaseTemplateCallable implements Callable<Unit> {
    public final BaseTemplateEntity template;

    public final WidgetDaos dao;
    public InsertBaseTemplateCallable(final WidgetDaos dao, final BaseTemplateEntity template) {
        this.dao = dao;
        this.template = template;
    }

    @Override
    public Unit call() {
        WidgetDaos widgetDaos = this.dao;
        RoomDatabase _db = widgetDaos.database;
        _db.beginTransaction();
        try {
            widgetDaos.insertAdapter.insert(this.template);
            // The transaction is marked successful only after insert returns. If insert throws,
            // endTransaction in finally closes the transaction without committing, and the
            // exception reaches the caller.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
