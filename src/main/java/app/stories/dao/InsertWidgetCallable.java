/*
 * When called, writes one WidgetEntity through the dao's widgetInsertAdapter inside a database
 * transaction, returning Unit.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import entity.WidgetEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertWidgetCallable implements Callable<Unit> {
    public final WidgetEntity widget;
    public final StoryDaoImpl dao;

    public InsertWidgetCallable(StoryDaoImpl dao, WidgetEntity widget) {
        this.dao = dao;
        this.widget = widget;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        StoryDaoImpl storyDaoImpl = this.dao;
        RoomDatabase _db = storyDaoImpl.database;
        _db.beginTransaction();
        try {
            storyDaoImpl.widgetInsertAdapter.insert(this.widget);
            // The transaction is marked successful only once insert has returned. endTransaction
            // in finally then commits, or discards the write if insert threw.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
