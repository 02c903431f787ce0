/*
 * One overlay page's caption, body and URL, each nullable and Serializable for bundles.
 */
package at.galvevio.android.meina1.ui.main

import java.io.Serializable

data class ViewpagerOverlayItem(
    val caption: String?,
    val body: String?,
    val url: String?,
) : Serializable
