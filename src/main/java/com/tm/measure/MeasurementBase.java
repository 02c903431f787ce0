/*
 * Public class with no fields or methods of its own.
 */
package com.tm.measure;

public class MeasurementBase
{
}
