/*
 * Matches contact entries with an empty title; a title of one space does not match.
 */
package com.norvario.core.features.contacts

import com.norvario.core.models.ContactEntry

internal object ContactsFragmentBuildErrorClosure1x1 : (ContactEntry) -> Boolean {
    override fun invoke(contactEntry: ContactEntry): Boolean {
        return contactEntry.title.isEmpty()
    }
}
