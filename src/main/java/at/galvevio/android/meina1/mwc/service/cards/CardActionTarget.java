/*
 * Five possible targets for a card action, ranging from in-app to dismiss.
 */
package at.galvevio.android.meina1.mwc.service.cards;

public enum CardActionTarget {
    INAPP, BROWSER, WEBVIEW, OPTION, DISMISS
}
