/*
 * Pairs a tracking category and a label as a value object whose equality and hash depend only on
 * those two strings.
 */
package app.cards.model

class CardTrackingInfo(
    val category: String,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardTrackingInfo) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (label != other.label) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        // For category "a" and label "b", this gives 31*97+98 = 3105.
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardTrackingInfo(category=$category, label=$label)"
    }
}
