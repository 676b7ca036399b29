/*
 * Serves ViewModelProvider by calling the supplied lambda on each request and rejecting any model
 * that is not an instance of the requested class.
 */
package com.norvario.core.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// ViewModel factory that builds the model from the given lambda.
internal class SimpleFactory<VM: ViewModel>(private val create: () -> VM) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>) : T {
        val model = create.invoke()
        if(!modelClass.isInstance(model)) {
            throw IllegalArgumentException("Can not create ViewModel for class: $modelClass")
        }
        // The isInstance check above ensures that this unchecked cast always matches modelClass.
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
