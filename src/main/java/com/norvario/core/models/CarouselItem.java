/*
 * Carousel entry built either from a local Drawable with a title or from a remote image URL with a
 * thumbnail. The constructor used decides which of these fields are set. The delegate is assigned
 * directly through its public field.
 */
package com.norvario.core.models;

import android.graphics.drawable.Drawable;

import com.norvario.core.transactions.Delegate;

public class CarouselItem {

    public String title;
    public Drawable image;
    public String thumbnail;
    public String imageUrl;
    public Delegate delegate;

    public CarouselItem(Drawable image, String title){
        this.image = image;
        this.title = title;
    }

    public CarouselItem(String imageUrl, String thumbnail){
        this.imageUrl = imageUrl;
        this.thumbnail = thumbnail;
    }

}
