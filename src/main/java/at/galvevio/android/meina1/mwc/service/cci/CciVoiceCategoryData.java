/*
 * Category whose parts are CciVoicePartData, which adds a call count.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciVoiceCategoryData extends CciCategoryData<CciVoicePartData> {
}
