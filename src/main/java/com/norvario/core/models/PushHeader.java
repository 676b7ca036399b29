/*
 * List section header whose only data is its title, stored in push.
 */
package com.norvario.core.models;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

public class PushHeader extends PushModel implements StickyHeader
{
    public PushHeader(String title)
    {
        this.push = title;
    }
}
