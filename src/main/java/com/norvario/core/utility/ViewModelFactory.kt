/*
 * Public entry point that wraps a ViewModel creation lambda in the internal SimpleFactory.
 */
package com.norvario.core.utility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <VM : ViewModel> viewModelProviderFactoryOf(
        create: () -> VM
): ViewModelProvider.Factory = SimpleFactory(create)
