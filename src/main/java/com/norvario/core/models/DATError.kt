/*
 * Three ways a field can fail: missing, too short or too long.
 */
package com.norvario.core.models

enum class DATError {
    REQUIRED_FIELD,
    TOO_SHORT,
    TOO_LONG
}
