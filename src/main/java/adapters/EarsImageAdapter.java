/*
 * Category gallery adapter; views, count and items all come from GalleryImageAdapter.
 */
package adapters;

import android.content.Context;

public class EarsImageAdapter extends GalleryImageAdapter {
    public EarsImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
