/*
 * When called, runs a prepared query once and reads the first row into a BaseTemplateEntity. If
 * the query matches no row, it returns null. The statement is released at the end of call, so each
 * instance can be used only once.
 */
package app.stories.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.calbedex.android_sdk.db.CytezoDatabase_Impl;

import entity.BaseTemplateEntity;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class BaseTemplateQuery implements Callable<BaseTemplateEntity> {
    public final RoomSQLiteQuery query;

    public final WidgetDaos dao;
    public BaseTemplateQuery(final WidgetDaos dao, final RoomSQLiteQuery _statement) {
        this.dao = dao;
        this.query = _statement;
    }

    @Override
    public BaseTemplateEntity call() {
        CytezoDatabase_Impl database = this.dao.database;
        RoomSQLiteQuery statement = query;
        // The false argument asks DBUtil.query not to copy the cursor. BaseTemplateQuery uses only
        // the first row in any case.
        Cursor _cursor = DBUtil.query(database, statement, false);
        BaseTemplateEntity _tmpResult;
        try {
            long _tmpId;
            String _tmpHtml;
            if (_cursor.moveToFirst()) {
                // Columns are read by position, so the query must select id first and html second.
                _tmpId = _cursor.getLong(0);
                _tmpHtml = _cursor.getString(1);
                _tmpResult = new BaseTemplateEntity(_tmpId, _tmpHtml);
            } else {
                _tmpResult = null;
            }
        } finally {
            // The cursor is closed and the statement released even when reading throws. After
            // release, this query must not be run again.
            _cursor.close();
            statement.release();
        }
        return _tmpResult;
    }
}
