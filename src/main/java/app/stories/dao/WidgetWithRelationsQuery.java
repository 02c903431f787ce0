/*
 * Loads one widget row together with its configuration, its ad configuration and its font list as
 * a WidgetMeta. All of this happens inside a transaction, so the widget rows and any queries the
 * dao's loaders make run in the same transaction. It first scans every returned row to collect
 * widget ids and hands id-keyed maps to the three loaders. It then builds the result from the
 * first row only, looking up that row's related values by id. It returns null when the query
 * yields no rows. The statement is released at the end, so each instance runs once.
 */
package app.stories.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.LongSparseArray;

import com.calbedex.android_sdk.shared.WidgetExperienceType;
import com.calbedex.android_sdk.shared.WidgetType;

import convert.CsvConverter;
import convert.DateConverter;
import convert.MapConverter;

import entity.AdConfigEntity;
import entity.ConfigurationEntity;
import entity.WidgetEntity;

import entity.WidgetMeta;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class WidgetWithRelationsQuery implements Callable<WidgetMeta> {
    public final RoomSQLiteQuery query;
    public final StoryDaoImpl dao;

    public WidgetWithRelationsQuery(StoryDaoImpl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this.query = _statement;
    }

    @Override
    public WidgetMeta call() throws JSONException {
        WidgetEntity _tmpWidget;
        StoryDaoImpl storyDaoImpl = this.dao;
        RoomSQLiteQuery _statement = this.query;
        RoomDatabase _db = storyDaoImpl.database;
        // The transaction begins before the query, so the loader calls further down run inside it
        // and see the same database state as the widget rows read here.
        _db.beginTransaction();
        try {
            ConfigurationEntity _tmpmItem;
            AdConfigEntity _tmpmAdditional;
            ArrayList _tmpFonts;
            // The cursor is opened inside the transaction. The inner finally closes it and
            // releases the statement before the outer finally ends the transaction.
            Cursor _cursor = DBUtil.query(_db, _statement, true);
            try {
                // Column indexes are looked up by name once. getColumnIndexOrThrow fails straight
                // away if the query does not select a column, so the SELECT must include all 26
                // names listed here.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                int _cursorIndexOfArrowStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "arrowStyle");
                int _cursorIndexOfAutoplay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
                int _cursorIndexOfAutoplayDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplayDelay");
                int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                int _cursorIndexOfItemEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "itemEffect");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfOpenLinksInModal = CursorUtil.getColumnIndexOrThrow(_cursor, "openLinksInModal");
                int _cursorIndexOfOpenLinksInModalDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "openLinksInModalDesktop");
                int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
                int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "showTitle");
                int _cursorIndexOfSkipBookend = CursorUtil.getColumnIndexOrThrow(_cursor, "skipBookend");
                int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                int _cursorIndexOfDefaultDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDirection");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                int _cursorIndexOfExperienceType = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceType");
                int _cursorIndexOfWidgetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetTitle");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                int _cursorIndexOfAdditionalProps = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalProps");
                int _cursorIndexOfAltCdnUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "altCdnUrls");
                int _cursorIndexOfGridColumnsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gridColumnsCount");
                int _cursorIndexOfAdditionalPropsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPropsMobile");
                int _cursorIndexOfServerTags = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTags");
                // There is one map per relation, keyed by widget id. The configuration and ad
                // config maps start with null values. The fonts map starts each id with an empty
                // ArrayList that the font loader can fill.
                LongSparseArray _collectionAlt = new LongSparseArray();
                LongSparseArray _collectionItem = new LongSparseArray();
                LongSparseArray _collectionFonts = new LongSparseArray();
                long _tmpKey;
                // Collect the widget ids first so the related rows can be loaded in bulk.
                while (_cursor.moveToNext()) {
                    // For example, rows with ids 7, 9, 7 leave keys 7 and 9 in each map. Repeating
                    // a null put is harmless, and the containsKey check keeps the first list for
                    // id 7 instead of replacing it.
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    _collectionAlt.put(_tmpKey, null);
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    _collectionItem.put(_tmpKey, null);
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionFonts.containsKey(_tmpKey)) {
                        _collectionFonts.put(_tmpKey, new ArrayList());
                    }
                }
                // Rewinds the cursor after the id scan, so the row reading below starts again from
                // the top.
                _cursor.moveToPosition(-1);
                // The loaders run before any row becomes an entity, and each receives the full set
                // of collected ids. Whatever they leave under an id is read back when the result
                // is built.
                storyDaoImpl.loadConfigurations(_collectionAlt);
                storyDaoImpl.loadAdConfigs(_collectionItem);
                storyDaoImpl.loadFonts(_collectionFonts);
                WidgetMeta _result;
                // Only the first row becomes the result. Ids from later rows were still passed to
                // the loaders, but their data is not returned.
                if (_cursor.moveToFirst()) {
                    long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpAccountId;
                    // Nullable text columns are checked with isNull first and become Java null.
                    // name, tags and contentType are read without that check and taken as the
                    // cursor returns them.
                    if (_cursor.isNull(_cursorIndexOfAccountId)) {
                        _tmpAccountId = null;
                    } else {
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                    }
                    String _tmpArrowStyle;
                    if (_cursor.isNull(_cursorIndexOfArrowStyle)) {
                        _tmpArrowStyle = null;
                    } else {
                        _tmpArrowStyle = _cursor.getString(_cursorIndexOfArrowStyle);
                    }
                    boolean _tmpAutoplay;
                    // Booleans are stored as integers and any non-zero value counts as true: 1 and
                    // 5 both give true, and only 0 gives false.
                    _tmpAutoplay = _cursor.getInt(_cursorIndexOfAutoplay) != 0;
                    int _tmpAutoplayDelay;
                    _tmpAutoplayDelay = _cursor.getInt(_cursorIndexOfAutoplayDelay);
                    String _tmpBackgroundColor;
                    if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                        _tmpBackgroundColor = null;
                    } else {
                        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                    }
                    String _tmpItemEffect;
                    if (_cursor.isNull(_cursorIndexOfItemEffect)) {
                        _tmpItemEffect = null;
                    } else {
                        _tmpItemEffect = _cursor.getString(_cursorIndexOfItemEffect);
                    }
                    String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    boolean _tmpOpenLinksInModal;
                    _tmpOpenLinksInModal = _cursor.getInt(_cursorIndexOfOpenLinksInModal) != 0;
                    boolean _tmpOpenLinksInModalDesktop;
                    _tmpOpenLinksInModalDesktop = _cursor.getInt(_cursorIndexOfOpenLinksInModalDesktop) != 0;
                    String _tmpPlanName;
                    if (_cursor.isNull(_cursorIndexOfPlanName)) {
                        _tmpPlanName = null;
                    } else {
                        _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
                    }
                    boolean _tmpPublished;
                    _tmpPublished = _cursor.getInt(_cursorIndexOfPublished) != 0;
                    boolean _tmpShowTitle;
                    _tmpShowTitle = _cursor.getInt(_cursorIndexOfShowTitle) != 0;
                    boolean _tmpSkipBookend;
                    _tmpSkipBookend = _cursor.getInt(_cursorIndexOfSkipBookend) != 0;
                    String _tmpTags;
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                    String _tmpContentType;
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                    String _tmpDefaultDirection;
                    if (_cursor.isNull(_cursorIndexOfDefaultDirection)) {
                        _tmpDefaultDirection = null;
                    } else {
                        _tmpDefaultDirection = _cursor.getString(_cursorIndexOfDefaultDirection);
                    }
                    Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    WidgetType _tmp_1;
                    // A non-null type of 0 maps to CAROUSEL and any other integer maps to GRID, so
                    // 1 or 3 give GRID. A NULL column gives a null WidgetType.
                    _tmp_1 = _tmpType == null ? null : (_tmpType == 0 ? WidgetType.CAROUSEL : WidgetType.GRID);
                    String _tmp_2;
                    WidgetExperienceType _tmpExperienceType;
                    // experienceType is stored as the constant's name. Only the exact texts SHORTS
                    // and STORY convert, and NULL gives null. Any other text, including a
                    // different letter case such as story, throws IllegalArgumentException, which
                    // leaves the transaction unmarked.
                    if (_cursor.isNull(_cursorIndexOfExperienceType)) {
                        _tmpExperienceType = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfExperienceType);
                        switch (_tmp_2) {
                            case "SHORTS":
                                _tmpExperienceType = WidgetExperienceType.SHORTS;
                                break;
                            case "STORY":
                                _tmpExperienceType = WidgetExperienceType.STORY;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_2);
                        }
                    }
                    String _tmpWidgetTitle;
                    if (_cursor.isNull(_cursorIndexOfWidgetTitle)) {
                        _tmpWidgetTitle = null;
                    } else {
                        _tmpWidgetTitle = _cursor.getString(_cursorIndexOfWidgetTitle);
                    }
                    Long _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    }
                    Date _tmpUpdatedAt;
                    // updatedAt is read as a boxed Long so that a NULL column reaches
                    // DateConverter.toDate as null instead of as 0.
                    _tmpUpdatedAt = DateConverter.toDate(_tmp_3);
                    String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfAdditionalProps)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfAdditionalProps);
                    }
                    String _tmpAdditionalProps;
                    // additionalProps needs no conversion. The raw text, or null, is passed to the
                    // entity unchanged.
                    _tmpAdditionalProps = _tmp_4;
                    LinkedHashMap _tmpAltCdnUrls;
                    String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfAltCdnUrls)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfAltCdnUrls);
                    }
                    // MapConverter.toMap is called only when the column holds text. A NULL column
                    // gives a null map without calling the converter.
                    if (_tmp_5 == null) {
                        _tmpAltCdnUrls = null;
                    } else {
                        _tmpAltCdnUrls = MapConverter.toMap(_tmp_5);
                    }
                    Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfGridColumnsCount)) {
                        _tmp_6 = null;
                    } else {
                        // gridColumnsCount is kept as a boxed Integer, so a NULL column stays null
                        // instead of reading as 0.
                        _tmp_6 = _cursor.getInt(_cursorIndexOfGridColumnsCount);
                    }
                    List _tmpAdditionalPropsMobile;
                    String _tmpString2 = null;
                    if (!_cursor.isNull(_cursorIndexOfAdditionalPropsMobile)) {
                        _tmpString2 = _cursor.getString(_cursorIndexOfAdditionalPropsMobile);
                    }
                    // splitCsv is called even when the column is NULL, in which case it receives
                    // null. Its result is passed on without a check.
                    _tmpAdditionalPropsMobile = CsvConverter.splitCsv(_tmpString2);
                    List _tmpServerTags1;
                    String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfServerTags)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfServerTags);
                    }
                    _tmpServerTags1 = CsvConverter.splitCsv(_tmp_7);
                    // serverTags goes through the same splitting, but the result must not be null.
                    // A null result throws IllegalStateException, which ends the read inside the
                    // transaction without marking it successful.
                    if (_tmpServerTags1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                    }
                    // The arguments follow the column order above, with converted values in place
                    // of raw ones: _tmp_1 for type, _tmpUpdatedAt for updatedAt and _tmp_6 for
                    // gridColumnsCount.
                    WidgetEntity widgetEntity = new WidgetEntity(_tmpId, _tmpAccountId, _tmpArrowStyle, _tmpAutoplay, _tmpAutoplayDelay, _tmpBackgroundColor, _tmpItemEffect, _tmpName, _tmpOpenLinksInModal, _tmpOpenLinksInModalDesktop, _tmpPlanName, _tmpPublished, _tmpShowTitle, _tmpSkipBookend, _tmpTags, _tmpContentType, _tmpDefaultDirection, _tmp_1, _tmpExperienceType, _tmpWidgetTitle, _tmpUpdatedAt, _tmpAdditionalProps, _tmpAltCdnUrls, _tmp_6, _tmpAdditionalPropsMobile, _tmpServerTags1);
                    _tmpWidget = widgetEntity;
                    // Related values are looked up with the same id that served as the map key
                    // during the scan. If a loader left an id unset, the configuration or ad
                    // config reads back as the null placed there earlier.
                    _tmpmItem = (ConfigurationEntity) _collectionAlt.get(_cursor.getLong(_cursorIndexOfId));
                    _tmpmAdditional = (AdConfigEntity) _collectionItem.get(_cursor.getLong(_cursorIndexOfId));
                    _tmpFonts = (ArrayList) _collectionFonts.get(_cursor.getLong(_cursorIndexOfId));
                    _result = new WidgetMeta(_tmpWidget, _tmpmItem, _tmpmAdditional, _tmpFonts);
                } else {
                    _result = null;
                }
                // The transaction is marked successful only after the result is built. Any
                // exception above reaches endTransaction with the transaction still unmarked.
                _db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Releasing the statement here means the same query cannot be run through this
                // callable a second time.
                _statement.release();
            }
        } finally {
            _db.endTransaction();
        }
    }
}
