/*
 * Wraps libphonenumber's shared PhoneNumberUtil, with Austria as the default region. Both format
 * helpers return the input when parsing fails. parseOrNull returns null for blank or unparseable
 * input, and its result suits the region, validity and E.164 helpers.
 */
package at.galvevio.android.meina1.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneNumbers {

    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    fun formatInternational(number: String): String =
        try {
            // Example: "0664123456" parses as an Austrian national number, while "43664123456"
            // first gets a "+" and so reads as country code 43.
            val parsed = parse(number)
            phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: NumberParseException) {
            // On a parse failure the caller gets its input back unchanged instead of an exception.
            number
        }

    fun formatNational(number: String): String =
        try {
            val parsed = parse(number)
            phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (e: NumberParseException) {
            number
        }

    fun parseOrNull(number: String): Phonenumber.PhoneNumber? {
        if (number.isBlank()) return null
        return try {
            parse(number)
        } catch (e: NumberParseException) {
            null
        }
    }

    /**
     * Falls back to "ZZ", libphonenumber's unknown-region code, when no region matches.
     */
    fun getRegionCode(number: Phonenumber.PhoneNumber): String = phoneUtil.getRegionCodeForNumber(number) ?: "ZZ"

    fun isValidNumber(number: Phonenumber.PhoneNumber): Boolean {
        return phoneUtil.isValidNumber(number)
    }

    fun formatE164(number: Phonenumber.PhoneNumber): String {
        return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    // Numbers starting with neither "+" nor "0" get a "+" prefix; Austria is the default region.
    @Throws(NumberParseException::class)
    fun parse(phoneNumber: String): Phonenumber.PhoneNumber =
        phoneUtil.parse((if (phoneNumber.startsWith("+") || phoneNumber.startsWith("0")) "" else "+") + phoneNumber, "AT")

}
