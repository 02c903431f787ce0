/*
 * Loads a list of stories, each with its seen and presentation dates, by turning every result row
 * into a StoryEntity wrapped in a StoryItemModel. The query runs inside a transaction on the DAO's
 * database. Nullable columns are checked with isNull before they are read, so SQL NULL stays null,
 * and text and numeric values pass through CsvConverter, enum switches and DateConverter. The
 * inner finally closes the cursor and releases the query, and the outer one then ends the
 * transaction, so each instance serves a single call.
 */
package app.stories.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.calbedex.android_sdk.shared.StoryType;

import convert.CsvConverter;
import convert.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import entity.StoryEntity;
import app.calbedex.model.StoryItemModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoryListQuery implements Callable<List<StoryItemModel>> {
    public final WidgetDao dao;
    public final RoomSQLiteQuery query;

    public StoryListQuery(WidgetDao widgetDao, RoomSQLiteQuery query) {
        this.dao = widgetDao;
        this.query = query;
    }

    @Override
    public final List<StoryItemModel> call() {
        // A local copy is kept because the same query object is released in the inner finally.
        RoomSQLiteQuery query = this.query;
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
                // Only seenAt and presentationDate are checked for -1 below, so every other column
                // here must be selected by the query.
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int widgetIdColumn = CursorUtil.getColumnIndex(cursor, "widgetId");
                int internalTagsColumn = CursorUtil.getColumnIndex(cursor, "internalTags");
                int tagsColumn = CursorUtil.getColumnIndex(cursor, "tags");
                int contentTypeColumn = CursorUtil.getColumnIndex(cursor, "contentType");
                int handleColumn = CursorUtil.getColumnIndex(cursor, "handle");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int urlColumn = CursorUtil.getColumnIndex(cursor, "url");
                int liveColumn = CursorUtil.getColumnIndex(cursor, "live");
                int originalPosterColumn = CursorUtil.getColumnIndex(cursor, "originalPoster");
                int resizedPosterColumn = CursorUtil.getColumnIndex(cursor, "resizedPoster");
                int thumbnailColumn = CursorUtil.getColumnIndex(cursor, "thumbnail");
                int posterPortraitColumn = CursorUtil.getColumnIndex(cursor, "posterPortrait");
                int posterLandscapeColumn = CursorUtil.getColumnIndex(cursor, "posterLandscape");
                int posterSquareColumn = CursorUtil.getColumnIndex(cursor, "posterSquare");
                int contentColumn = CursorUtil.getColumnIndex(cursor, "content");
                int deeplinkColumn = CursorUtil.getColumnIndex(cursor, "deeplink");
                int publishedColumn = CursorUtil.getColumnIndex(cursor, "published");
                int publishedAtColumn = CursorUtil.getColumnIndex(cursor, "publishedAt");
                int updatedAtColumn = CursorUtil.getColumnIndex(cursor, "updatedAt");
                int storyTypeColumn = CursorUtil.getColumnIndex(cursor, "storyType");
                int positionColumn = CursorUtil.getColumnIndex(cursor, "position");
                int totalDurationColumn = CursorUtil.getColumnIndex(cursor, "totalDuration");
                int posterVideoColumn = CursorUtil.getColumnIndex(cursor, "posterVideo");
                int seenAtColumn = CursorUtil.getColumnIndex(cursor, "seenAt");
                int presentationDateColumn = CursorUtil.getColumnIndex(cursor, "presentationDate");
                // The list is presized to the row count, and a result with no rows returns an
                // empty list, never null.
                ArrayList<StoryItemModel> arrayList = new ArrayList<>(cursor.getCount());
                // moveToNext starts before the first row, so the loop visits every row once and
                // keeps the query's order.
                while (cursor.moveToNext()) {
                    // A SQL NULL, or a query without the seen/presentation join, becomes a null Long
                    // before DateConverter sees it. The same pattern covers publishedAt and updatedAt.
                    Date seenAt = DateConverter.toDate(seenAtColumn == -1 || cursor.isNull(seenAtColumn) ? null : Long.valueOf(cursor.getLong(seenAtColumn)));
                    Date presentationDate = DateConverter.toDate(presentationDateColumn == -1 || cursor.isNull(presentationDateColumn) ? null : Long.valueOf(cursor.getLong(presentationDateColumn)));
                    long id = cursor.getLong(idColumn);
                    long widgetId = cursor.getLong(widgetIdColumn);
                    String internalTags = cursor.getString(internalTagsColumn);
                    String tagsValue = cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn);
                    // A NULL tags column is passed on as null, and if splitCsv then returns null,
                    // the whole call fails with IllegalStateException instead of returning partial
                    // results.
                    List<String> tags = CsvConverter.splitCsv(tagsValue);
                    if (tags == null) {
                        throw new IllegalStateException(
                                "Expected NON-NULL 'java.util.List<java.lang.String>', but it"
                                        + " was NULL.");
                    }
                    String contentType = cursor.getString(contentTypeColumn);
                    String handle = cursor.isNull(handleColumn) ? null : cursor.getString(handleColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    String url = cursor.isNull(urlColumn) ? null : cursor.getString(urlColumn);
                    Integer liveValue = cursor.isNull(liveColumn) ? null : Integer.valueOf(cursor.getInt(liveColumn));
                    // This keeps three states: NULL stays null, 0 becomes false, and any other
                    // value, such as 1 or 5, becomes true; published uses the same mapping.
                    Boolean live = liveValue == null ? null : Boolean.valueOf(liveValue.intValue() != 0);
                    String originalPoster = cursor.isNull(originalPosterColumn) ? null : cursor.getString(originalPosterColumn);
                    String resizedPoster = cursor.isNull(resizedPosterColumn) ? null : cursor.getString(resizedPosterColumn);
                    String thumbnail = cursor.isNull(thumbnailColumn) ? null : cursor.getString(thumbnailColumn);
                    String posterPortrait = cursor.isNull(posterPortraitColumn) ? null : cursor.getString(posterPortraitColumn);
                    String posterLandscape = cursor.isNull(posterLandscapeColumn) ? null : cursor.getString(posterLandscapeColumn);
                    String posterSquare = cursor.isNull(posterSquareColumn) ? null : cursor.getString(posterSquareColumn);
                    String content = cursor.isNull(contentColumn) ? null : cursor.getString(contentColumn);
                    String deeplink = cursor.isNull(deeplinkColumn) ? null : cursor.getString(deeplinkColumn);
                    Integer publishedValue = cursor.isNull(publishedColumn) ? null : Integer.valueOf(cursor.getInt(publishedColumn));
                    Boolean published = publishedValue == null ? null : Boolean.valueOf(publishedValue.intValue() != 0);
                    // The date columns are read without the -1 check used for seenAt and
                    // presentationDate, so the query must always select them.
                    Date publishedAt = DateConverter.toDate(cursor.isNull(publishedAtColumn) ? null : Long.valueOf(cursor.getLong(publishedAtColumn)));
                    Date updatedAt = DateConverter.toDate(cursor.isNull(updatedAtColumn) ? null : Long.valueOf(cursor.getLong(updatedAtColumn)));
                    StoryType storyType;
                    // A NULL story type stays null, but text that is not an exact match, such as
                    // "ad" in lower case, throws and aborts the whole list.
                    if (cursor.isNull(storyTypeColumn)) {
                        storyType = null;
                    } else {
                        String storyTypeName = cursor.getString(storyTypeColumn);
                        switch (storyTypeName) {
                            case "DEFAULT":
                                storyType = StoryType.DEFAULT;
                                break;
                            case "AD":
                                storyType = StoryType.AD;
                                break;
                            case "CUSTOM_AD":
                                storyType = StoryType.CUSTOM_AD;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + storyTypeName);
                        }
                    }
                    Integer position = cursor.isNull(positionColumn) ? null : Integer.valueOf(cursor.getInt(positionColumn));
                    Double totalDuration;
                    // NULL stays null, so a missing duration is kept apart from a stored 0.0.
                    if (cursor.isNull(totalDurationColumn)) {
                        totalDuration = null;
                    } else {
                        totalDuration = Double.valueOf(cursor.getDouble(totalDurationColumn));
                    }
                    String posterVideo = cursor.isNull(posterVideoColumn) ? null : cursor.getString(posterVideoColumn);
                    // Each row produces one StoryItemModel whose seen and presentation dates sit
                    // beside the entity, not inside it.
                    arrayList.add(new StoryItemModel(new StoryEntity(id, widgetId, internalTags, tags, contentType, handle, name, url, live, originalPoster, resizedPoster, thumbnail, posterPortrait, posterLandscape, posterSquare, content, deeplink,
                            published, publishedAt, updatedAt, storyType, position, totalDuration, posterVideo), seenAt, presentationDate));
                }
                // This is reached only after every row mapped; any exception in the loop skips it,
                // and the transaction then ends without commit.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // Runs whether mapping succeeded or threw; the query must not be reused after
                // release.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
