package com.norvario.core.models

import com.squareup.moshi.JsonQualifier

/**
 * Color JSON qualifier.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Color
