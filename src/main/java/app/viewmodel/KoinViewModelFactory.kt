/*
 * Builds a parameter holder from a new mutable copy of the parent holder's values. It starts empty
 * when there is no parent provider or the provider returns null.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.MutableCreationExtras

import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

internal class KoinViewModelFactory(
    parentProvider: (() -> ParametersHolder?)?,
    private val extras: MutableCreationExtras,
) : ParametersHolder(
    parentProvider?.invoke()?.values?.toMutableList() ?: mutableListOf(),
) {
    /**
     * A SavedStateHandle request is built from the creation extras and never looked up in the
     * values; every other type uses the inherited lookup.
     */
    override fun <T> getOrNull(clazz: KClass<*>): T? = when (clazz) {
        SavedStateHandle::class -> extras.createSavedStateHandle() as T
        else -> super.getOrNull(clazz)
    }
}
