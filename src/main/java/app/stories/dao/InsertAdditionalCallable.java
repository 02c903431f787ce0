/*
 * When called, writes one AdConfigEntity through the dao's adConfigInsertAdapter inside a database
 * transaction, and returns Unit so it fits Room's Callable-based helpers.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import entity.AdConfigEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAdditionalCallable implements Callable<Unit> {
    public final AdConfigEntity additional;
    public final StoryDaoImpl dao;

    public InsertAdditionalCallable(StoryDaoImpl dao, AdConfigEntity additional) {
        this.dao = dao;
        this.additional = additional;
    }

    @Override
    public final Unit call() {
        StoryDaoImpl storyDaoImpl = this.dao;
        RoomDatabase _db = storyDaoImpl.database;
        _db.beginTransaction();
        try {
            storyDaoImpl.adConfigInsertAdapter.insert(this.additional);
            // This line is reached only if insert returned normally. endTransaction then commits;
            // if insert threw, the transaction ends unmarked and the exception propagates.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
