package at.galvevio.android.meina1.mwc.core;

import java.io.Serializable;

/**
 * Optional payload used by service calls.
 */
public class ServiceData implements Serializable {
}
