package com.norvario.core.features.location_notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

var vm:LocationNotifViewModel? = null
var nav:MutableState<Int> = mutableStateOf(0)
var searching:MutableState<Boolean> = mutableStateOf(false)
