/*
 * Category whose parts are the base CciPartData, with no extra fields.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciFlexibleCategoryData extends CciCategoryData<CciPartData> {
}
