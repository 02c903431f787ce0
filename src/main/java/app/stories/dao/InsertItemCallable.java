/*
 * When called, writes one ConfigurationEntity through the dao's configurationInsertAdapter inside
 * a database transaction, returning Unit.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import entity.ConfigurationEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertItemCallable implements Callable<Unit> {
    public final ConfigurationEntity item;
    public final StoryDaoImpl dao;

    public InsertItemCallable(StoryDaoImpl dao, ConfigurationEntity item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public Unit call() {
        StoryDaoImpl storyDaoImpl = this.dao;
        RoomDatabase _db = storyDaoImpl.database;
        _db.beginTransaction();
        try {
            storyDaoImpl.configurationInsertAdapter.insert(this.item);
            // setTransactionSuccessful is reached only when insert does not throw. The finally
            // block ends the transaction in both cases, so a failed insert is not committed.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
