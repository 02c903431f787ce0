/*
 * Turns a WidgetEntity into one row of the widgets table for Room's insertion adapter, replacing
 * any row with the same key. bind fills the 26 placeholders of createQuery by index, in column
 * order. A column change therefore needs the column list, the placeholder count and the indexes
 * changed together. Besides plain strings, longs and 1-or-0 flags, it converts several fields.
 * type goes through toOrientation and experienceType becomes a fixed name. updatedAt becomes its
 * time value, altCdnUrls becomes JSON text, and two lists become text through
 * CsvConverter.joinCsv.
 */
package app.stories.dao

import androidx.room.EntityInsertionAdapter
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import com.calbedex.android_sdk.shared.WidgetExperienceType
import convert.CsvConverter
import entity.WidgetEntity
import org.json.JSONObject
import androidx.sqlite.db.SupportSQLiteStatement

class WidgetInsertAdapter(val converters: StoryDaoImpl, database: CytezoDatabase_Impl) :
    EntityInsertionAdapter<WidgetEntity>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `widgets` (`id`,`accountId`,`arrowStyle`,`autoplay`,`autoplayDelay`,`backgroundColor`,`itemEffect`,`name`,`openLinksInModal`,`openLinksInModalDesktop`,`planName`,`published`,`showTitle`,`skipBookend`,`tags`,`contentType`,`defaultDirection`,`type`,`experienceType`,`widgetTitle`,`updatedAt`,`additionalProps`,`altCdnUrls`,`gridColumnsCount`,`additionalPropsMobile`,`serverTags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WidgetEntity) {
        val storyWidget = entity
        // Indexes start at 1, and id is bound first as a non-null long.
        statement.bindLong(1, storyWidget.id)
        storyWidget.accountId.let {
            if (it == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, it)
            }
        }
        storyWidget.arrowStyle.let {
            if (it == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, it)
            }
        }
        // Flags are stored as 1 or 0, here and at indexes 9, 10, 12, 13 and 14.
        statement.bindLong(4, if (storyWidget.autoplay) 1L else 0L)
        // autoplayDelay is widened to a long, with its unit unchanged.
        statement.bindLong(5, storyWidget.autoplayDelay.toLong())
        storyWidget.backgroundColor.let {
            if (it == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, it)
            }
        }
        storyWidget.itemEffect.let {
            if (it == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, it)
            }
        }
        // name, and later tags and contentType, are bound without a null check.
        statement.bindString(8, storyWidget.name)
        statement.bindLong(9, if (storyWidget.openLinksInModal) 1L else 0L)
        statement.bindLong(10, if (storyWidget.openLinksInModalDesktop) 1L else 0L)
        storyWidget.planName.let {
            if (it == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, it)
            }
        }
        statement.bindLong(12, if (storyWidget.published) 1L else 0L)
        statement.bindLong(13, if (storyWidget.showTitle) 1L else 0L)
        statement.bindLong(14, if (storyWidget.skipBookend) 1L else 0L)
        statement.bindString(15, storyWidget.tags)
        statement.bindString(16, storyWidget.contentType)
        storyWidget.defaultDirection.let {
            if (it == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, it)
            }
        }
        // A null type or a null toOrientation result stores NULL; otherwise the returned integer
        // is stored as a long.
        storyWidget.type?.toOrientation().let {
            if (it == null) {
                statement.bindNull(18)
            } else {
                statement.bindLong(18, it.toLong())
            }
        }
        storyWidget.experienceType.let {
            if (it == null) {
                statement.bindNull(19)
            } else {
                // Only STORY and SHORTS map to names; any other value throws
                // IllegalArgumentException, and this entity is not written.
                val experienceType = when (it) {
                    WidgetExperienceType.STORY -> "STORY"
                    WidgetExperienceType.SHORTS -> "SHORTS"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $it")
                }
                statement.bindString(19, experienceType)
            }
        }
        storyWidget.widgetTitle.let {
            if (it == null) {
                statement.bindNull(20)
            } else {
                statement.bindString(20, it)
            }
        }
        // Stores the time value of updatedAt as a long, or NULL when updatedAt is null.
        storyWidget.updatedAt?.time.let {
            if (it == null) {
                statement.bindNull(21)
            } else {
                statement.bindLong(21, it)
            }
        }
        storyWidget.additionalProps.let {
            if (it == null) {
                statement.bindNull(22)
            } else {
                statement.bindString(22, it)
            }
        }

        // A null map is replaced by an empty one, so the column gets "{}" rather than NULL. A map
        // of key k to value v is stored as {"k":"v"}.
        JSONObject(storyWidget.altCdnUrls ?: mapOf<String, String>()).toString().let {
            if (it == null) {
                statement.bindNull(23)
            } else {
                statement.bindString(23, it)
            }
        }

        // gridColumnsCount is nullable, and is widened to a long when present.
        storyWidget.gridColumnsCount.let {
            if (it == null) {
                statement.bindNull(24)
            } else {
                statement.bindLong(24, it.toLong())
            }
        }
        // Stores whatever joinCsv returns for additionalPropsMobile, and NULL when it returns
        // null.
        CsvConverter.joinCsv(storyWidget.additionalPropsMobile).let {
            if (it == null) {
                statement.bindNull(25)
            } else {
                statement.bindString(25, it)
            }
        }
        // Same rule for serverTags, which fills index 26, the last placeholder.
        CsvConverter.joinCsv(storyWidget.serverTags).let {
            if (it == null) {
                statement.bindNull(26)
            } else {
                statement.bindString(26, it)
            }
        }
    }
}
