/*
 * A Room insertion adapter for seen records: createQuery gives the statement text, and bind fills
 * its two placeholders for each entity.
 */
package app.stories.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.SeenEntry;

/**
 * Writes SeenEntry rows to `seen`, one per story; a newer row replaces the older one.
 */
public final class SeenInsertAdapter extends EntityInsertionAdapter<SeenEntry> {
    public SeenInsertAdapter(WidgetDao dao, @NonNull RoomDatabase db) {
        super(db);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "INSERT OR REPLACE INTO `seen` (`storyId`,`seenAt`) VALUES (?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SeenEntry entry) {
        stmt.bindLong(1, entry.storyId);
        // A null seenAt becomes SQL NULL; otherwise the getTime() milliseconds are stored, e.g.
        // 2500 for 2.5 seconds after the epoch.
        if (entry.seenAt == null) stmt.bindNull(2); else stmt.bindLong(2, entry.seenAt.getTime());
    }
}
