/*
 * Gallery adapter kept in app.attrs; it only forwards to adapters.GalleryImageAdapter.
 */
package app.attrs;

import android.content.Context;

import adapters.GalleryImageAdapter;

public class TextImageAdapter extends GalleryImageAdapter {
    public TextImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
