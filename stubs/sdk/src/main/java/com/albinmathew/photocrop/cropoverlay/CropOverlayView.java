// Stand-in for PhotoCrop's CropOverlayView (com.albinmathew:photocrop is not served): an empty transparent overlay; the crop screen draws its circle with its own CircleOverlayView.
package com.albinmathew.photocrop.cropoverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer above the photo being cropped.
 */
public class CropOverlayView extends View {
    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
