/*
 * Category whose parts are CciMsgPartData, which adds a count and a unit.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciMsgCategoryData extends CciCategoryData<CciMsgPartData> {
}
