package at.galvevio.android.meina1.mwc.service.cci;

/**
 * Data breakdown Others category.
 */
public class CciOthersCategoryData extends CciCategoryData<CciPartData> {
}
