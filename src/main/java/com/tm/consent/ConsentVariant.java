/*
 * Abstract class with only an empty no-argument constructor and no other members.
 */
package com.tm.consent;

public abstract class ConsentVariant {
    public ConsentVariant() {
    }

}
