/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (the zoomable image view library, not
 * served): a plain ImageView, which is all the image viewer uses of it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * No pinch or double-tap zoom, unlike the library's PhotoView.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
