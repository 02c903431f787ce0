/*
 * Has no members, and the private constructor blocks instantiation.
 */
package com.tm.core;

public final class CoreConstants {

    private CoreConstants() {}

}
