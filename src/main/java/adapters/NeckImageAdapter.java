/*
 * Category gallery adapter; its constructor only hands both arguments upward.
 */
package adapters;

import android.content.Context;

public class NeckImageAdapter extends GalleryImageAdapter {
    public NeckImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
