/*
 * Category gallery adapter with no behaviour beyond GalleryImageAdapter's own.
 */
package adapters;

import android.content.Context;

public class LipsImageAdapter extends GalleryImageAdapter {
    public LipsImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
