/*
 * Category gallery adapter that only passes its arguments to GalleryImageAdapter.
 */
package adapters;

import android.content.Context;

public class BindiImageAdapter extends GalleryImageAdapter {
    public BindiImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
