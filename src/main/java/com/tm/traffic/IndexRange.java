/*
 * Holds a start index and an end index as two public mutable fields.
 */
package com.tm.traffic;

public class IndexRange {
	 public int startIndex;

	 public int endIndex;
}
