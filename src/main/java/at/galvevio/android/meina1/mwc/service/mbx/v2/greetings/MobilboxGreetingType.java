package at.galvevio.android.meina1.mwc.service.mbx.v2.greetings;

/**
 * Kinds of greeting a peak entry can carry, read through its greetingType property.
 */
public enum MobilboxGreetingType {
	STANDARD,
	ABSENCE,
	FUN,
	CORPORATE,
	PERSONAL;
}
