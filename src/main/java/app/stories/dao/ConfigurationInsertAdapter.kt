/*
 * Turns a ConfigurationEntity into one row of the configurations table for Room's insertion
 * adapter. createQuery gives the statement, and bind fills its placeholders by index. Adding a
 * column therefore means changing the column list, the placeholder count and the bind indexes
 * together. Nullable text fields bind SQL NULL when absent, and booleans become 1 or 0. Enum-like
 * fields are stored as a string taken from the enum (align, pos or value), and only the position
 * fields are lowercased.
 */
package app.stories.dao

import androidx.room.EntityInsertionAdapter
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import entity.ConfigurationEntity
import java.util.Locale
import androidx.sqlite.db.SupportSQLiteStatement

class ConfigurationInsertAdapter(val converters: StoryDaoImpl, database: CytezoDatabase_Impl) :
    EntityInsertionAdapter<ConfigurationEntity>(database) {
    /**
     * INSERT OR REPLACE overwrites the existing row for the same key. There are 51 placeholders,
     * and their column order must match the bind indexes in bind exactly.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `configurations` (`widgetId`,`background`,`itemImgHeight`,`itemImgWidth`,`itemRadius`,`itemRadiusUnit`,`itemFontSize`,`itemColor`,`itemTextAlign`,`itemTitleShow`,`itemBorderWidth`,`itemBorderColor`,`itemBorderPadding`,`itemOverlayColor`,`itemOverlayOpacity`,`itemSeenOpacity`,`itemSeenBorderColor`,`itemSeenBorderWidth`,`itemMarkAsSeen`,`itemLiveLabel`,`itemLiveBackground`,`itemLiveColor`,`itemLiveLabelSize`,`itemLiveBorderWidth`,`itemLiveBorderColor`,`itemLiveLabelPosition`,`itemNewLabelShow`,`itemNewLabel`,`itemNewBackground`,`itemNewColor`,`itemNewLabelPosition`,`itemNewLabelSize`,`borderRadius`,`borderWidth`,`borderColor`,`title`,`showTitle`,`titleSize`,`titleColor`,`storyTextPosition`,`verticalSpacing`,`horizontalSpacing`,`itemsGap`,`headerBorderSize`,`headerBorderColor`,`headerAlign`,`modalBackground`,`modalBtnWidth`,`modalBtnHeight`,`modalBtnBackground`,`modalBtnFill`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Fields bound with bindLong, or with bindString outside a let block, go in directly. Each
     * nullable field goes through a let block that chooses bindNull or bindString for the same
     * index.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ConfigurationEntity) {
        val story = entity
        // Indexes start at 1, as SupportSQLiteStatement requires, so widgetId takes index 1.
        statement.bindLong(1, story.widgetId)
        // The let block only names the value; a null background stores NULL, not an empty string.
        story.background.let {
            if (it == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, it)
            }
        }
        // Image height, width, radius and font size are bound as plain longs with no unit; the
        // radius unit is stored separately at index 6.
        statement.bindLong(3, story.itemImgHeight)
        statement.bindLong(4, story.itemImgWidth)
        statement.bindLong(5, story.itemRadius)
        story.itemRadiusUnit.let {
            if (it == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, it)
            }
        }
        statement.bindLong(7, story.itemFontSize)
        story.itemColor.let {
            if (it == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, it)
            }
        }
        // The safe call makes a null itemTextAlign and a null align both store NULL. Otherwise the
        // align string is stored as it is, without lowercasing.
        story.itemTextAlign?.align.let {
            if (it == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, it)
            }
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the same holds for
        // every flag below.
        statement.bindLong(10, if (story.itemTitleShow) 1L else 0L)
        statement.bindLong(11, story.itemBorderWidth)
        story.itemBorderColor.let {
            if (it == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, it)
            }
        }
        statement.bindLong(13, story.itemBorderPadding)
        story.itemOverlayColor.let {
            if (it == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, it)
            }
        }
        // Opacity values are bound as whole numbers with no conversion, so their scale is whatever
        // the entity holds.
        statement.bindLong(15, story.itemOverlayOpacity)
        statement.bindLong(16, story.itemSeenOpacity)
        story.itemSeenBorderColor.let {
            if (it == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, it)
            }
        }
        statement.bindLong(18, story.itemSeenBorderWidth)
        statement.bindLong(19, if (story.itemMarkAsSeen) 1L else 0L)
        story.itemLiveLabel.let {
            if (it == null) {
                statement.bindNull(20)
            } else {
                statement.bindString(20, it)
            }
        }
        story.itemLiveBackground.let {
            if (it == null) {
                statement.bindNull(21)
            } else {
                statement.bindString(21, it)
            }
        }
        story.itemLiveColor.let {
            if (it == null) {
                statement.bindNull(22)
            } else {
                statement.bindString(22, it)
            }
        }
        // Live label size and border width are non-null longs bound directly; only the live label
        // text fields can be NULL.
        statement.bindLong(23, story.itemLiveLabelSize)
        statement.bindLong(24, story.itemLiveBorderWidth)
        story.itemLiveBorderColor.let {
            if (it == null) {
                statement.bindNull(25)
            } else {
                statement.bindString(25, it)
            }
        }
        story.itemLiveLabelPosition?.pos?.lowercase(Locale.ROOT).let {
            if (it == null) {
                statement.bindNull(26)
            } else {
                statement.bindString(26, it)
            }
        }
        statement.bindLong(27, if (story.itemNewLabelShow) 1L else 0L)
        story.itemNewLabel.let {
            if (it == null) {
                statement.bindNull(28)
            } else {
                statement.bindString(28, it)
            }
        }
        story.itemNewBackground.let {
            if (it == null) {
                statement.bindNull(29)
            } else {
                statement.bindString(29, it)
            }
        }
        story.itemNewColor.let {
            if (it == null) {
                statement.bindNull(30)
            } else {
                statement.bindString(30, it)
            }
        }
        // Same lowercasing and null rule as the live label position, here for the new label
        // position at index 31.
        story.itemNewLabelPosition?.pos?.lowercase(Locale.ROOT).let {
            if (it == null) {
                statement.bindNull(31)
            } else {
                statement.bindString(31, it)
            }
        }
        // New label size, border radius and border width are non-null longs at indexes 32 to 34.
        statement.bindLong(32, story.itemNewLabelSize)
        statement.bindLong(33, story.borderRadius)
        statement.bindLong(34, story.borderWidth)
        story.borderColor.let {
            if (it == null) {
                statement.bindNull(35)
            } else {
                statement.bindString(35, it)
            }
        }
        story.title.let {
            if (it == null) {
                statement.bindNull(36)
            } else {
                statement.bindString(36, it)
            }
        }
        statement.bindLong(37, if (story.showTitle) 1L else 0L)
        statement.bindLong(38, story.titleSize)
        story.titleColor.let {
            if (it == null) {
                statement.bindNull(39)
            } else {
                statement.bindString(39, it)
            }
        }
        // Same Locale.ROOT lowercasing and null rule for the story text position at index 40.
        story.storyTextPosition?.pos?.lowercase(Locale.ROOT).let {
            if (it == null) {
                statement.bindNull(40)
            } else {
                statement.bindString(40, it)
            }
        }
        // Vertical spacing, horizontal spacing, item gap and header border size fill indexes 41 to
        // 44 as non-null longs.
        statement.bindLong(41, story.verticalSpacing)
        statement.bindLong(42, story.horizontalSpacing)
        statement.bindLong(43, story.itemsGap)
        statement.bindLong(44, story.headerBorderSize)
        story.headerBorderColor.let {
            if (it == null) {
                statement.bindNull(45)
            } else {
                statement.bindString(45, it)
            }
        }
        // headerAlign is stored through its value string, not lowercased, and as NULL when absent.
        story.headerAlign?.value.let {
            if (it == null) {
                statement.bindNull(46)
            } else {
                statement.bindString(46, it)
            }
        }
        story.modalBackground.let {
            if (it == null) {
                statement.bindNull(47)
            } else {
                statement.bindString(47, it)
            }
        }
        // Modal button width and height are plain longs; the remaining text fields follow the
        // NULL-or-string rule.
        statement.bindLong(48, story.modalBtnWidth)
        statement.bindLong(49, story.modalBtnHeight)
        story.modalBtnBackground.let {
            if (it == null) {
                statement.bindNull(50)
            } else {
                statement.bindString(50, it)
            }
        }
        // modalBtnFill takes index 51, the last one, which must stay equal to the placeholder
        // count in createQuery.
        story.modalBtnFill.let {
            if (it == null) {
                statement.bindNull(51)
            } else {
                statement.bindString(51, it)
            }
        }
    }
}
