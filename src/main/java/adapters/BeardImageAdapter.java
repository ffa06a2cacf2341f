/*
 * Gallery adapter for one category; all behaviour comes from GalleryImageAdapter.
 */
package adapters;

import android.content.Context;

public class BeardImageAdapter extends GalleryImageAdapter {
    public BeardImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
