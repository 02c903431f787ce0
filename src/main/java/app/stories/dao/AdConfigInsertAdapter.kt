/*
 * Turns an AdConfigEntity into one row of the adConfigs table for Room's insertion adapter, and
 * INSERT OR REPLACE overwrites a row with the same key. bind fills the 13 placeholders of
 * createQuery by index, in column order. It stores the provider enum as its name and both flags as
 * 1 or 0, and binds every value directly without a null check.
 */
package app.stories.dao

import androidx.room.EntityInsertionAdapter
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import com.calbedex.android_sdk.shared.AdsConfigProvider
import entity.AdConfigEntity
import androidx.sqlite.db.SupportSQLiteStatement

class AdConfigInsertAdapter(val converters: StoryDaoImpl, database: CytezoDatabase_Impl) :
    EntityInsertionAdapter<AdConfigEntity>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `adConfigs` (`widgetId`,`provider`,`startAdsAt`,`frequency`,`maxCount`,`enabled`,`adLabel`,`adLabelBackground`,`adLabelColor`,`allowAdSkip`,`minAutoAdvance`,`adLabelFontSize`,`adUnitPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: AdConfigEntity) {
        val aDsConfig: AdConfigEntity = entity
        statement.bindLong(1, aDsConfig.widgetId)
        // Each known provider maps to its own name, for example ADSENSE to "ADSENSE". Any other
        // value throws IllegalArgumentException before the statement runs, so the entity is not
        // written.
        val provider = when (aDsConfig.provider) {
            AdsConfigProvider.CYTEZO -> "CYTEZO"
            AdsConfigProvider.ADMANAGER -> "ADMANAGER"
            AdsConfigProvider.ADSENSE -> "ADSENSE"
            AdsConfigProvider.CUSTOM -> "CUSTOM"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: ${aDsConfig.provider}")
        }
        statement.bindString(2, provider)
        // startAdsAt, frequency, maxCount and adLabelFontSize are widened to longs; minAutoAdvance
        // is bound as is.
        statement.bindLong(3, aDsConfig.startAdsAt.toLong())
        statement.bindLong(4, aDsConfig.frequency.toLong())
        statement.bindLong(5, aDsConfig.maxCount.toLong())
        // SQLite has no boolean type, so enabled and allowAdSkip are stored as 1 or 0.
        statement.bindLong(6, if (aDsConfig.enabled) 1L else 0L)
        statement.bindString(7, aDsConfig.adLabel)
        statement.bindString(8, aDsConfig.adLabelBackground)
        statement.bindString(9, aDsConfig.adLabelColor)
        statement.bindLong(10, if (aDsConfig.allowAdSkip) 1L else 0L)
        statement.bindLong(11, aDsConfig.minAutoAdvance)
        statement.bindLong(12, aDsConfig.adLabelFontSize.toLong())
        statement.bindString(13, aDsConfig.adUnitPath)
    }
}
