/*
 * Package-private class with no fields or methods.
 */
package com.tm.measure;

class MeasurementStub
{
}
