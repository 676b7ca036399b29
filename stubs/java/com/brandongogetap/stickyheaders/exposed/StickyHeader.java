// Stands in for com.brandongogetap.stickyheaders.exposed.StickyHeader (bgogetap's StickyHeaders, not served).
package com.brandongogetap.stickyheaders.exposed;

/** Marks the items of the adapter data that are section headers. */
public interface StickyHeader {
}
