/*
 * Inserts one presentation entry through the DAO's insertion adapter inside a transaction and
 * returns Unit so the task can be run as a Callable.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import entity.PresentationEntry;
import kotlin.Unit;

public final class StoryInsertTask implements Callable {
    public final WidgetDao dao;
    public final PresentationEntry entity;

    public StoryInsertTask(WidgetDao widgetDao, PresentationEntry presentationEntry) {
        this.dao = widgetDao;
        this.entity = presentationEntry;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // If the adapter throws, the transaction is ended without being marked successful, so
            // nothing is committed.
            this.dao.itemInsertAdapter.insert(this.entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
