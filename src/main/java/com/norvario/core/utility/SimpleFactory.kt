/*
 * Adapts a lambda that builds a ViewModel to ViewModelProvider.Factory, so the ViewModel can be
 * given constructor arguments.
 */
package com.norvario.core.utility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SimpleFactory<VM : ViewModel>(
        private val create: () -> VM
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lambda runs before the type check, so a request for a mismatched class still builds
        // one instance before throwing.
        val model = create()
        return if (modelClass.isInstance(model))
            model as T
        else
            throw IllegalArgumentException("Can not create ViewModel for class: $modelClass")
    }
}
