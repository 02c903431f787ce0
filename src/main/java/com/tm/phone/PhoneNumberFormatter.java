/*
 * Derives three facts from a parsed libphonenumber PhoneNumber: a short prefix made of the country
 * code and the leading national digit group, the number type, and whether the input was written
 * with a plus. format renders the number in international form using the library metadata and
 * regex cache. It then splits that rendering on non-digits and uses the group lengths to cut the
 * national significant number. maskNumber separately overwrites trailing characters of a string
 * with fixed digits while keeping its length.
 */
package com.tm.phone;

import java.util.Iterator;
import java.util.regex.Matcher;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonemetadata.NumberFormat;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class PhoneNumberFormatter {
    /**
     * countryCode only supplies the printed prefix of formatted, while groups and number type come
     * from parsedNumber; originalNumberString must be non-null because it is trimmed.
     */
    public static PhoneInfo format(String originalNumberString, int countryCode, String countryIso, PhoneNumber parsedNumber) {
        PhoneNumber phoneNumber;
        int expectedCountryCode;
        String result;
        String formattedNumber;


        PhoneInfo result2 = new PhoneInfo();

        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        util.getClass();
        String nationalSignificantNumber = PhoneNumberUtil.getNationalSignificantNumber(parsedNumber);
        PhoneNumberUtil util2 = PhoneNumberUtil.getInstance();
        util2.getClass();
        PhoneNumberFormat format = PhoneNumberFormat.INTERNATIONAL;
        // The extension is cleared on a copy, so the parsedNumber passed in stays unchanged.
        if (parsedNumber.hasExtension()) {
            phoneNumber = new PhoneNumber();
            phoneNumber.mergeFrom(parsedNumber);
            phoneNumber.clearExtension();
        } else {
            phoneNumber = parsedNumber;
        }

        // A zero national number with non-empty raw input returns the raw input unformatted; every
        // other number goes through the formatting branch.
        if (phoneNumber.getNationalNumber() != 0 || !phoneNumber.hasRawInput() || phoneNumber.getRawInput().length() <= 0) {
            StringBuilder sb = new StringBuilder(20);
            sb.setLength(0);
            expectedCountryCode = phoneNumber.getCountryCode();
            String national = PhoneNumberUtil.getNationalSignificantNumber(phoneNumber);
            if (format == PhoneNumberFormat.E164) {
                sb.append(national);
                PhoneNumberUtil.prefixNumberWithCountryCallingCode(expectedCountryCode, PhoneNumberFormat.E164, sb);
            } else if (!util2.countryCallingCodeToRegionCodeMap.containsKey(Integer.valueOf(expectedCountryCode))) {
                sb.append(national);
            } else {
                PhoneMetadata metadata2 = util2.getMetadataForRegionOrCallingCode(expectedCountryCode, util2.getRegionCodeForCountryCode(expectedCountryCode));
                // The intl format list is used when the metadata defines one; otherwise the
                // national list is used.
                Iterator it = (metadata2.getIntlNumberFormatList().size() != 0 && format != PhoneNumberFormat.NATIONAL
                        ? metadata2.getIntlNumberFormatList() : metadata2.getNumberFormatList()).iterator();
                NumberFormat tempPhoneFormat = null;
                while (true) {
                    if (it.hasNext()) {
                        NumberFormat iter = (NumberFormat) it.next();
                        int capacity = iter.getLeadingDigitsPatternCount();
                        // The first rule wins whose last leading-digits pattern matches the start
                        // of the number, or that has no such pattern, and whose full pattern
                        // matches the whole number. With no such rule the digits stay unformatted.
                        if (0 == capacity || util2.regexCache.getPatternForRegex(iter.getLeadingDigitsPattern(capacity - 1)).matcher(national).lookingAt()) {
                            if (util2.regexCache.getPatternForRegex(iter.getPattern()).matcher(national).matches()) {
                                tempPhoneFormat = iter;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
                if (tempPhoneFormat == null) {
                    formattedNumber = national;
                } else {
                    NumberFormat formattingPattern = tempPhoneFormat;
                    String formatRule = formattingPattern.getFormat();
                    Matcher numberMatcher = util2.regexCache.getPatternForRegex(formattingPattern.getPattern()).matcher(national);
                    PhoneNumberFormat format2 = PhoneNumberFormat.NATIONAL;
                    String nationalPrefixFormattingRule = formattingPattern.getNationalPrefixFormattingRule();
                    String matcher = (format != format2 || nationalPrefixFormattingRule == null || nationalPrefixFormattingRule.length() <= 0) ? numberMatcher.replaceAll(formatRule) : numberMatcher.replaceAll(PhoneNumberUtil.FIRST_GROUP_PATTERN.matcher(formatRule).replaceFirst(nationalPrefixFormattingRule));
                    if (format == PhoneNumberFormat.RFC3966) {
                        Matcher m = PhoneNumberUtil.SEPARATOR_PATTERN.matcher(matcher);
                        if (m.lookingAt()) {
                            matcher = m.replaceFirst("");
                        }
                        matcher = m.reset(matcher).replaceAll("-");
                    }
                    formattedNumber = matcher;
                }
                sb.append(formattedNumber);
                if (phoneNumber.hasExtension() && phoneNumber.getExtension().length() > 0) {
                    if (format == PhoneNumberFormat.RFC3966) {
                        sb.append(";ext=");
                        sb.append(phoneNumber.getExtension());
                    } else if (metadata2.hasPreferredExtnPrefix()) {
                        sb.append(metadata2.getPreferredExtnPrefix());
                        sb.append(phoneNumber.getExtension());
                    } else {
                        sb.append(" ext. ");
                        sb.append(phoneNumber.getExtension());
                    }
                }
                // This prepends a plus, the calling code and a space to the grouped digits.
                PhoneNumberUtil.prefixNumberWithCountryCallingCode(expectedCountryCode, format, sb);
            }
            result = sb.toString();
        } else {
            result = phoneNumber.getRawInput();
        }


        // Java's split keeps the empty string before the leading plus, so "+49 30 1234567" gives
        // "", "49", "30", "1234567": index 1 is the calling code and index 2 is the first national
        // group.
        String[] formatGroups = PhoneNumberUtil.NON_DIGITS_PATTERN.split(result);

        int cut = 0;
        // At least four groups are needed so that formatGroups[3] exists; with fewer groups, cut
        // stays 0.
        if (formatGroups.length > 3) {
            String nationalSignificantNumberFromUnformatted = util2.getRegionCodeForNumber(parsedNumber);
            PhoneMetadata metadata22 = util2.getMetadataForRegionOrCallingCode(parsedNumber.getCountryCode(), nationalSignificantNumberFromUnformatted);
            PhoneNumberType numberType = metadata22 == null ?
                    PhoneNumberType.UNKNOWN : util2.getNumberTypeHelper(PhoneNumberUtil.getNationalSignificantNumber(parsedNumber), metadata22);

            // A mobile number whose calling code has a non-empty MOBILE_TOKEN_MAPPINGS entry keeps
            // its first two national groups; every other number keeps only the first, giving cut 2
            // in the example above.
            if (numberType == PhoneNumberType.MOBILE) {
                String mobileTokenCode;
                if (PhoneNumberUtil.MOBILE_TOKEN_MAPPINGS.containsKey(parsedNumber.getCountryCode())) {
                    mobileTokenCode = (String) PhoneNumberUtil.MOBILE_TOKEN_MAPPINGS.get(parsedNumber.getCountryCode());
                } else {
                    mobileTokenCode = "";
                }
                if (!mobileTokenCode.equals("")) {
                    cut = formatGroups[2].length() + formatGroups[3].length();
                } else {
                    cut = formatGroups[2].length();
                }
            } else {
                cut = formatGroups[2].length();
            }
        }


        // With countryCode 49 and cut 2, the example gives "+49-30"; the digits come from the
        // unformatted national significant number, so they contain no separators.
        if (cut > 0) {
            result2.formatted = "+" + countryCode + "-"
                    + nationalSignificantNumber.substring(0, cut);
        } else {
            result2.formatted = "";
        }


        NumberType resultNumberType;
        PhoneNumberUtil util3 = PhoneNumberUtil.getInstance();
        String nationalSignificantNumberFromUnformatted = util3.getRegionCodeForNumber(parsedNumber);
        PhoneMetadata metadata23 = util3.getMetadataForRegionOrCallingCode(parsedNumber.getCountryCode(), nationalSignificantNumberFromUnformatted);
        PhoneNumberType numberType2 = metadata23 == null ?
                PhoneNumberType.UNKNOWN : util3.getNumberTypeHelper(PhoneNumberUtil.getNationalSignificantNumber(parsedNumber), metadata23);

        // Any library type other than these three, such as TOLL_FREE or VOIP, maps to UNKNOWN.
        switch (numberType2) {
            case MOBILE:
                resultNumberType = NumberType.MOBILE;
                break;
            case FIXED_LINE:
                resultNumberType = NumberType.FIXED_LINE;
                break;
            case FIXED_LINE_OR_MOBILE:
                resultNumberType = NumberType.FIXED_LINE_OR_MOBILE;
                break;
            default:
                resultNumberType = NumberType.UNKNOWN;
                break;
        }
        result2.numberType = resultNumberType;

        // NATIONAL when the input string does not start with a plus; everything else counts as
        // INTERNATIONAL.
        if (!originalNumberString.trim().startsWith("+")) {
            result2.format = PhoneNumberFormatter.PhoneFormat.NATIONAL;
        } else {
            result2.format = PhoneNumberFormatter.PhoneFormat.INTERNATIONAL;
        }

        return result2;
    }

    /**
     * Keeps the length and replaces the tail. Inputs of 4 or 5 characters lose their last 2 (12345
     * becomes 12323), inputs of 6 or 7 lose their last 3 (123456 becomes 123234), and longer
     * inputs lose their last 4. Null gives an empty string, and shorter inputs are returned
     * unchanged.
     */
    public static String maskNumber(String number) {
        if (number == null) {
            return "";
        } else if (number.length() < 4) {
            return number;
        } else {
            String str;
            String maskingDigits = "2345";
            if (number.length() < 6) {
                str = number.substring(0, number.length() - 2);
                maskingDigits = "23";
            } else if (number.length() < 8) {
                str = number.substring(0, number.length() - 3);
                maskingDigits = "234";
            } else {
                str = number.substring(0, number.length() - 4);
            }

            return str + maskingDigits;
        }
    }


    /**
     * Integer codes for the number types that format distinguishes; UNKNOWN is -1.
     */
    public enum NumberType {
        UNKNOWN(-1),
        FIXED_LINE(0),
        MOBILE(1),
        FIXED_LINE_OR_MOBILE(2);

        private final int code;

        NumberType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * UNKNOWN (-1) is only the PhoneInfo default, because format sets either INTERNATIONAL (0) or
     * NATIONAL (1).
     */
    public enum PhoneFormat {
        UNKNOWN(-1),
        INTERNATIONAL(0),
        NATIONAL(1);

        private final int code;

        PhoneFormat(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
