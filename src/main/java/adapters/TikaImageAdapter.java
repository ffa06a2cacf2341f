/*
 * Gallery adapter for one category; its only member is a forwarding constructor.
 */
package adapters;

import android.content.Context;

public class TikaImageAdapter extends GalleryImageAdapter {
    public TikaImageAdapter(Context context, int[] images) {
        super(context, images);
    }
}
