/*
 * Holds the fallback elements shown when there are no benefits. @JsonAlias lets Jackson also read
 * them from a "listItems" key.
 */
package at.galvevio.android.meina1.ui.benefits

import com.fasterxml.jackson.annotation.JsonAlias
import java.io.Serializable

data class BenefitsEmptyScreenItem(
    @JsonAlias("listItems") val emptyScreenContent: List<FallbackScreenElement>,
) : BenefitsListItem(
    0
), Serializable {
    override fun getId(): Int {
        return this.hashCode()
    }

    override fun getType(): Int {
        return 2
    }
}
