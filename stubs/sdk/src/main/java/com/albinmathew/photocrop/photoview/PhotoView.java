// Stand-in for PhotoCrop's PhotoView (com.albinmathew:photocrop is not served): an image view that is dragged and pinch-zoomed while the photo keeps covering the crop bounds.
package com.albinmathew.photocrop.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the photo to crop. It starts scaled to cover the crop bounds, and a drag or a pinch never
 * uncovers them. The bounds come from the listener, or are the whole view while it gives none.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Gives the rectangle, in this view's pixels, that the photo must cover.
     */
    public interface ImageBoundsListener {
        Rect getImageBounds();
    }

    private final Matrix photoMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private ImageBoundsListener boundsListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                photoMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepCovered();
                return true;
            }
        });
        fitPhoto();
    }

    public void addListener(ImageBoundsListener listener) {
        boundsListener = listener;
        fitPhoto();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitPhoto();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPhoto();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            photoMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepCovered();
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(stays);
            lastY = event.getY(stays);
        } else {
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

    private RectF bounds() {
        Rect given = boundsListener != null ? boundsListener.getImageBounds() : null;
        return given != null && !given.isEmpty() ? new RectF(given) : new RectF(0, 0, getWidth(), getHeight());
    }

    /** Centres the photo on the bounds at the smallest scale that covers them. */
    private void fitPhoto() {
        Drawable drawable = getDrawable();
        if (scaleDetector == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF photo = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        photoMatrix.setRectToRect(photo, bounds(), Matrix.ScaleToFit.CENTER);
        keepCovered();
    }

    /** Scales the photo up and shifts it so that no part of the bounds is left uncovered. */
    private void keepCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(photoMatrix);
            return;
        }
        RectF bounds = bounds();
        RectF photo = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        photoMatrix.mapRect(photo);
        float grow = Math.max(bounds.width() / photo.width(), bounds.height() / photo.height());
        if (grow > 1f) {
            photoMatrix.postScale(grow, grow, bounds.centerX(), bounds.centerY());
            photo.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            photoMatrix.mapRect(photo);
        }
        float dx = photo.left > bounds.left ? bounds.left - photo.left
                : photo.right < bounds.right ? bounds.right - photo.right : 0f;
        float dy = photo.top > bounds.top ? bounds.top - photo.top
                : photo.bottom < bounds.bottom ? bounds.bottom - photo.bottom : 0f;
        photoMatrix.postTranslate(dx, dy);
        setImageMatrix(photoMatrix);
    }
}
