/*
 * Creates each view model by resolving kClass with a KoinViewModelFactory built from the parent
 * provider and the creation extras. When the Koin option VIEWMODEL_SCOPE_FACTORY is true, it
 * resolves in a new scope created for that view model. A ScopeCloser added to the view model then
 * deletes that scope when the view model's closeables are closed. Otherwise the given scope
 * resolves it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

import kotlin.reflect.KClass
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import org.koin.core.option.KoinOption

class ScopedViewModelProviderFactory(
    private val kClass: KClass<*>,
    private val scope: qd.a_2,
    private val parameters: nd.a_2?,
    private val parentProvider: (() -> md.a_2?)?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalUuidApi::class)
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T {
        // Precondition: extras must be a MutableCreationExtras, or this cast throws.
        val parameterFactory = KoinViewModelFactory(parentProvider, extras as MutableCreationExtras)

        val fromScope = scope.e
            .e.a[KoinOption.VIEWMODEL_SCOPE_FACTORY] == true

        return if (fromScope) {
            // The random UUID keeps each view model's scope id unique.
            val scopeId = "${modelClass.simpleName}-${Uuid.random()}"
            val viewModelScope = scope.e.b(
                scopeId,
                nd.c_2(modelClass),
                null,
                wd.a_2.a,
            )
            val viewModel =
                viewModelScope.b(kClass, parameterFactory, parameters) as ViewModel
            viewModel.also {
                it.addCloseable(ScopeCloser(scopeId, koin = scope.e))
            } as T
        } else {
            scope.b(kClass, parameterFactory, parameters) as T
        }
    }
}
