/*
 * Category whose parts are CciDataPartData, which adds a volume and a unit.
 */
package at.galvevio.android.meina1.mwc.service.cci;

public class CciDataCategoryData extends CciCategoryData<CciDataPartData> {
}
