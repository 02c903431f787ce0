/*
 * Reads one ad configuration inside a database transaction and turns the stored provider text into
 * the AdsConfigProvider enum. call() opens the transaction, runs the query, maps the row, and then
 * closes the cursor, releases the query and ends the transaction, in that order, even when mapping
 * fails. The query is released at the end, so each instance serves only one call.
 */
package app.stories.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.calbedex.android_sdk.shared.AdsConfigProvider;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import entity.AdConfigEntity;

import java.util.concurrent.Callable;

/**
 * Builds one AdConfigEntity from the first result row, or returns null when the query yields no
 * rows.
 */
public final class AdsConfigQuery implements Callable {
    public final StoryDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AdsConfigQuery(StoryDaoImpl story, RoomSQLiteQuery query) {
        this.dao = story;
        this.query = query;
    }

    @Override
    public final Object call() {
        AdsConfigProvider adsConfigProvider;
        RoomDatabase database = this.dao.database;
        // The outer finally always ends this transaction, and it commits only if
        // setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, false);
            try {
                // Indices are looked up by column name, so the order of the selected columns does
                // not matter, but every one of these columns is read below.
                int widgetIdColumn = CursorUtil.getColumnIndex(cursor, "widgetId");
                int providerColumn = CursorUtil.getColumnIndex(cursor, "provider");
                int startAdsAtColumn = CursorUtil.getColumnIndex(cursor, "startAdsAt");
                int frequencyColumn = CursorUtil.getColumnIndex(cursor, "frequency");
                int maxCountColumn = CursorUtil.getColumnIndex(cursor, "maxCount");
                int enabledColumn = CursorUtil.getColumnIndex(cursor, "enabled");
                int adLabelColumn = CursorUtil.getColumnIndex(cursor, "adLabel");
                int adLabelBackgroundColumn = CursorUtil.getColumnIndex(cursor, "adLabelBackground");
                int adLabelColorColumn = CursorUtil.getColumnIndex(cursor, "adLabelColor");
                int allowAdSkipColumn = CursorUtil.getColumnIndex(cursor, "allowAdSkip");
                int minAutoAdvanceColumn = CursorUtil.getColumnIndex(cursor, "minAutoAdvance");
                int adLabelFontSizeColumn = CursorUtil.getColumnIndex(cursor, "adLabelFontSize");
                int adUnitPathColumn = CursorUtil.getColumnIndex(cursor, "adUnitPath");
                AdConfigEntity adsConfig = null;
                // Only the first row is mapped and any further rows are ignored.
                if (cursor.moveToFirst()) {
                    long widgetId = cursor.getLong(widgetIdColumn);
                    String providerName = cursor.getString(providerColumn);
                    // Matching is exact and case sensitive: "ADSENSE" maps, while "adsense" throws
                    // IllegalArgumentException, and a NULL provider makes the string switch throw
                    // NullPointerException.
                    switch (providerName) {
                        case "ADMANAGER":
                            adsConfigProvider = AdsConfigProvider.ADMANAGER;
                            break;
                        case "ADSENSE":
                            adsConfigProvider = AdsConfigProvider.ADSENSE;
                            break;
                        case "CYTEZO":
                            adsConfigProvider = AdsConfigProvider.CYTEZO;
                            break;
                        case "CUSTOM":
                            adsConfigProvider = AdsConfigProvider.CUSTOM;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + providerName);
                    }
                    // Integer flags become booleans by comparing with zero, so enabled = 0 gives
                    // false and 1, or any other non-zero value, gives true.
                    adsConfig = new AdConfigEntity(widgetId, adsConfigProvider, cursor.getInt(startAdsAtColumn), cursor.getInt(frequencyColumn), cursor.getInt(maxCountColumn), cursor.getInt(enabledColumn) != 0, cursor.getString(adLabelColumn),
                            cursor.getString(adLabelBackgroundColumn), cursor.getString(adLabelColorColumn), cursor.getInt(allowAdSkipColumn) != 0, cursor.getInt(minAutoAdvanceColumn), cursor.getInt(adLabelFontSizeColumn), cursor.getString(adUnitPathColumn));
                }
                // An exception above skips this step, so endTransaction then rolls back instead of
                // committing.
                database.setTransactionSuccessful();
                return adsConfig;
            } finally {
                // Runs on success and on failure; release hands the query back to Room's pool, so
                // it must not be used after this.
                cursor.close();
                this.query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
