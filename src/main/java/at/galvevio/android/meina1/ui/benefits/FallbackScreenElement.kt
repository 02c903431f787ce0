/*
 * Data for one fallback card. The JSON "image" key is read into the mutable iconUrl, and title is
 * the only required field.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonAlias

data class FallbackScreenElement(
    @JsonAlias("image") var iconUrl: String?,
    val title: String,
    val description: String?,
    val url: String?,
) : ServiceData()
