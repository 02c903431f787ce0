/*
 * A Room insertion adapter for presentation records: Room takes the SQL from createQuery and calls
 * bind once per entity to fill the two placeholders in order.
 */
package app.stories.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PresentationEntry;

/**
 * Writes PresentationEntry rows to `presentation`, one per story; a newer row replaces the older one.
 */
public final class PresentationInsertAdapter extends EntityInsertionAdapter<PresentationEntry> {
    public PresentationInsertAdapter(WidgetDao dao, @NonNull RoomDatabase db) {
        super(db);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "INSERT OR REPLACE INTO `presentation` (`storyId`,`presentationDate`) VALUES (?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PresentationEntry entry) {
        stmt.bindLong(1, entry.storyId);
        // A missing date is stored as SQL NULL; otherwise the getTime() value is stored, so a date
        // 1 second after the epoch binds 1000.
        if (entry.presentationDate == null) stmt.bindNull(2); else stmt.bindLong(2, entry.presentationDate.getTime());
    }
}
