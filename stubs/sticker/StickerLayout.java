// Stand-in for the outside sticker library, which no registry serves: a small working replacement
// with only the members the editors call. Each sticker can be dragged, scaled and turned with the
// zoom and rotate handles, and deleted with the remove handle.
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker layer over the photo. The selected sticker shows its handles: remove at its top
 * left corner, rotate at its top right, zoom at its bottom right.
 */
public class StickerLayout extends FrameLayout {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ROTATE = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker selected;
    private Bitmap zoomIcon, removeIcon, rotateIcon;
    private int mode = NONE;
    private float lastX, lastY;

    private static class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** The sticker's corners (0 top left, 1 top right, 2 bottom right) and centre (3) on the layer. */
        float[] points() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            float[] p = {0, 0, w, 0, w, h, w / 2, h / 2};
            matrix.mapPoints(p);
            return p;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
        }
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setZoomRes(int res) {
        zoomIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRemoveRes(int res) {
        removeIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRotateRes(int res) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    /** Puts a new sticker in the middle of the layer, over the earlier ones, and selects it. */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** Deselects, so the handles are hidden and a capture shows the stickers alone. */
    public void getPreview() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
        }
        if (selected != null) {
            float[] p = selected.points();
            drawHandle(canvas, removeIcon, p[0], p[1]);
            drawHandle(canvas, rotateIcon, p[2], p[3]);
            drawHandle(canvas, zoomIcon, p[4], p[5]);
        }
    }

    private static void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
        }
    }

    private static boolean onHandle(Bitmap icon, float x, float y, float hx, float hy) {
        float radius = icon == null ? 0 : Math.max(icon.getWidth(), icon.getHeight());
        return Math.hypot(x - hx, y - hy) <= radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                if (selected != null) {
                    float[] p = selected.points();
                    if (onHandle(removeIcon, x, y, p[0], p[1])) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    } else if (onHandle(rotateIcon, x, y, p[2], p[3])) {
                        mode = ROTATE;
                    } else if (onHandle(zoomIcon, x, y, p[4], p[5])) {
                        mode = ZOOM;
                    }
                }
                if (mode == NONE) {
                    selected = null;
                    for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            selected = stickers.get(i);
                            mode = DRAG;
                        }
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (selected != null) {
                    float[] p = selected.points();
                    float cx = p[6], cy = p[7];
                    if (mode == DRAG) {
                        selected.matrix.postTranslate(x - lastX, y - lastY);
                    } else if (mode == ZOOM) {
                        float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                        selected.matrix.postScale(scale, scale, cx, cy);
                    } else if (mode == ROTATE) {
                        double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                        selected.matrix.postRotate((float) degrees, cx, cy);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                mode = NONE;
                return true;
        }
    }
}
