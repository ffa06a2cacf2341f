/*
 * Robolectric tests of the "My creations" album (Albulm) and its picture viewer
 * (Show_Image_Creation). Setup places DCIM under the mounted external storage and points folder at
 * DCIM/<app_name>. The picture helper writes blank PNG files straight into that folder. Tests then
 * reach the album through the start screen and the viewer by tapping a grid item. They check
 * listing, the empty case, deleting, a failed delete, sharing, going back, image scaling and the
 * menu.
 */
package com.lanvalor.bridalmackupphotoeditor.mycreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvalor.bridalmackupphotoeditor.AppConstants;
import com.lanvalor.bridalmackupphotoeditor.MainActivity;
import com.lanvalor.bridalmackupphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    private File folder;

    @Before
    public void alignStorage() {
        // As on a device: DCIM lies under the mounted external storage, where the provider's root is.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built from the application's string because no activity exists yet. This is the same
        // path SaveTest's album helper builds.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    private File picture(String name) throws Exception {
        // Pictures are 4 px square unless a test asks for another size.
        return picture(name, 4);
    }

    private File picture(String name, int side) throws Exception {
        // Creates DCIM/<app_name> on demand, so a test that writes nothing leaves the folder
        // absent.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank transparent square is encoded as PNG. The album only needs readable image
            // files, not any particular content.
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int width(ImageView view) {
        // Assumes the view holds a BitmapDrawable, and returns the width of the bitmap it wraps.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static Albulm openAlbum() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.creations_button).performClick();
        // The album is built from the intent the start screen's "My creations" button started, as
        // a user would reach it.
        return Robolectric.buildActivity(Albulm.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps grid item index in the album; returns the viewer it opens. */
    private static Show_Image_Creation openViewer(Albulm album, int index) {
        GridView grid = album.findViewById(R.id.lvImageList);
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(Show_Image_Creation.class.getName(), next.getComponent().getClassName());
        Show_Image_Creation viewer = Robolectric.buildActivity(Show_Image_Creation.class, next).setup().get();
        // Runs posted main-thread work, so the viewer's pager has its pages and current item
        // before the caller reads them.
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    private static File shownFile(Show_Image_Creation viewer) {
        // The pager's current index points into the static Albulm.imageFiles array. The result is
        // the file the viewer shows.
        return Albulm.imageFiles[((ViewPager) viewer.findViewById(R.id.displayimage)).getCurrentItem()];
    }

    @Test
    public void albumListsTheSavedPicturesUnderItsTitle() throws Exception {
        picture("a.png");
        picture("b.png");
        Albulm album = openAlbum();
        assertEquals(2, ((GridView) album.findViewById(R.id.lvImageList)).getAdapter().getCount());
        TextView title = album.findViewById(R.id.toolbar_title);
        assertEquals(album.getString(R.string.app_name), title.getText().toString());
        // A title font other than the default must be set.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
    }

    @Test
    public void albumWithoutItsFolderIsEmpty() {
        // No picture was written, so the folder does not exist, and the album must show an empty
        // grid.
        assertFalse(folder.exists());
        assertEquals(0, ((GridView) openAlbum().findViewById(R.id.lvImageList)).getAdapter().getCount());
    }

    @Test
    public void viewerOpensOnTheTappedPictureAndDeletesIt() throws Exception {
        picture("a.png");
        picture("b.png");
        Show_Image_Creation viewer = openViewer(openAlbum(), 1);
        ViewPager pager = viewer.findViewById(R.id.displayimage);
        assertEquals(2, pager.getAdapter().getCount());
        // Opening item 1 of 2 must leave the pager on that item.
        assertEquals(1, pager.getCurrentItem());
        File shown = shownFile(viewer);

        viewer.findViewById(R.id.delete_icon).performClick();
        assertFalse(shown.exists());
        assertEquals(1, folder.listFiles().length);
        assertTrue(viewer.isFinishing());
        // After deleting, the viewer finishes and starts the album again. One file is left in the
        // folder.
        assertEquals(Albulm.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLargePhotoIsScaledDownInTheGridAndTheViewer() throws Exception {
        picture("large.png", 2000);
        Albulm album = openAlbum();
        GridView grid = album.findViewById(R.id.lvImageList);
        // A 2000 px square must be decoded to a narrower bitmap in both the grid cell and the
        // viewer's first image.
        assertTrue(width((ImageView) grid.getAdapter().getView(0, null, grid)) < 2000);
        assertTrue(width(openViewer(album, 0).imageViews.get(0)) < 2000);
    }

    @Test
    public void viewerBackReturnsToTheAlbum() throws Exception {
        picture("a.png");
        Show_Image_Creation viewer = openViewer(openAlbum(), 0);
        viewer.findViewById(R.id.back).performClick();
        // The back button starts the album screen again.
        assertEquals(Albulm.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAFileAlreadyGoneSaysSoAndStays() throws Exception {
        picture("a.png");
        Show_Image_Creation viewer = openViewer(openAlbum(), 0);
        // The file is removed first, so the delete tap below cannot succeed.
        assertTrue(shownFile(viewer).delete());
        viewer.findViewById(R.id.delete_icon).performClick();
        // The exact toast text, including its trailing space, is expected, and the viewer stays
        // open.
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void shareSendsTheShownPictureAsAContentUri() throws Exception {
        picture("a.png");
        picture("b.png");
        Show_Image_Creation viewer = openViewer(openAlbum(), 1);
        File shown = shownFile(viewer);
        viewer.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // Sharing starts a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.lanvalor.bridalmackupphotoeditor.provider", uri.getAuthority());
        // The stream is a content URI under the app's provider authority, and its path ends with
        // the album folder and the shown file's name.
        assertTrue(uri.getPath().endsWith("/" + folder.getName() + "/" + shown.getName()));
    }

    @Test
    public void menuSharesTheAppAndOpensItsRatingPage() {
        Albulm album = openAlbum();
        shadowOf(album).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share app sends text ending with AppConstants.APP_LINK.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.APP_LINK));

        shadowOf(album).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens AppConstants.APP_LINK with ACTION_VIEW.
        assertEquals(Uri.parse(AppConstants.APP_LINK), rate.getData());
    }
}
