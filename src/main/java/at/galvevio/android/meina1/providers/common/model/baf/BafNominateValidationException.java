/*
 * A ValidationException subtype that defines string keys for the nomination fields: MSISDN, first
 * name, last name, salutation and email.
 */
package at.galvevio.android.meina1.providers.common.model.baf;

import at.galvevio.android.meina1.exception.ValidationException;

public class BafNominateValidationException extends ValidationException {

	public static final String MSISDN_KEY = "Field.MSISDN";
	public static final String FIRSTNAME_KEY = "Field.FIRSTNAME";
	public static final String LASTNAME_KEY = "Field.LASTNAME";
	public static final String SALUTATION_KEY = "Field.SALUTATION";
	public static final String EMAIL_KEY = "Field.EMAIL";
}
