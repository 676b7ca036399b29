/*
 * Calendar row used as a sticky header. It stores the month text in the inherited title and sets
 * its own style.
 */
package com.norvario.core.models;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

public class HeaderItem extends CalendarItem implements StickyHeader {

    public HeaderItem(int style, String month){
        this.style = style;
        title = month;
    }
}
