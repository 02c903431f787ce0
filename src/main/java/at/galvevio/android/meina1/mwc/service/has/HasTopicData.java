package at.galvevio.android.meina1.mwc.service.has;

import at.galvevio.android.meina1.mwc.core.ServiceData;


/**
 * A help topic of the help and support overview.
 */
public class HasTopicData extends ServiceData {
}
