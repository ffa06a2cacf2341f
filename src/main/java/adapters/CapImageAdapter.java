/*
 * Gallery adapter for one category; GalleryImageAdapter supplies all its behaviour.
 */
package adapters;

import android.content.Context;

public class CapImageAdapter extends GalleryImageAdapter {
    public CapImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
