/*
 * Tells Room how to write a widget base template row: the SQL text and how each entity field is
 * bound to its placeholder.
 */
package app.stories.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.WidgetBaseTemplateEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WidgetBaseTemplateInsertAdapter extends EntityInsertionAdapter {
    public WidgetBaseTemplateInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Because bind always uses the same id, each insert through this adapter replaces the
        // existing row instead of adding a new one.
        return "INSERT OR REPLACE INTO `widget_base_template` (`id`,`mode`,`baseWidgetJsUrl`,`baseTemplateLastHash`,`hasNext`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        WidgetBaseTemplateEntity entity = (WidgetBaseTemplateEntity) o;
        // The id column is always bound to 1
        statement.bindLong(1, 1l);
        // Bind indices are 1-based and follow the column order of the INSERT text, so the two must
        // change together.
        statement.bindString(2, entity.mode);
        statement.bindString(3, entity.baseWidgetJsUrl);
        statement.bindString(4, entity.baseTemplateLastHash);
        // SQLite has no boolean type, so hasNext is stored as 1 for true and 0 for false.
        statement.bindLong(5, entity.hasNext ? 1l : 0);
    }
}
