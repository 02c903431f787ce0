/*
 * Declares a final subclass of DemarcationTest that adds no members.
 */
package com.tm.demarcation;

public final class QualityList extends DemarcationTest {
}
