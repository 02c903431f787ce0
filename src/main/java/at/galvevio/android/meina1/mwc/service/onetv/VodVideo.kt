/*
 * Describes one video-on-demand entry: its title, rental or purchase type, timestamp, display text
 * for that time, charge and an optional quality label.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonFormat.Shape.STRING

import java.util.Date

/**
 * The date pattern needs a literal T and a numeric zone offset such as +0100 to parse.
 */
data class VodVideo(val title : String,
               val type : VoDVideoType,
               @JsonFormat(shape = STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ") val date : Date,
               val dateFormatted : String,
               val charge : Double,
               val qualitiy : String?) : ServiceData()
