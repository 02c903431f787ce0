/*
 * Declares a single query that returns a level as an int.
 */
package com.tm.netapi;

public interface LevelProvider {
    int getLevel();
}
