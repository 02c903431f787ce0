/*
 * Turns a BaseTemplateEntity into one row of the base_templates table. Room's
 * EntityInsertionAdapter prepares the statement from createQuery and calls bind for each entity
 * before executing it.
 */
package app.stories.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.BaseTemplateEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Row adapter – responsible for inserting new
 * items and replacing rows that already exist.
 */
public final class BaseTemplateInsertAdapter extends EntityInsertionAdapter<BaseTemplateEntity> {

    public BaseTemplateInsertAdapter(@NonNull RoomDatabase db) {
        super(db);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key is replaced instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `base_templates` (`id`,`html`) VALUES (?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt,
                           @NonNull BaseTemplateEntity t) {
        // Bind indexes start at 1 and follow the column list in createQuery: 1 is id and 2 is
        // html.
        stmt.bindLong(1, t.id);
        stmt.bindString(2, t.html);
    }
}
