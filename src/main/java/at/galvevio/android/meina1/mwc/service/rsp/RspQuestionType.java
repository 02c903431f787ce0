/*
 * Enumerates exactly two question kinds, SINGLE_SELECT and FREE_TEXT, and carries no extra data.
 */
package at.galvevio.android.meina1.mwc.service.rsp;

public enum RspQuestionType {
    SINGLE_SELECT, FREE_TEXT
}
