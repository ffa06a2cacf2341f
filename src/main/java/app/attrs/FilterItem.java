package app.attrs;

/**
 * One entry of the filter strip: its thumbnail and its name.
 */
public class FilterItem {
    private final int imageRes;
    private final String name;

    public FilterItem(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }
}
