/*
 * Empty interface that declares no methods.
 */
package com.tm.consent;

public interface ConsentObserver {
}
