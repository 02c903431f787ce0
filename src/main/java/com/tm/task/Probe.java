/*
 * Declares an empty final class named Probe with no members.
 */
package com.tm.task;

public final class Probe {
}
