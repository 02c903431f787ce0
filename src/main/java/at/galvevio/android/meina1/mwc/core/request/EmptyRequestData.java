/*
 * ServiceData subtype that declares no fields or methods of its own.
 */
package at.galvevio.android.meina1.mwc.core.request;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class EmptyRequestData extends ServiceData {

}
