/*
 * Overlay content with a version, an animation URL and its items, Serializable so it can travel in
 * a Bundle.
 */
package at.galvevio.android.meina1.ui.main

import java.io.Serializable

data class ViewpagerOverlayModel(val version: String, val animationUrl: String,
                                 val items: List<ViewpagerOverlayItem>) : Serializable
