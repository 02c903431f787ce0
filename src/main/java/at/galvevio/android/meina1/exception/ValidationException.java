/*
 * Collects validation errors grouped by field key, for subclasses to throw. Callers add error
 * lists with addValidationErrors, which appends to the list already held for that key. Readers
 * then ask for the keys that have errors, the list for one key, the total count, or whether any or
 * a given key has errors. A null key or null list is ignored when adding, and a null key reads as
 * absent.
 */
package at.galvevio.android.meina1.exception;

import at.galvevio.android.meina1.mwc.core.exception.ValidationError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for all types of ValidationExceptions
 */
public abstract class ValidationException extends Exception {
	private static final long serialVersionUID = 3719207258550026603L;

	/**
	 * LinkedHashMap keeps keys in the order they were first added, so
	 * getValidatedWithErrorFieldKeys returns them in that order.
	 */
	private Map<String, List<ValidationError>> validationErrors = new LinkedHashMap<String, List<ValidationError>>();

	public void addValidationErrors(final String fieldKey,
			final List<ValidationError> ves) {

		if (fieldKey == null || ves == null) {
			return;
		}

		List<ValidationError> errors = validationErrors.get(fieldKey);
		if (errors == null) {
			errors = new ArrayList<ValidationError>();
			validationErrors.put(fieldKey, errors);
		}

		errors.addAll(ves);
	}

	public List<String> getValidatedWithErrorFieldKeys() {
		final List<String> fieldKeys = new ArrayList<String>(validationErrors.keySet());
		return fieldKeys;
	}

	public List<ValidationError> getValidationErrors(final String fieldKey) {

		if (fieldKey == null) {
			return null;
		}

		return validationErrors.get(fieldKey);
	}

	public int getValidationErrorsCount() {
		int count = 0;
		for (final List<ValidationError> errors : validationErrors.values()) {
			// Sums across all keys, for example 2 errors on one key and 3 on another give 5.
			count += errors.size();
		}
		return count;
	}

	public boolean hasAnyError() {
		// A key added with an empty list still makes this true, while hasValidationErrors reports
		// false for that same key.
		return !validationErrors.isEmpty();
	}

	public boolean hasValidationErrors(final String fieldKey) {

		if (fieldKey == null) {
			return false;
		}

		final List<ValidationError> errors = validationErrors.get(fieldKey);
		return errors != null && !errors.isEmpty();
	}
}
