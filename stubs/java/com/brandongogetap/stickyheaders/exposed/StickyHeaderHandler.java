// Stands in for com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler (bgogetap's StickyHeaders, not served).
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/** An adapter that hands its items (some of them StickyHeaders) to the StickyLayoutManager. */
public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
