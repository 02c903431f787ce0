/*
 * Keeps per-task attempt, success and failure counters in preferences. recordEvent first makes
 * sure the task id is listed in the KEY_CNT_KEYSET string, which loadKeySet parses back into ids.
 * It then stores the task type and raises the one counter chosen by the result. The counter keys
 * hold the task id, so the id list is how the counted tasks can be found again.
 */
package com.tm.autotest;

import com.tm.events.CorePrefs;
import com.tm.events.PreferencesWriter;
import com.tm.log.SdkCore;

import java.util.ArrayList;

import builder.HashUtils;
import text.StringUtils;

public class CallCounter {


    /**
     * Selects which counter recordEvent raises; each value maps to one key prefix.
     */
    public enum AttemptResult {
        ATTEMPT(),
        SUCCESS(),
        FAIL();
    }

    /**
     * Every write in recordEvent goes through this writer and is followed by applyChanges.
     */
    public final PreferencesWriter store = new PreferencesWriter();

    public CallCounter() {}

    public final void recordEvent(AutoTestTask task, AttemptResult attResult) {

        // A null task records nothing and leaves stored values untouched.
        if (task == null)
            return;

        ArrayList<Long> keyset = loadKeySet();

        Long number = Long.valueOf(task.taskId);
        if (keyset.contains(number) == false) {
            // register the new task id
            keyset.add(number);

            if (!keyset.isEmpty()) {
                String rawKeySet = "";
                int i = 0;
                while (i < keyset.size()) {
                    if (i == 0) {
                        rawKeySet = String.valueOf(keyset.get(i));
                    } else {
                        // Ids are added in list order with the '|' separator that loadKeySet
                        // splits on.
                        rawKeySet = HashUtils.joinWith(rawKeySet,"|").append(keyset.get(i)).toString();
                    }
                    i++;
                }
                store.putString("KEY_CNT_KEYSET", rawKeySet);
                store.applyChanges();
            }
        }
        final String numKeyString = String.valueOf(number);

        store.putInt(StringUtils.buildKey("CNT_TYPE_", numKeyString), task.type.getValue());

        if (attResult == AttemptResult.SUCCESS) {
            // Reads the current count with 0 as default and writes that count plus one, e.g. task
            // 42 with no CNT_SUCCESS_42 stored yet gets 1.
            store.putInt(("CNT_SUCCESS_" + numKeyString),
                    CorePrefs.getIntPref("CNT_SUCCESS_" + numKeyString, 0) + 1);
        }

        if (attResult == AttemptResult.ATTEMPT) {
            store.putInt(("CNT_ATTEMPT_" + numKeyString), CorePrefs.getIntPref("CNT_ATTEMPT_" + numKeyString, 0) + 1);
        }

        if (attResult == AttemptResult.FAIL) {
            store.putInt(("CNT_FAIL_" + numKeyString), CorePrefs.getIntPref("CNT_FAIL_" + numKeyString, 0) + 1);
        }

        store.applyChanges();
    }

    /**
     * Parses KEY_CNT_KEYSET into ids: "5|9" gives [5, 9], "7" gives [7], an empty string gives an
     * empty list.
     */
    public final ArrayList<Long> loadKeySet() {

        final String rawkeySet = CorePrefs.getString("KEY_CNT_KEYSET");

        ArrayList<Long> keyset = new ArrayList<Long>();
        if (rawkeySet.length() > 0) {
            // the raw set has more than one array index
            if (rawkeySet.contains("|")) {
                String[] arrIndexes = rawkeySet.split("\\|");
                for (String s : arrIndexes) {
                    try {
                        // An entry that is not a valid long is logged and skipped, so "5|x" yields
                        // [5].
                        keyset.add(Long.valueOf(s));
                    } catch (NumberFormatException e) {
                        SdkCore.logException(e);
                    }
                }
            } else {
                try {
                    keyset.add(Long.valueOf(rawkeySet));
                } catch (NumberFormatException e) {
                    SdkCore.logException(e);
                }
            }
        }
        return keyset;
    }

}
