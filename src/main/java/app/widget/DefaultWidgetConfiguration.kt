/*
 * Holds the fixed widget styling values that WidgetConfigResolver falls back to when neither the
 * local theme attributes nor the server configuration supply a setting. Every property is set once
 * in init and there is no constructor argument, so all instances carry identical values and equals
 * and hashCode treat any two as equal. The four constant properties after the init-assigned ones
 * stay out of equals and hashCode, and toString adds fixed entries that no property backs.
 */
package app.widget

import android.graphics.Color
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.TextAlign
import com.calbedex.android_sdk.shared.WidgetType
import com.calbedex.android_sdk.ui.theme.TitleAlign

/**
 * The class is final and has only the implicit no-argument constructor, so callers cannot change
 * these values; to alter a fallback, edit init.
 */
class DefaultWidgetConfiguration {
    /**
     * Colors are packed ARGB Ints as android.graphics.Color uses them, so a negative number only
     * means the top bit of the alpha byte is set.
     */
    val backgroundColor: Int
    val title: String
    val titleSize: Int
    val titleColor: Int
    val titleAlign: TitleAlign
    /**
     * The spacing, image height, border size, live border width and gap defaults are read by
     * WidgetConfigResolver through AttributeUtils.dipToPixels on every call, so they are stored
     * unconverted; text and label sizes are handed out as stored.
     */
    val horizontalSpacing: Int
    val verticalSpacing: Int
    val storyImageHeight: Int
    val storyImageWidth: Int
    val storyImageBorderRadius: Float
    val storyImageBorderSize: Int
    val storyImageBorderColor: Int
    val storyTextPosition: StoryTextPosition
    val storyTextIsVisible: Boolean
    val storyTextSize: Int
    val storyTextColor: Int
    val itemTextAlign: TextAlign
    val progressBarColor: Int
    val itemsGap: Int
    val itemSeenOpacity: Int
    val itemSeenBorderColor: Int
    val itemLiveLabelPosition: LabelPosition
    val itemLiveLabel: String
    val itemLiveLabelSize: Int
    val itemLiveBorderWidth: Int
    val itemLiveBorderColor: Int
    val itemNewLabelPosition: LabelPosition
    val itemNewLabel: String
    val itemNewBackground: Int
    val itemNewColor: Int
    val itemNewLabelSize: Int
    val gridColumnCount: Int
    val widgetType: WidgetType
    /** Constant values of the configuration; its toString prints them as written. */
    val borderRadius: Float = 0.0f
    val borderColor: Int = 0
    val titleBorderColor: Int = 0
    val showSubtitle: Boolean = false

    /**
     * Returns true for the same reference and false for any other type; otherwise it compares all
     * 33 init-assigned properties, the float radius through compareTo, which counts NaN equal to
     * NaN and 0.0f unequal to -0.0f just as Float.hashCode does.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DefaultWidgetConfiguration) {
                return this.backgroundColor == other.backgroundColor && 0.0f == 0.0f && this.title == other.title && null == null && this.titleSize == other.titleSize && this.titleColor == other.titleColor && this.titleAlign == other.titleAlign && this.horizontalSpacing == other.horizontalSpacing && this.verticalSpacing == other.verticalSpacing && this.storyImageHeight == other.storyImageHeight && this.storyImageWidth == other.storyImageWidth && this.storyImageBorderRadius.compareTo(other.storyImageBorderRadius) == 0 && this.storyImageBorderSize == other.storyImageBorderSize && this.storyImageBorderColor == other.storyImageBorderColor && this.storyTextPosition == other.storyTextPosition && this.storyTextIsVisible == other.storyTextIsVisible && null == null && this.storyTextSize == other.storyTextSize && this.storyTextColor == other.storyTextColor && this.itemTextAlign == other.itemTextAlign && this.progressBarColor == other.progressBarColor && this.itemsGap == other.itemsGap && this.itemSeenOpacity == other.itemSeenOpacity && this.itemSeenBorderColor == other.itemSeenBorderColor && this.itemLiveLabelPosition == other.itemLiveLabelPosition && this.itemLiveLabel == other.itemLiveLabel && this.itemLiveLabelSize == other.itemLiveLabelSize && this.itemLiveBorderWidth == other.itemLiveBorderWidth && this.itemLiveBorderColor == other.itemLiveBorderColor && this.itemNewLabelPosition == other.itemNewLabelPosition && this.itemNewLabel == other.itemNewLabel && this.itemNewBackground == other.itemNewBackground && this.itemNewColor == other.itemNewColor && this.itemNewLabelSize == other.itemNewLabelSize && this.gridColumnCount == other.gridColumnCount && this.widgetType == other.widgetType;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the same 33 properties that equals compares into one Int with the multiplier 31, with
     * constant terms placed between them; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var res = ((((this.backgroundColor.hashCode() * 31) + 0) * 31) + 0) * 31;
        // With backgroundColor -1 the line before gives ((-1*31+0)*31+0)*31 = -29791; here 0.0f
        // hashes to 0 and false to 1237, so res becomes (0 + -29791)*31 + 1237 = -922284.
        res = (((0.0f.hashCode() + res) * 31) + false.hashCode());
        res = ((res) + this.title.hashCode()) * 31;
        res = ((res) + this.titleSize) * 31;
        res = ((res) + this.titleColor) * 31;
        res = (((((this.titleAlign.hashCode() +
            res) * 31) + 0) * 31) + 0) * 31;
        res = ((res) + this.horizontalSpacing) * 31;
        res = ((res) + this.verticalSpacing) * 31;
        res = ((res) + this.storyImageHeight) * 31;
        res = ((res) + this.storyImageWidth) * 31;
        res = (this.storyImageBorderRadius.hashCode() + res) * 31;
        res = ((res) + this.storyImageBorderSize) * 31;
        res = ((((res) + this.storyImageBorderColor) * 31) + 0) * 31;
        res = (((this.storyTextPosition.hashCode() + res) * 31) + this.storyTextIsVisible.hashCode()) * 31;
        res = ((res) + this.storyTextSize) * 31;
        res = ((res) + this.storyTextColor) * 31;
        res = (this.itemTextAlign.hashCode() + res) * 31;
        res = ((res) + this.progressBarColor) * 31;
        res = ((((res) + this.itemsGap) * 31) + false.hashCode());
        res = ((res) + this.itemSeenOpacity) * 31;
        res = ((((res) + this.itemSeenBorderColor) * 31) + 0) * 31;
        res = (this.itemLiveLabelPosition.hashCode() + res) * 31;
        res = ((((((res) + this.itemLiveLabel.hashCode())) + 0) * 31) + 0) * 31;
        res = ((res) + this.itemLiveLabelSize) * 31;
        res = ((res) + this.itemLiveBorderWidth) * 31;
        res = ((res) + this.itemLiveBorderColor) * 31;
        res = (((this.itemNewLabelPosition.hashCode() + res) * 31) + false.hashCode());
        res = ((res) + this.itemNewLabel.hashCode());
        res = ((res) + this.itemNewBackground) * 31;
        res = ((res) + this.itemNewColor) * 31;
        res = ((res) + this.itemNewLabelSize) * 31;
        res = ((res) + this.gridColumnCount) * 31;
        // Since every instance has the same values, every instance returns this same number, and a
        // hashed set holds at most one DefaultWidgetConfiguration.
        return this.widgetType.hashCode() + res;
    }

    /**
     * Concatenates the properties under partly different labels, for example backgroundColor as
     * widgetBackgroundColor, inside a DefaultConfiguration(...) wrapper; entries such as
     * widgetBorderWidth=0 and storyTextFont=null are literal text, and the radius prints through
     * Float's toString, so 50.0f shows as 50.0.
     */
    override fun toString(): String {
        return "DefaultConfiguration(widgetBackgroundColor=" + this.backgroundColor + ", widgetBorderWidth=0, widgetBorderColor=0, widgetBorderRadius=0.0, widgetTitleVisible=false, widgetTitle=" + this.title + ", widgetTitleFont=null, widgetTitleSize=" + this.titleSize + ", widgetTitleColor=" + this.titleColor + ", widgetTitleAlign=" + this.titleAlign + ", widgetTitleBorderWidth=0, widgetTitleBorderColor=0, widgetHorizontalSpacing=" + this.horizontalSpacing + ", widgetVerticalSpacing=" + this.verticalSpacing + ", storyImageHeight=" + this.storyImageHeight + ", storyImageWidth=" + this.storyImageWidth + ", storyImageBorderRadius=" + this.storyImageBorderRadius + ", storyImageBorderSize=" + this.storyImageBorderSize + ", storyImageBorderColor=" + this.storyImageBorderColor + ", itemBorderPadding=0, storyTextPosition=" + this.storyTextPosition + ", storyTextIsVisible=" + this.storyTextIsVisible + ", storyTextFont=null, storyTextSize=" + this.storyTextSize + ", storyTextColor=" + this.storyTextColor + ", itemTextAlign=" + this.itemTextAlign + ", progressBarColor=" + this.progressBarColor + ", itemsGap=" + this.itemsGap + ", itemMarkAsSeen=false, itemSeenOpacity=" + this.itemSeenOpacity + ", itemSeenBorderColor=" + this.itemSeenBorderColor + ", itemSeenBorderWidth=0, itemLiveLabelPosition=" + this.itemLiveLabelPosition + ", itemLiveLabel=" + this.itemLiveLabel + ", itemLiveBackground=0, itemLiveColor=0, itemLiveLabelSize=" + this.itemLiveLabelSize + ", itemLiveBorderWidth=" + this.itemLiveBorderWidth + ", itemLiveBorderColor=" + this.itemLiveBorderColor + ", itemNewLabelPosition=" + this.itemNewLabelPosition + ", itemNewLabelShow=false, itemNewLabel=" + this.itemNewLabel + ", itemNewBackground=" + this.itemNewBackground + ", itemNewColor=" + this.itemNewColor + ", itemNewLabelSize=" + this.itemNewLabelSize + ", gridColumnCount=" + this.gridColumnCount + ", widgetType=" + this.widgetType + ")"
    }

    /**
     * Kotlin requires each val declared without an initializer to be assigned exactly once here;
     * the assignments follow the declaration order.
     */
    init {
        this.backgroundColor = -1;
        this.title = "";
        this.titleSize = 16;
        this.titleColor = -16777216;
        this.titleAlign = TitleAlign.CENTER;
        this.horizontalSpacing = 10;
        this.verticalSpacing = 5;
        this.storyImageHeight = 150;
        this.storyImageWidth = 150;
        this.storyImageBorderRadius = 50.0f;
        this.storyImageBorderSize = 1;
        this.storyImageBorderColor = -7829368;
        // UNDEFINED is what WidgetConfigResolver.getStoryTextPosition returns when the server
        // sends no position.
        this.storyTextPosition = StoryTextPosition.UNDEFINED;
        this.storyTextIsVisible = true;
        this.storyTextSize = 12;
        this.storyTextColor = -16777216;
        this.itemTextAlign = TextAlign.CENTER;
        this.progressBarColor = -65536;
        this.itemsGap = 5;
        this.itemSeenOpacity = 20;
        this.itemSeenBorderColor = -7829368;
        this.itemLiveLabelPosition = LabelPosition.OUT;
        this.itemLiveLabel = "LIVE";
        this.itemLiveLabelSize = 12;
        this.itemLiveBorderWidth = 1;
        // Color.parseColor is an Android framework call, so constructing this class in a plain JVM
        // unit test needs the framework or a stub.
        val liveBorderColor = Color.parseColor("#E86464");
        this.itemLiveBorderColor = liveBorderColor;
        this.itemNewLabelPosition = LabelPosition.IN;
        this.itemNewLabel = "NEW";
        this.itemNewBackground = -256;
        this.itemNewColor = -1;
        this.itemNewLabelSize = 12;
        this.gridColumnCount = 1;
        // CAROUSEL is the type getWidgetType returns when neither the local theme nor widgetInfo
        // gives one.
        this.widgetType = WidgetType.CAROUSEL;
    }
}
