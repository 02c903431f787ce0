/*
 * Consent of category USER_ONLY that adds no detail text and no JSON keys beyond the base fields.
 */
package com.tm.consent;

public class UserConsent extends AnonymisationConsent {

    public UserConsent() {
        this.category = AnonymisationConsent.ConsentCategory.USER_ONLY;
    }

    @Override
    public final void appendDetails(StringBuilder sb) {
    }

}
