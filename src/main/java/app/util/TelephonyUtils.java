package app.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.MessageFormat;

import at.galvevio.android.meina1.util.AppLogger;

import app.tariff.AppStorage;
import hosts.HostResolver;
import logging.TaggedLogger;
import logging.NoOpLogger;
import strings.StringUtils;

/**
 * 通信工具
 *
 */
public abstract class TelephonyUtils {

    public static final String TAG = "TelephonyUtil";

    /**
     * This is public and reassignable. logDebug, logInfo and logError all write through whatever
     * it holds at call time.
     */
    public static TaggedLogger logger = new NoOpLogger();

    /**
     * isWLANScan
     *
     * @param context context
     * @return true/false
     */
    public static boolean isWlanScanAlwaysAvailable(Context context) {
        try {
            // The application context avoids tying WifiManager to an Activity. A null context
            // throws inside the try and ends in false.
            Object wifiManager = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The instanceof test also rejects a null service.
            if (wifiManager instanceof WifiManager) {
                return ((WifiManager) wifiManager).isScanAlwaysAvailable();
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "isWLANScan error, system exception");
        }
        return false;
    }

    /**
     * containsText
     *
     * @param input       input
     * @param subStringIn subStringIn
     * @return true/false
     */
    public static boolean containsText(String input, String subStringIn) {
        // The match is case-sensitive. A null input yields false without looking at subStringIn.
        if (input != null) {
            String checkStrIn = input.toString();
            return checkStrIn.contains(subStringIn);
        }
        return false;
    }

    /**
     * containsIgnoreCase
     *
     * @param inputStrIn input
     * @param keyStrIn   keyStrIn
     * @return true/false
     */
    public static boolean containsIgnoreCase(String inputStrIn, String keyStrIn) {
        if (inputStrIn == null || keyStrIn == null) {
            return false;
        }
        // If the key is longer than the input, endLimit is negative and the loop never runs. An
        // empty key matches at index 0. For example, "Hello" and "LL" give endLimit 3 and a match
        // at i = 2.
        int endLimit = inputStrIn.length() - keyStrIn.length();
        for (int i = 0; i <= endLimit; i++) {
            if (inputStrIn.toString().regionMatches(true, i, keyStrIn.toString(), 0, keyStrIn.length())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 输出debug日志
     *
     * @param tag       日志输出标签，内部会加上UCS-前缀
     * @param msgFormat 日志文本，内部会调用MessageFormat.format方法替换，
     *                  格式化失败时输出 "return default"
     * @param objects   替换MessageFormat.format的参数
     */
    public static void logDebug(String tag, String msgFormat, Object... objects) {
        String message;
        try {
            // MessageFormat treats single quotes as escapes, so "it's {0}" prints "its {0}" with
            // no substitution. A malformed pattern or a null format is caught, and "return
            // default" is logged in its place.
            message = MessageFormat.format(msgFormat, objects);
        } catch (Throwable e) {
            e.getMessage();
            message = "return default";
        }
        logger.d(buildTag(tag), message);
    }

    /**
     * 输出error日志
     *
     * @param tag       日志输出标签，内部会加上UCS-前缀
     * @param msgFormat 日志文本，内部会调用MessageFormat.format方法替换，
     *                  格式化失败时输出 "return default"
     * @param objects   替换MessageFormat.format的参数
     */
    public static void logError(String tag, String msgFormat, Object... objects) {
        String message;
        try {
            // Same fallback as logDebug: any failure logs the fixed text instead of the message.
            message = MessageFormat.format(msgFormat, objects);
        } catch (Throwable e) {
            e.getMessage();
            message = "return default";
        }
        logger.e(buildTag(tag), message);
    }

    /**
     * 字符串比较
     *
     * @param first 第一个字符串
     * @param second 第二个字符串
     * @return true: 相等; false: 不相等
     */
    public static boolean isEqual(CharSequence first, CharSequence second) {
        // The same reference, including both null, counts as equal.
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            // One of CharSequences is null and another not
            return false;
        }
        //长度不等
        if (first.length() != second.length()) {
            return false;
        }
        if (first instanceof String && second instanceof String) {
            return first.equals(second);
        } else {
            // Non-String sequences such as a StringBuilder are compared character by character
            // over the full length, so equal content of different types is equal.
            return TextUtils.regionMatches(first, 0, second, 0, first.length());
        }

    }


    /**
     * 给输入tag加上全局前缀
     *
     * @param tag 输入tag
     * @return 加上全局前缀的tag
     */
    public static String buildTag(final String tag) {
        return "UCS-" + tag;
    }

    /**
     * 获取移动国家代码
     *
     * @return 移动国家代码
     */
    public static String getMobileCountryCode() {
        try {
            // In airplane mode the radio is not queried; only the device-type fallback can supply
            // a code.
            if (TelephonyUtils.isAirplaneModeOn()) {
                AppLogger.trace();
                return getCarMcc();
            }
            Object systemService = AppStorage.getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (null == systemService) {
                AppLogger.trace();
                return getCarMcc();
            }
            TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
            if (null == telephonyManager) {
                AppLogger.trace();
                return getCarMcc();
            }

            String operatorStr;
            // On CDMA phones the SIM operator is used only when the SIM is ready and not roaming;
            // otherwise operatorStr is null and the fallback applies. Other phone types use the
            // registered network operator.
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                operatorStr = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
                        && !telephonyManager.isNetworkRoaming() ? telephonyManager.getSimOperator() : null;
            } else {
                operatorStr = telephonyManager.getNetworkOperator();
            }

            if (operatorStr == null || operatorStr.length() < 3) {
                return getCarMcc();
            }

            // The first three digits of the numeric operator code are the country code. For
            // example, "12345" gives "123".
            return operatorStr.substring(0, 3);
        } catch (Exception e) {
            // Any exception from the lookups yields an empty string, not the getCarMcc result.
            return "";
        }
    }

    /**
     * 获取车机mcc：设备类型为8且host包含cn时返回460，否则返回空字符串
     *
     * @return mcc
     */
    public static String getCarMcc() {
        // Device type 8 is the only case that can produce a non-empty result.
        if (DeviceUtils.getDeviceType(AppStorage.getContext()) != 8) {
            return "";
        }
        String host = HostResolver.getHost("UNKNOWN", "com.huawei.hms.location", "ROOT");
        if (TextUtils.isEmpty(host)) {
            AppLogger.warn(TAG, "getCarMcc--getLocationIPAddress--host is empty");
            return "";
        }
        // This is a plain substring test: any host containing "cn" anywhere returns "460", and
        // every other host returns "".
        if (host.contains("cn")) {
            return "460";
        }
        AppLogger.warn(TAG, "getCarMcc--host is empty");
        return "";
    }

    /**
     * 输出info日志
     *
     * @param tag       日志输出标签，内部会加上UCS-前缀
     * @param msgFormat 日志文本，内部会调用MessageFormat.format方法替换，
     *                  格式化失败时输出 "return default"
     * @param objects   替换MessageFormat.format的参数
     */
    public static void logInfo(String tag, String msgFormat, Object... objects) {
        String message;
        try {
            // Same fallback as logDebug: any failure logs the fixed text instead of the message.
            message = MessageFormat.format(msgFormat, objects);
        } catch (Throwable e) {
            e.getMessage();
            message = "return default";
        }
        logger.i(buildTag(tag), message);
    }

    /**
     * 是否航空飞行模式
     *
     * @return 模式true|false
     */
    public static boolean isAirplaneModeOn() {
        // A missing setting defaults to 0 and reads as off; any non-zero value is on. There is no
        // try here, so callers other than getMobileCountryCode see its exceptions.
        return Settings.Global.getInt(AppStorage.getContext().getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * <p>Checks if a CharSequence is empty (""), null or whitespace only.</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * isBlank(null)      = true
     * isBlank("")        = true
     * isBlank(" ")       = true
     * isBlank("bob")     = false
     * isBlank("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace only
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        // The length is read only once the null check has passed, and is reused by the loop.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a CharSequence is not empty (""), not null and not whitespace only.
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     * <pre>
     * isNotBlank(null)      = false
     * isNotBlank("")        = false
     * isNotBlank(" ")       = false
     * isNotBlank("bob")     = true
     * isNotBlank("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is
     * not empty and not null and not whitespace
     */
    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * <p>Checks if a CharSequence is not empty ("") and not null.</p>
     *
     * <pre>
     * isNotEmpty(null)      = false
     * isNotEmpty("")        = false
     * isNotEmpty(" ")       = true
     * isNotEmpty("bob")     = true
     * isNotEmpty("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not empty and not null
     */
    public static boolean isNotEmpty(final CharSequence cs) {
        return !StringUtils.isEmpty(cs);
    }

    /**
     * <p>Left pad a String with a specified String to a size of 2.</p>
     *
     * @param str    the String to pad out, may be null
     * @param padStr the String to pad with, null or empty treated as single space
     * @return left padded String or original String if no padding is necessary,
     * {@code null} if null String input
     */
    public static String leftPad(final String str, String padStr) {
        if (str == null) {
            return null;
        }
        if (StringUtils.isEmpty(padStr)) {
            padStr = " ";
        }
        final int padLen = padStr.length();
        final int strLen = str.length();
        // The target width is fixed at 2, so pads is at most 2. For example, "7" with "0" gives
        // "07", "x" with "ab" gives "ax", and "" with "ab" gives "ab".
        final int pads = 2 - strLen;
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Single-character pads go through the char overload. Its 8192 guard sends larger pads
        // back here, and this branch only forwards pads of 8192 or fewer, so the two never call
        // each other in a loop.
        if (padLen == 1 && pads <= 8192) {
            return leftPad(str, 2, padStr.charAt(0));
        }

        if (pads == padLen) {
            return padStr.concat(str);
        } else if (pads < padLen) {
            return padStr.substring(0, pads).concat(str);
        } else {
            final char[] padding = new char[pads];
            final char[] padChars = padStr.toCharArray();
            for (int i = 0; i < pads; i++) {
                padding[i] = padChars[i % padLen];
            }
            return new String(padding).concat(str);
        }
    }

    /**
     * <p>Left pad a String with a specified character.</p>
     *
     * <p>Pad to a size of {@code size}.</p>
     *
     * @param str     the String to pad out, may be null
     * @param size    the size to pad to
     * @param padChar the character to pad with
     * @return left padded String or original String if no padding is necessary,
     * {@code null} if null String input
     */
    private static String leftPad(final String str, final int size, final char padChar) {
        if (str == null) {
            return null;
        }
        // A size below the current length returns str unchanged.
        final int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        if (pads > 8192) {
            return leftPad(str, String.valueOf(padChar));
        }
        return repeat(padChar, pads).concat(str);
    }


    /**
     * <p>Repeat a character {@code repeat} times to form a new String.</p>
     *
     * @param ch      the character to repeat
     * @param repeat the number of times to repeat char, negative treated as zero
     * @return a new String consisting of the character repeated,
     * an empty String if {@code repeat} is not positive
     */
    private static String repeat(final char ch, final int repeat) {
        if (repeat <= 0) {
            return "";
        }
        final char[] buf = new char[repeat];
        for (int i = repeat - 1; i >= 0; i--) {
            buf[i] = ch;
        }
        return new String(buf);
    }


    /**
     * <p>Check if a String starts with a specified prefix.</p>
     *
     * <p>{@code null}s are handled without exceptions. Two {@code null}
     * references are considered to be equal. The comparison is case sensitive.</p>
     *
     * <pre>
     * startsWithNullSafe(null, null)      = true
     * startsWithNullSafe(null, "abc")     = false
     * startsWithNullSafe("abcdef", null)  = false
     * startsWithNullSafe("abcdef", "abc") = true
     * startsWithNullSafe("ABCDEF", "abc") = false
     * </pre>
     *
     * @param str    the String to check, may be null
     * @param prefix the prefix to find, may be null
     * @return {@code true} if the String starts with the prefix, case sensitive, or
     * both {@code null}
     */
    public static boolean startsWithNullSafe(String str, String prefix) {
        if (str == null || prefix == null) {
            return str == null && prefix == null;
        }
        return str.startsWith(prefix);
    }


    /**
     * 去掉首尾的 "/"
     *
     * @param str str
     * @return String
     */
    public static String trimLeadingSlashes(String str) {
        // Whatever StringUtils.isEmpty accepts is returned unchanged.
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        final String leadingChars = "/";
        String trimmedString = str;
        if (trimmedString != null) {
            int strLength = trimmedString.length();
            int index = 0;
            // Leading slashes are skipped first, then trailing ones are stripped too, so both ends
            // go. For example, "//a/b//" gives "a/b" and "///" gives "".
            while (index != strLength && leadingChars.indexOf(trimmedString.charAt(index)) != -1) {
                index++;
            }
            trimmedString = trimmedString.substring(index);
        }
        return stripTrailingChars(trimmedString, "/");
    }

    /**
     * stripTrailingChars
     *
     * @param inputString  inputString
     * @param trailingChars trailingChars
     * @return String
     */
    public static String stripTrailingChars(String inputString, String trailingChars) {
        String outputString = inputString;
        if (outputString != null) {
            int index = outputString.length();
            if (index != 0) {
                // trailingChars is a set of characters, not a suffix, so ("a./", "/.") gives "a".
                // An empty set returns the input as is.
                if (trailingChars.isEmpty()) {
                    return outputString;
                }
                while (index != 0 && trailingChars.indexOf(outputString.charAt(index - 1)) != -1) {
                    index--;
                }
                outputString = outputString.substring(0, index);
            }
        }
        return outputString;
    }

    /**
     * <p>Removes control characters (char &lt;= 32) from both
     * ends of this String returning an empty String ("") if the String
     * is empty ("") after the trim or if it is {@code null}.
     *
     * <p>The String is trimmed using {@link String#trim()}.
     * Trim removes start and end characters &lt;= 32.</p>
     *
     * <pre>
     * trimToEmpty(null)          = ""
     * trimToEmpty("")            = ""
     * trimToEmpty("     ")       = ""
     * trimToEmpty("abc")         = "abc"
     * trimToEmpty("    abc    ") = "abc"
     * </pre>
     *
     * @param str the String to be trimmed, may be null
     * @return the trimmed String, or an empty String if {@code null} input
     */
    public static String trimToEmpty(final String str) {
        return str == null ? "" : str.trim();
    }

}
