// Stand-in for chrisbanes' PhotoView attacher: pinch zoom on an ImageView through a ScaleGestureDetector and the image matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private final ImageView.ScaleType baseScaleType;
    private final Matrix matrix = new Matrix();

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        baseScaleType = imageView.getScaleType();
        ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(imageView.getImageMatrix());
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                }
                // Zoom is not clamped here, unlike PhotoView, which keeps it between its minimum
                // and maximum scale.
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    /** Back to the unzoomed picture, e.g. after the drawable changed. */
    public void update() {
        imageView.setScaleType(baseScaleType);
    }
}
