// Stands in for com.synnapps.carouselview.ImageClickListener (sayyam's CarouselView library, not served).
package com.synnapps.carouselview;

/** Told which carousel page was tapped. */
public interface ImageClickListener {
    void onClick(int position);
}
