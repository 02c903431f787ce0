/*
 * Empty abstract type; it declares no fields, constructors or methods.
 */
package com.tm.identity;

public abstract class IdentityBaseC {
}
