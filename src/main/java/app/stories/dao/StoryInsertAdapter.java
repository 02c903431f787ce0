/*
 * Room calls createQuery for the statement text and bind for each StoryEntity, which fills the 24
 * placeholders in the order the columns are listed.
 */
package app.stories.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import convert.CsvConverter;
import entity.StoryEntity;

/**
 * Writes StoryEntity rows to `stories`, replacing the row with the same key. Dates are stored as
 * epoch milliseconds, tags in the CSV form CsvConverter reads back, the story type by name.
 */
public final class StoryInsertAdapter extends EntityInsertionAdapter<StoryEntity> {
    public StoryInsertAdapter(WidgetDao dao, @NonNull RoomDatabase db) {
        super(db);
    }

    @Override
    @NonNull
    public String createQuery() {
        // The column list, the count of ? and the indices in bind must stay aligned, so a new
        // column needs a new placeholder and a new bind call at the next index.
        return "INSERT OR REPLACE INTO `stories` (`id`,`widgetId`,`internalTags`,`tags`,`contentType`,`handle`,`name`,`url`,`live`,`originalPoster`,`resizedPoster`,`thumbnail`,`posterPortrait`,`posterLandscape`,`posterSquare`,`content`,`deeplink`,`published`,`publishedAt`,`updatedAt`,`storyType`,`position`,`totalDuration`,`posterVideo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull StoryEntity s) {
        // Columns 1 to 5 are bound without a null check, unlike the columns after them.
        stmt.bindLong(1, s.getId());
        stmt.bindLong(2, s.getWidgetId());
        stmt.bindString(3, s.getInternalTags());
        stmt.bindString(4, CsvConverter.joinCsv(s.getTags()));
        stmt.bindString(5, s.getContentType());
        bindString(stmt, 6, s.getHandle());
        bindString(stmt, 7, s.getName());
        bindString(stmt, 8, s.getUrl());
        // A nullable Boolean has three stored states: NULL, 0 for false and 1 for true.
        if (s.getLive() == null) stmt.bindNull(9); else stmt.bindLong(9, s.getLive() ? 1L : 0L);
        bindString(stmt, 10, s.getOriginalPoster());
        bindString(stmt, 11, s.getResizedPoster());
        bindString(stmt, 12, s.getThumbnail());
        bindString(stmt, 13, s.getPosterPortrait());
        bindString(stmt, 14, s.getPosterLandscape());
        bindString(stmt, 15, s.getPosterSquare());
        bindString(stmt, 16, s.getContent());
        bindString(stmt, 17, s.getDeeplink());
        if (s.getPublished() == null) stmt.bindNull(18); else stmt.bindLong(18, s.getPublished() ? 1L : 0L);
        // Dates are stored as their getTime() milliseconds, or NULL when absent.
        if (s.getPublishedAt() == null) stmt.bindNull(19); else stmt.bindLong(19, s.getPublishedAt().getTime());
        if (s.getUpdatedAt() == null) stmt.bindNull(20); else stmt.bindLong(20, s.getUpdatedAt().getTime());
        // The constant's name() is stored, so renaming a constant changes the text that is
        // written.
        bindString(stmt, 21, s.getStoryType() == null ? null : s.getStoryType().name());
        if (s.getPosition() == null) stmt.bindNull(22); else stmt.bindLong(22, s.getPosition());
        // totalDuration is bound as a REAL, so a fraction such as 12.5 is kept.
        if (s.getTotalDuration() == null) stmt.bindNull(23); else stmt.bindDouble(23, s.getTotalDuration());
        bindString(stmt, 24, s.getPosterVideo());
    }

    /**
     * Writes SQL NULL for a null value, because the statement's own bindString is given only
     * non-null strings here.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
    }
}
