/*
 * Fixed set of two device kinds for visual voicemail.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.settings;

public enum MobilboxVisualVoiceMailDevice {
	IPHONE,
	ANDROID
}
