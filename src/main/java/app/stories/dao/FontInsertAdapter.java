/*
 * Turns a FontConfig into one row of the fonts table. Room's EntityInsertionAdapter prepares
 * createQuery's statement and calls bind for each font.
 */
package app.stories.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.FontConfig;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Row adapter – responsible for inserting new
 * items and replacing rows that already exist.
 */
public final class FontInsertAdapter extends EntityInsertionAdapter<FontConfig> {

    public FontInsertAdapter(@NonNull RoomDatabase db) {
        super(db);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // There are five placeholders, in column order. A row that conflicts on a unique key is
        // replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `fonts` " +
            "(`widgetId`,`configProperty`,`type`,`family`,`fontId`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt,
                           @NonNull FontConfig f) {
        // Positions 1 to 5 follow the column list: widgetId, configProperty, type, family, fontId.
        stmt.bindLong(1, f.widgetId);
        stmt.bindString(2, f.configProperty);
        stmt.bindString(3, f.type);
        stmt.bindString(4, f.family);
        // fontId is the one field checked for null here. A null fontId is written as SQL NULL
        // through bindNull instead of being passed to bindString.
        if (f.fontId != null) stmt.bindString(5, f.fontId);
        else stmt.bindNull(5);
    }
}
