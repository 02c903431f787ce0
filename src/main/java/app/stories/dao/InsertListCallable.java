/*
 * When called, writes the whole font list through the dao's fontInsertAdapter inside one database
 * transaction, returning Unit.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertListCallable implements Callable<Unit> {
    public final List fonts;
    public final StoryDaoImpl dao;

    public InsertListCallable(StoryDaoImpl dao, List fonts) {
        this.dao = dao;
        this.fonts = fonts;
    }

    @Override
    public Unit call() {
        StoryDaoImpl storyDaoImpl = this.dao;
        RoomDatabase _db = storyDaoImpl.database;
        _db.beginTransaction();
        try {
            // All the fonts share one transaction. If the insert throws partway through the list,
            // the rows already written are rolled back with the rest.
            storyDaoImpl.fontInsertAdapter.insert(this.fonts);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
