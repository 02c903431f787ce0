/*
 * Two device kinds for visual voicemail.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

public enum MobilboxVisualVoiceMailDevice {
    IPHONE,
    ANDROID
}
