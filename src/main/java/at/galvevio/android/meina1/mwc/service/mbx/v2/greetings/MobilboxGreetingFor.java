/*
 * Names the greeting slot a set request targets: default, absence or peak.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.greetings;

public enum MobilboxGreetingFor {
	DEFAULT,
	ABSENCE,
	PEAK;
}
