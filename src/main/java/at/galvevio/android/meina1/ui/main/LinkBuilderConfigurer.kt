/*
 * Markwon plugin that sends every link tap in rendered text to a LinkClickHandler for the given
 * More page.
 */
package at.galvevio.android.meina1.ui.main

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration

internal class LinkBuilderConfigurer(private val fragment: MoreFragment) : AbstractMarkwonPlugin() {

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver(LinkClickHandler(fragment, this, builder))
    }
}
