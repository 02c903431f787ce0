package com.tm.util

import com.tm.cellinfo.PackageDetails

object ClassRegistryChecker {
    /**
     * Checks whether the name of the given class appears among the package's services.
     */
    fun containsClass(packageDetails: PackageDetails, clazz: Class<*>): Boolean {
        val name = clazz.name
        var isAppClass = false

        // Exact match of the fully qualified name against each entry's value; keys are ignored.
        for (entry in packageDetails.serviceInfos) if (entry.value == name) isAppClass = true
        return isAppClass
    }
}
