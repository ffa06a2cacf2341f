/*
 * Gallery adapter for one category; it only forwards to GalleryImageAdapter.
 */
package adapters;

import android.content.Context;

public class GogglesImageAdapter extends GalleryImageAdapter {
    public GogglesImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
