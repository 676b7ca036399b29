/*
 * Returns true only for entries whose title has zero characters; whitespace titles return false.
 */
package com.norvario.core.features.contacts

import com.norvario.core.models.ContactEntry

internal object ContactsFragmentPostProcessClosure2 : (ContactEntry) -> Boolean {
    override fun invoke(contactEntry: ContactEntry): Boolean {
        return contactEntry.title.isEmpty()
    }
}
