// Stands in for com.synnapps.carouselview.ImageListener (sayyam's CarouselView library, not served).
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the ImageView of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
