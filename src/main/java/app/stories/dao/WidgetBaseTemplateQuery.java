/*
 * Reads the stored widget base template and builds a WidgetBaseTemplate from the first row, or
 * returns null when there is none. Unlike the other queries here, it runs without a transaction.
 */
package app.stories.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.calbedex.android_sdk.db.CytezoDatabase_Impl;
import com.calbedex.android_sdk.network.model.WidgetBaseTemplate;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class WidgetBaseTemplateQuery implements Callable {
    public WidgetBaseTemplateQuery(ConfigDaos configDaos, RoomSQLiteQuery query) {
        this.dao = configDaos;
        this.query = query;
    }

    public final ConfigDaos dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        CytezoDatabase_Impl database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        // Starts false and is overwritten only when a row exists.
        boolean hasNext = false;
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            if (cursor.moveToFirst()) {
                // Columns are read by position, so the query must select mode, script URL, last
                // hash and the hasNext flag in exactly this order.
                String mode = cursor.getString(0);
                String baseWidgetJsUrl = cursor.getString(1);
                String baseTemplateLastHash = cursor.getString(2);
                // The stored integer flag becomes true for any non-zero value.
                hasNext = cursor.getInt(3) != 0;
                return new WidgetBaseTemplate(mode, baseWidgetJsUrl, baseTemplateLastHash, hasNext);
            }
        } finally {
            // Runs before the return above takes effect, so the cursor and query are freed on the
            // found, empty and failing paths alike.
            cursor.close();
            query.release();
        }
        // Reached only when the cursor has no rows.
        return null;
    }
}
