/*
 * Abstract base type that declares no fields or methods of its own.
 */
package com.tm.telephony.listener;

public abstract class SettingsBase {
}
