package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Applies the chosen filter, a colour matrix from FilterEngine, to a photo.
 */
public class ImageFilterProcessor {
    private ColorMatrix filter = new ColorMatrix();

    public ImageFilterProcessor(Context context) {
    }

    public void setFilter(ColorMatrix filter) {
        this.filter = filter;
    }

    /** Returns a new bitmap of the same size with the filter applied; the given one is left as it was. */
    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
