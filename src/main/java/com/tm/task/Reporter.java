/*
 * Declares the Reporter interface, which has no members of its own.
 */
package com.tm.task;

public interface Reporter {
}
