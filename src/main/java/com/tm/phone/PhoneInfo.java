/*
 * Result holder filled by PhoneNumberFormatter.format; its defaults are UNKNOWN and an empty
 * string.
 */
package com.tm.phone;

public class PhoneInfo {
    public PhoneNumberFormatter.PhoneFormat format = PhoneNumberFormatter.PhoneFormat.UNKNOWN;
    public PhoneNumberFormatter.NumberType numberType = PhoneNumberFormatter.NumberType.UNKNOWN;
    public String formatted = "";
}
