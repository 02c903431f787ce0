/*
 * Collects telephony call events (alerting times, connect times, disconnect causes and last call
 * fail causes) from one of two sources and writes them into a StringBuilder. checkAvailability
 * lets ServiceAvailability choose the source. loadCallLogs then either decrypts a JSON value from
 * a content provider or runs LOG_COMMAND and searches its output, and both paths pass four line
 * lists to storeParsed. storeParsed parses each line's timestamp, drops entries older than
 * lastTimestamp, and fills four maps keyed by epoch milliseconds. appendAndClear writes and
 * empties those maps and advances lastTimestamp, which is persisted through CorePrefs so later
 * loads skip lines already reported.
 */
package com.tm.diagnostics;

import android.content.Context;
import android.util.Base64;

import com.tm.cell.DeviceUtils;
import com.tm.events.CorePrefs;
import com.tm.log.SdkCore;
import com.tm.time.TimeUtils;
import com.tm.util.BinaryUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallFailureLog {

    /**
     * Command run by loadCallLogs and by ServiceAvailability.isCommandAvailable; its text is
     * decoded once, when the class loads.
     */
    public final static String LOG_COMMAND = new String(Base64.decode(new byte[]{}, Base64.NO_WRAP));

    /**
     * Positions of the four line lists passed to storeParsed, and keys into buckets; loadCallLogs
     * builds its lists in this order so the indices match.
     */
    private static final int IND_ALERTING_TIME = 0;
    private static final int IND_CONNECT_TIME = 1;
    private static final int IND_DISCONNECT_CAUSE = 2;
    private static final int IND_FAIL_CAUSE = 3;
    /**
     * parseDate reads six capture groups from a match, in this order: month (1-based), day, hour,
     * minute, second and milliseconds.
     */
    public final Pattern timePattern = Pattern.compile("", Pattern.MULTILINE);

    /**
     * Each map is keyed by a Long epoch-millisecond timestamp, so two events parsed to the same
     * millisecond keep only the last one stored. The two time maps hold the timestamp's own string
     * as value; the cause maps hold the extracted cause text.
     */
    public final HashMap alertingTimes = new HashMap();
    public final HashMap connectTimes = new HashMap();
    public final HashMap disconnectCauses = new HashMap();
    public final HashMap callFailCauses = new HashMap();
    /**
     * Maps each IND_ constant to the event map of the same kind.
     */
    public final HashMap buckets = new HashMap(4);
    public final ServiceAvailability availability;
    /**
     * Lower bound for stored events: storeParsed keeps only timestamps at or after it, so raising
     * it in appendAndClear stops the same log lines from being collected twice.
     */
    public long lastTimestamp;

    public CallFailureLog(){
        // Restores the time of the last append, so events already written by appendAndClear in an
        // earlier run are filtered out by storeParsed.
        lastTimestamp = CorePrefs.getLastRilLogAppend(DeviceUtils.getCurrentTimeMillis());
        buckets.put(IND_ALERTING_TIME, alertingTimes);
        buckets.put(IND_CONNECT_TIME, connectTimes);
        buckets.put(IND_DISCONNECT_CAUSE, disconnectCauses);
        buckets.put(IND_FAIL_CAUSE, callFailCauses);
        // Takes the context from SdkCore.instance; availability.state stays UNKNOWN until
        // checkAvailability runs, and loadCallLogs reads nothing in that state.
        availability = new ServiceAvailability(SdkCore.instance.context);
    }

    /**
     * Converts a JSON array to a list of strings; an element that getString rejects is skipped, so
     * the result can be shorter than the input. A null array gives null, not an empty list.
     */
    public static ArrayList toStringList(final JSONArray arr){
        if(arr != null){
            final ArrayList ret = new ArrayList();
            for(int i = 0; i < arr.length(); i++){
                try {
                    ret.add(arr.getString(i));
                } catch (JSONException ignored) {
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * Appends to list every full line of source that contains str, without its newline characters.
     * The search resumes one character after each hit, so a line with two hits is added twice. A
     * hit on the first line (no preceding newline) or on the last line (no following newline) is
     * skipped, because both bounds must be found. A null source adds nothing.
     */
    public static void collectLines(final String str, final String source, ArrayList list){
        if(source != null) {
            try {
                int end = 0;
                int beg = 0;
                do {
                    beg = source.indexOf(str, beg);
                    if (beg > -1) {
                        int start = source.lastIndexOf("\n", beg);
                        end = source.indexOf("\n", beg);
                        // Example: for source "a\nxx foo\nb" and str "foo", beg is 5, start is 1
                        // and end is 8; after start++, the line "xx foo" (indices 2 to 7) is
                        // added.
                        if (start > -1 && end > -1 && start < end) {
                            start++;
                            list.add(source.substring(start, end));
                        }
                        // Moving one past the hit stops indexOf from finding the same position
                        // forever; the loop ends when indexOf returns -1.
                        beg++;
                    }
                } while (beg > -1);
            }
            catch (final Exception e) {
                SdkCore.logException(e);
            }
        }
    }

    /**
     * Builds a date from the first timePattern match in source. It starts from the current device
     * date, so the year and time zone come from now, then replaces month, day, hour, minute and
     * second and adds the milliseconds group. Returns null when nothing matches or a group fails
     * to parse.
     */
    public final Date parseDate(final String source) {
        try {
            Matcher matcher = timePattern.matcher(source);
            if (matcher.find()) {
                Date date = DeviceUtils.getCurrentDate();
                // Date months are 0-based, so a log month of 3 becomes 2.
                final int mon = Integer.valueOf(matcher.group(1)) - 1;
                date.setMonth(mon);
                date.setDate(Integer.valueOf(matcher.group(2)));
                date.setHours(Integer.valueOf(matcher.group(3)));
                date.setMinutes(Integer.valueOf(matcher.group(4)));
                date.setSeconds(Integer.valueOf(matcher.group(5)));
                long msec = Long.valueOf(matcher.group(6));
                // The milliseconds group is added to the epoch time, because Date has no
                // millisecond setter.
                date.setTime(date.getTime() + msec);
                return date;
            }
        } catch (final Exception e) {
            SdkCore.logException(e);
        }
        return null;
    }

    /**
     * Must run before loadCallLogs, since it sets availability.state. The command probe finishes
     * on a background thread, so the state may still be UNKNOWN right after this returns.
     */
    public final void checkAvailability() {
        this.availability.check();
    }

    /**
     * Writes every stored event into sb, then empties all four maps. Time entries carry a
     * formatted timestamp; cause entries carry the timestamp, a pipe and the cause text; every
     * entry ends with a closing brace. lastTimestamp then becomes now and is persisted, so
     * afterwards only events at or after now are stored.
     */
    public final void appendAndClear(final StringBuilder sb, final long now) {
        sb.append("");
        StringBuilder entries = new StringBuilder();

        HashMap source = alertingTimes;
        if(source != null) {
            // Iteration follows HashMap order, so entries are not sorted by time.
            for (final Long ts : (Set<Long>) alertingTimes.keySet()) {
                entries.append("");
                entries.append(TimeUtils.formatTimestampWithOffset(ts));
                entries.append("}");
            }
            // Clearing after writing keeps each event from being appended twice.
            source.clear();
        }

        source = connectTimes;
        if(source != null) {
            for (final Long ts : (Set<Long>) connectTimes.keySet()) {
                entries.append("");
                entries.append(TimeUtils.formatTimestampWithOffset(ts));
                entries.append("}");
            }
            source.clear();
        }
        source = disconnectCauses;
        if(source != null) {
            for (final Long ts : (Set<Long>) disconnectCauses.keySet()) {
                String str = (String) disconnectCauses.get(ts);
                if (str != null){
                    entries.append("");
                    entries.append(TimeUtils.formatTimestampWithOffset(ts));
                    entries.append("|");
                    // Braces are removed from the cause so it cannot break the brace-delimited
                    // entry format.
                    entries.append(str.replace("{", "").replace("}", ""));
                    entries.append("}");
                }
            }
            source.clear();
        }

        source = callFailCauses;
        if(source != null) {
            for (final Long ts : (Set<Long>) callFailCauses.keySet()) {
                String str = (String) callFailCauses.get(ts);
                if (str != null) {
                    entries.append("");
                    entries.append(TimeUtils.formatTimestampWithOffset(ts));
                    entries.append("|");
                    entries.append(str.replace("{", "").replace("}", ""));
                    entries.append("}");
                }
            }
            source.clear();
        }

        sb.append(entries.toString());
        sb.append("}");

        // The log source can still contain the lines just written; moving the cutoff to now makes
        // storeParsed drop them on the next load.
        lastTimestamp = now;
        CorePrefs.setLastRilLogAppend(now);
    }

    /**
     * Fills the event maps from whichever source check found. With AVAILABLE_VIA_UPDATES it stores
     * the decrypted provider JSON and returns that JSON string; with AVAILABLE it runs
     * LOG_COMMAND, stores the matching lines and returns null. In any other state nothing is
     * stored and null is returned.
     */
    public final String loadCallLogs() {
        final ServiceAvailability.Availability state = availability.state;
        if(state == ServiceAvailability.Availability.AVAILABLE_VIA_UPDATES) {
            final Context context = SdkCore.instance.context;
            if(context != null) {
                try {
                    final String str = EncryptedProvider.readProviderValue(context);
                    if (str != null) {
                        final JSONObject callLogMap = new JSONObject(str);
                        // getJSONArray throws if any of the four keys is missing; that skips
                        // storeParsed and the return, so nothing is stored and the method ends
                        // with null.
                        final ArrayList connectTimes = toStringList(callLogMap.getJSONArray("connect-time"));
                        final ArrayList failCauses = toStringList(callLogMap.getJSONArray("call-fail-cause"));
                        final ArrayList discCauses = toStringList(callLogMap.getJSONArray("disconnect-cause"));
                        final ArrayList altTimes = toStringList(callLogMap.getJSONArray("alerting-time"));

                        // Adding at the IND_ positions in ascending order gives the layout
                        // storeParsed expects.
                        final ArrayList data = new ArrayList(4);
                        data.add(IND_ALERTING_TIME, altTimes);
                        data.add(IND_CONNECT_TIME, connectTimes);
                        data.add(IND_DISCONNECT_CAUSE, discCauses);
                        data.add(IND_FAIL_CAUSE, failCauses);

                        storeParsed(data);
                        return str;
                    }
                } catch (Exception e) {
                    SdkCore.logException(e);
                }
            }
        }
        else if(state == ServiceAvailability.Availability.AVAILABLE) {
            final ArrayList failCauses = new ArrayList();
            final ArrayList discCauses = new ArrayList();
            final ArrayList connectTimes = new ArrayList();
            final ArrayList altTimes = new ArrayList();

            ByteArrayOutputStream out = null;
            InputStream in = null;
            Process process;
            try {
                process = Runtime.getRuntime().exec(LOG_COMMAND);
                in = new BufferedInputStream(process.getInputStream());

                // Reads the command output in 100-byte chunks until read stops returning a
                // positive count, buffering all of it in memory; an OutOfMemoryError during this
                // is caught and logged.
                final byte[] buffer = new byte[100];
                out = new ByteArrayOutputStream();
                int avail;
                while ((avail = in.read(buffer)) > 0) {
                    out.write(buffer, 0, avail);
                }
                // Converts the bytes with the platform default charset.
                final String str = out.toString();

                // Each marker selects one event kind; the matching lines are later parsed again
                // for their timestamp and, for the two cause kinds, for their text.
                collectLines("< LAST_CALL_FAIL_CAUSE", str, failCauses);
                collectLines("onDisconnect:", str, discCauses);
                collectLines("connectTime=", str, connectTimes);
                collectLines(",ALERTING,", str, altTimes);

            } catch(final OutOfMemoryError e){
                SdkCore.logException(new Exception(e.getMessage(), e.getCause()));
            } catch (final Exception e) {
                SdkCore.logException(e);
            } finally {
                BinaryUtils.closeQuietly(in);
                BinaryUtils.closeQuietly(out);
            }

            // Runs even after a failed read, so any lines collected before the failure (possibly
            // none) are still stored.
            final ArrayList data = new ArrayList(4);
            data.add(IND_ALERTING_TIME, altTimes);
            data.add(IND_CONNECT_TIME, connectTimes);
            data.add(IND_DISCONNECT_CAUSE, discCauses);
            data.add(IND_FAIL_CAUSE, failCauses);

            storeParsed(data);
        }
        return null;
    }

    /**
     * Expects a list of exactly four string lists at the IND_ positions; a list of any other size
     * is ignored. Each line whose parsed date is at or after lastTimestamp is stored under its
     * epoch milliseconds. Cause lines are stored only when the cause regex also matches.
     */
    public final void storeParsed(final ArrayList data) {
        if (data.size() == 4){
            Long ts;

            //Alerting Times
            ArrayList<String> chunk = (ArrayList<String>) data.get(IND_ALERTING_TIME);
            for (final String text : chunk) {
                final Date date = parseDate(text);
                if( date != null ) {
                    ts = date.getTime();
                    // Lines whose time equals the cutoff are kept, so an event at exactly the last
                    // append time can be stored again.
                    if (ts >= lastTimestamp) {
                        alertingTimes.put(ts, ts.toString());
                    }
                }
            }

            //Connect Times
            chunk = (ArrayList<String>) data.get(IND_CONNECT_TIME);
            for (final String text : chunk) {
                final Date date = parseDate(text);
                if( date != null ) {
                    ts = date.getTime();
                    if (ts >= lastTimestamp) {
                        connectTimes.put(ts, ts.toString());
                    }
                }
            }

            //Disconnect Causes
            chunk = (ArrayList<String>) data.get(IND_DISCONNECT_CAUSE);
            for (final String text : chunk) {
                final Date date = parseDate(text);
                if( date != null ) {
                    ts = date.getTime();
                    if (ts >= lastTimestamp) {
                        String discCause = null;
                        try {
                            // Captures everything after "onDisconnect:" and any following spaces,
                            // up to the end of the line; for "12:00 onDisconnect: LOCAL" the cause
                            // is "LOCAL".
                            final Pattern p = Pattern.compile("onDisconnect\\:\\s*(.+)", Pattern.MULTILINE);
                            final Matcher m = p.matcher(text);
                            if (m.find()) {
                                discCause = m.group(1);
                            }
                        } catch (final Exception e) {
                            SdkCore.logException(e);
                        }
                        if (discCause != null) {
                            disconnectCauses.put(ts, discCause);
                        }
                    }
                }
            }

            //Call Fail Causes
            chunk = (ArrayList<String>) data.get(IND_FAIL_CAUSE);
            for (final String text : chunk) {
                final Date date = parseDate(text);
                if( date != null ) {
                    ts = date.getTime();
                    if (ts >= lastTimestamp) {
                        String failCause = null;
                        try {
                            // Captures the text after "< LAST_CALL_FAIL_CAUSE" and any opening
                            // braces. Because (.+) is greedy, trailing closing braces stay in the
                            // capture and are stripped later by appendAndClear; for "<
                            // LAST_CALL_FAIL_CAUSE {16}" the cause is "16}".
                            final Pattern p = Pattern.compile("\\<\\s*LAST_CALL_FAIL_CAUSE\\s*\\{*(.+)\\}*", Pattern.MULTILINE);
                            final Matcher m = p.matcher(text);
                            if (m.find()) {
                                failCause = m.group(1);
                            }
                        } catch (final Exception e) {
                            SdkCore.logException(e);
                        }
                        if (failCause != null) {
                            callFailCauses.put(ts, failCause);
                        }
                    }
                }
            }
        }
    }

}
