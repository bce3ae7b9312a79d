// Stand-in for PhotoCrop's CropOverlayView (com.albinmathew:photocrop is not served): an empty transparent overlay whose whole area is the crop window; the crop screen draws its circle with its own CircleOverlayView.
package com.albinmathew.photocrop.cropoverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.albinmathew.photocrop.cropoverlay.edge.Edge;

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

    /**
     * The crop window covers the whole overlay, so its edges follow the overlay's size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Edge.LEFT.setCoordinate(0f);
        Edge.TOP.setCoordinate(0f);
        Edge.RIGHT.setCoordinate(w);
        Edge.BOTTOM.setCoordinate(h);
    }
}
