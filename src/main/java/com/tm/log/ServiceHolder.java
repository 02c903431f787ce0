/*
 * Concrete class with no fields or methods.
 */
package com.tm.log;

public class ServiceHolder
{
}
