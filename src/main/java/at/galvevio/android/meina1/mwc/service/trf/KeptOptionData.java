/*
 * Marks an option as kept; it adds nothing to the shared option fields.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public class KeptOptionData extends AbstractOptionData {
	// empty
}
