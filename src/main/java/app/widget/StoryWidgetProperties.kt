/*
 * Carries three optional story dimensions, compared and hashed by value, with null treated as an
 * ordinary value.
 */
package app.widget

public class StoryWidgetProperties(
    public val storyWidth: Int?,
    public val storyHeight: Int?,
    public val storyRadius: Int?
) {
    /**
     * After the identity and type checks, each Int is compared with the null-safe != of Kotlin, so
     * two nulls match and null never matches a number.
     */
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is StoryWidgetProperties) {
            return false;
        } else {
            if (this.storyWidth != (other as StoryWidgetProperties).storyWidth) {
                return false;
            } else if (this.storyHeight != other.storyHeight) {
                return false;
            } else if (this.storyRadius != other.storyRadius) {
                return false;
            } else {
                return true;
            }
        }
    }

    public override fun toString(): String {
        return "CyteZoWidgetProperties(storyWidth=" + this.storyWidth + ", storyHeight=" + this.storyHeight + ", storyRadius=" + this.storyRadius + ")";
    }

    /**
     * A null counts as 0; width 1, height 2 and no radius give (1*31+2)*31+0 = 1023.
     */
    public override fun hashCode(): Int {
        var result = this.storyWidth?.hashCode() ?: 0;
        result = result * 31 + (this.storyHeight?.hashCode() ?: 0);
        result = result * 31 + (this.storyRadius?.hashCode() ?: 0);
        return result;
    }
}
