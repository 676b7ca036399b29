/*
 * Orders contact entries by title using case-sensitive String comparison, so "Zoe" sorts before
 * "adam".
 */
package com.norvario.core.features.contacts

import com.norvario.core.models.ContactEntry
import java.util.Comparator

class ContactsComparator : Comparator<ContactEntry> {
    override fun compare(entry1: ContactEntry, entry2: ContactEntry): Int {
        return entry1.title.compareTo(entry2.title)
    }
}
