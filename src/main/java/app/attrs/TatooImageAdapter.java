/*
 * Category gallery adapter in app.attrs; all behaviour comes from adapters.GalleryImageAdapter.
 */
package app.attrs;

import android.content.Context;

import adapters.GalleryImageAdapter;

public class TatooImageAdapter extends GalleryImageAdapter {
    public TatooImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
