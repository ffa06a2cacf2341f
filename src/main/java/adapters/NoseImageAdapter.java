/*
 * Gallery adapter for one category, identical in behaviour to GalleryImageAdapter.
 */
package adapters;

import android.content.Context;

public class NoseImageAdapter extends GalleryImageAdapter {
    public NoseImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
