package com.norvario.core.features.weather

import kotlin.math.roundToInt

fun Int?.toStringNA() = if(this != null) this.toString() else "N/A"
fun Double?.toStringNA() = if(this != null) this.toString() else "N/A"
fun Double?.toIntStringNA() = if(this != null) this.roundToInt().toString() else "N/A"
