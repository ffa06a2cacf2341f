/*
 * Category gallery adapter; everything it does is inherited from GalleryImageAdapter.
 */
package adapters;

import android.content.Context;

public class TajImageAdapter extends GalleryImageAdapter {
    public TajImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
