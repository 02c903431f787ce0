/*
 * Holds one widget's settings as a data class; generated equals and hashCode cover every
 * constructor property, collections included.
 */
package entity

import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.shared.WidgetType
import java.util.Date

/**
 * tags and contentType are var and the collections are mutable, so changing either alters hashCode
 * while the instance sits in a hash-based set or map.
 */
data class WidgetEntity constructor(val id: Long, val accountId: String?, val arrowStyle: String?, val autoplay: Boolean, val autoplayDelay: Int, val backgroundColor: String?, val itemEffect: String?, val name: String, val openLinksInModal: Boolean, val openLinksInModalDesktop: Boolean, val planName: String?, val published: Boolean, val showTitle: Boolean, val skipBookend: Boolean, var tags: String, var contentType: String, val defaultDirection: String?, val type: WidgetType?, val experienceType: WidgetExperienceType?, val widgetTitle: String?, val updatedAt: Date?, val additionalProps: String?, val altCdnUrls: MutableMap<String, String>?, val gridColumnsCount: Int?, val additionalPropsMobile: MutableList<String>?, val serverTags: MutableList<String>)
