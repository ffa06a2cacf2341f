package gallery;

/**
 * The album grid index that was tapped; the viewer opens on that page.
 */
public class ImageSelection {
    public static int position;
}
