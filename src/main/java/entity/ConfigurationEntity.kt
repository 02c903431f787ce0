package entity

import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.TextAlign
import com.calbedex.android_sdk.ui.theme.TitleAlign

/**
 * A row of `configurations`: how one widget's carousel and viewer look.
 */
data class ConfigurationEntity(
    val widgetId: Long,
    val background: String?,
    val itemImgHeight: Long,
    val itemImgWidth: Long,
    val itemRadius: Long,
    val itemRadiusUnit: String?,
    val itemFontSize: Long,
    val itemColor: String?,
    val itemTextAlign: TextAlign?,
    val itemTitleShow: Boolean,
    val itemBorderWidth: Long,
    val itemBorderColor: String?,
    val itemBorderPadding: Long,
    val itemOverlayColor: String?,
    val itemOverlayOpacity: Long,
    val itemSeenOpacity: Long,
    val itemSeenBorderColor: String?,
    val itemSeenBorderWidth: Long,
    val itemMarkAsSeen: Boolean,
    val itemLiveLabel: String?,
    val itemLiveBackground: String?,
    val itemLiveColor: String?,
    val itemLiveLabelSize: Long,
    val itemLiveBorderWidth: Long,
    val itemLiveBorderColor: String?,
    val itemLiveLabelPosition: LabelPosition?,
    val itemNewLabelShow: Boolean,
    val itemNewLabel: String?,
    val itemNewBackground: String?,
    val itemNewColor: String?,
    val itemNewLabelPosition: LabelPosition?,
    val itemNewLabelSize: Long,
    val borderRadius: Long,
    val borderWidth: Long,
    val borderColor: String?,
    val title: String?,
    val showTitle: Boolean,
    val titleSize: Long,
    val titleColor: String?,
    val storyTextPosition: StoryTextPosition?,
    val verticalSpacing: Long,
    val horizontalSpacing: Long,
    val itemsGap: Long,
    val headerBorderSize: Long,
    val headerBorderColor: String?,
    val headerAlign: TitleAlign?,
    val modalBackground: String?,
    val modalBtnWidth: Long,
    val modalBtnHeight: Long,
    val modalBtnBackground: String?,
    val modalBtnFill: String?
)
