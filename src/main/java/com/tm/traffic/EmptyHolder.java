/*
 * Declares a package-private class with no members.
 */
package com.tm.traffic;

class EmptyHolder
{
}
