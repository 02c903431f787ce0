package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.MutableCreationExtras

import kotlin.reflect.KClass

internal class KoinViewModelFactory(
    parentProvider: (() -> md.a_2?)?,
    private val extras: MutableCreationExtras,
) : md.a_2(
    parentProvider?.invoke()?.a?.toMutableList() ?: mutableListOf(),
) {
    override fun <T : Any?> a(clazz: KClass<*>): T = when (clazz) {
        // SavedStateHandle is built from this view model's creation extras; every other type uses
        // the inherited lookup.
        SavedStateHandle::class -> extras.createSavedStateHandle() as T
        else -> super.a(clazz)
    }
}
