/*
 * Names a discount kind by subclassing AbstractDiscountData without adding fields.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public class DualDiscountData extends AbstractDiscountData {
	// empty
}
