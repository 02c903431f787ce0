/*
 * Saves one widget base template through the config DAO's inserter inside a transaction and
 * returns Unit, so the write can be run as a Callable.
 */
package app.stories.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import entity.WidgetBaseTemplateEntity;
import kotlin.Unit;

public final class WidgetBaseTemplateInsertTask implements Callable {
    public WidgetBaseTemplateInsertTask(ConfigDaos configDaos, WidgetBaseTemplateEntity widgetBaseTemplateEntity) {
        this.dao = configDaos;
        this.entity = widgetBaseTemplateEntity;
    }

    public final ConfigDaos dao;
    public final WidgetBaseTemplateEntity entity;

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // configInserter decides the conflict rule; if it throws, setTransactionSuccessful is
            // skipped and the transaction rolls back.
            this.dao.configInserter.insert(this.entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
