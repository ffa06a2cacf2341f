package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * A category gallery: one ImageView per drawable id, in the order given. Position i is images[i],
 * the same index the editors read when an item is tapped.
 */
public class GalleryImageAdapter extends BaseAdapter {
    private final Context context;
    private final int[] images;

    public GalleryImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
