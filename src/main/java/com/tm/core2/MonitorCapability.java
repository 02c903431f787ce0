/*
 * A final ServiceListener implementation that declares no members of its own.
 */
package com.tm.core2;

import com.tm.netapi.ServiceListener;

public final class MonitorCapability implements ServiceListener {
}
