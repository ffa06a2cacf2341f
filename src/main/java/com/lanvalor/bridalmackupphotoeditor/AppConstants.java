package com.lanvalor.bridalmackupphotoeditor;

import android.graphics.Bitmap;

/**
 * State shared by the screens: the open/closed flag of the filter strip and of each category
 * gallery (1 open, 0 closed), the art of each category, the photo being edited and the pictures
 * handed from screen to screen.
 */
public class AppConstants {
    public static int effectState, earsState, neckState, noseState, bindiState, tajState, tattooState, tikaState,
            textState, lipsState, longHairState, beardState, gogglesState, capState;

    public static int[] earsImages = {R.drawable.ears_1, R.drawable.ears_2};
    public static int[] neckImages = {R.drawable.neck_1, R.drawable.neck_2};
    public static int[] noseImages = {R.drawable.nose_1, R.drawable.nose_2};
    public static int[] bindiImages = {R.drawable.bindi_1, R.drawable.bindi_2};
    public static int[] tajImages = {R.drawable.taj_1, R.drawable.taj_2};
    public static int[] tattooImages = {R.drawable.tattoo_1, R.drawable.tattoo_2};
    public static int[] tikaImages = {R.drawable.tika_1, R.drawable.tika_2};
    public static int[] lipsImages = {R.drawable.lips_1, R.drawable.lips_2};
    public static int[] longHairImages = {R.drawable.long_hair_1, R.drawable.long_hair_2};
    public static int[] beardThumbs = {R.drawable.beard_1, R.drawable.beard_2};
    public static int[] beardImages = {R.drawable.beard_1, R.drawable.beard_2};
    public static int[] gogglesImages = {R.drawable.goggles_1, R.drawable.goggles_2};
    public static int[] capImages = {R.drawable.cap_1, R.drawable.cap_2};
    public static int[] textImages = {R.drawable.text_1, R.drawable.text_2};

    /** The photo being edited; flip and the filters read it. */
    public static Bitmap sourceBitmap;
    /** The last sticker or text made in a dialog. */
    public static Bitmap stickerBitmap;
    /** The composed picture that FinalActivity shows. */
    public static Bitmap finalBitmap;

    /** Folder under DCIM the editors save to; the album lists DCIM/R.string.app_name, so it is that name. */
    public static String saveFolder = "Bridal Makeup Editor";
    public static String savedPath;

    public static final String FONT_PATH = "PoiretOne-Regular.ttf";
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.lanvalor.bridalmackupphotoeditor";
    public static final String SHARE_TEXT = "Dress up your photos with bridal makeup: ";
}
