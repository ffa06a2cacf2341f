/*
 * Gallery adapter for one category; GalleryImageAdapter does all the work.
 */
package adapters;

import android.content.Context;

public class LongHairImageAdapter extends GalleryImageAdapter {
    public LongHairImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
