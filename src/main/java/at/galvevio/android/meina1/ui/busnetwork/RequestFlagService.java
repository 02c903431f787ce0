/*
 * Declares one fetch that takes a nullable isCall flag and a Continuation, may throw
 * MiddlewareException, and returns Object.
 */
package at.galvevio.android.meina1.ui.busnetwork;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;

import kotlin.coroutines.Continuation;

public interface RequestFlagService {
    Object fetch(Boolean isCall, Continuation continuation) throws MiddlewareException;
}
