/*
 * Function object that reads the package manager from the owner's context on every invoke.
 */
package com.tm.core2

import android.content.pm.PackageManager

internal class PackageManagerLazy(
    private val owner: PackageLookup
) : () -> PackageManager {
    override fun invoke(): PackageManager {
        return owner.context.packageManager
    }
}
