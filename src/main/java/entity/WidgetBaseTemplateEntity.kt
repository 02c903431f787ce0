/*
 * Carries the base widget template's mode, script URL, last hash and hasNext flag, with
 * hand-written equality and hashing over those four values so that equal instances hash alike.
 */
package entity

class WidgetBaseTemplateEntity constructor(
    @JvmField val mode: String,
    @JvmField val baseWidgetJsUrl: String,
    @JvmField val baseTemplateLastHash: String,
    @JvmField val hasNext: Boolean
) {

    // The id is always 1: there is a single base template row.
    override fun toString(): String {
        return "WidgetBaseTemplateEntity(id=1, mode=$mode, baseWidgetJsUrl=$baseWidgetJsUrl, baseTemplateLastHash=$baseTemplateLastHash, hasNext=$hasNext)";
    }

    override fun hashCode(): Int {
        val PRIME = 31;
        // Long 1 hashes to 1, so result starts at 31; each string field's hash is then added and
        // the sum multiplied by 31, wrapping on Int overflow.
        var result = 1L.hashCode() * PRIME;
        result = (result + mode.hashCode()) * PRIME;
        result = (result + baseWidgetJsUrl.hashCode()) * PRIME;
        result = (result + baseTemplateLastHash.hashCode()) * PRIME;
        // hasNext is added without the multiplier, contributing 1231 or 1237.
        return hasNext.hashCode() + result;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is WidgetBaseTemplateEntity) return false;
        val otherEntity = other;
        if (
            this.mode != otherEntity.mode ||
            this.baseWidgetJsUrl != otherEntity.baseWidgetJsUrl ||
            this.baseTemplateLastHash != otherEntity.baseTemplateLastHash ||
            this.hasNext != otherEntity.hasNext
        )
            return false;

        return true;
    }

}
