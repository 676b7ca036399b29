package com.norvario.core.models

/**
 * The type of the entry.
 */
enum class ContactEntryType { ITEM, HEADER }
