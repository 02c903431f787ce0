/*
 * Wraps one raw ArrayList, items, which ListClearTask empties in place.
 */
package com.tm.feedback;

import java.util.ArrayList;

public class ResultList {

    public final ArrayList items = new ArrayList<>();
}
