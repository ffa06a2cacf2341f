/*
 * Robolectric tests that drive the editor's save button from start to end. Each test opens an
 * editor, usually adds a sticker, taps save, and then checks several results: the picture written
 * into the album folder, the path left in AppConstants.savedPath, the media scanner's record and
 * the screen started next. Async work runs inline, so each save is finished when the click
 * returns. The static helpers album and save locate the folder and perform a save. The failure
 * test blocks that folder with a plain file.
 */
package com.lanvalor.bridalmackupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    @Before
    public void runSavesInline() {
        // Any AsyncTask started by a save runs on the calling thread, so the file and its side
        // effects exist before the assertions read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static File album(Activity activity) {
        // The album is DCIM/<app_name>. Every saved picture is expected to land in this folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.app_name));
    }

    /** Taps save; returns the intent of the screen it starts. */
    static Intent save(Activity editor) {
        editor.findViewById(R.id.save3).performClick();
        AppFlow.idle();
        // This is null if the tap started no screen, as in the failed-write test, which ignores
        // the result.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheComposedPictureAndShowsTheFinalScreen() {
        EditActivity editor = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
        // Confirms ear item 0 with the positive button, so one sticker sits in the middle of the
        // photo before saving.
        StickerTextTest.press(StickerTextTest.pickItem(editor, R.id.ears, R.id.gridview3, 0),
                DialogInterface.BUTTON_POSITIVE);

        Intent next = save(editor);
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        File[] files = album(editor).listFiles();
        // The album must hold exactly the one picture this save just wrote.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        assertEquals(files[0].getPath(), AppConstants.savedPath);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));

        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        int w = saved.getWidth(), h = saved.getHeight();
        // x = 3 and x = w - 4 lie near the two edges, outside the centred sticker. They must read
        // the photo's own LEFT and RIGHT colours, so the picture was written unflipped.
        assertEquals(AppFlow.LEFT, saved.getPixel(3, h / 2));
        assertEquals(AppFlow.RIGHT, saved.getPixel(w - 4, h / 2));
        // The centre pixel must belong to the sticker: opaque, and neither of the photo's colours.
        int sticker = saved.getPixel(w / 2, h / 2);
        assertNotEquals(AppFlow.LEFT, sticker);
        assertNotEquals(AppFlow.RIGHT, sticker);
        assertEquals(255, Color.alpha(sticker));
        // The sticker's handles are hidden in the saved picture.
        int stickerSide = AppConstants.stickerBitmap.getWidth();
        // This point is 2 px inside the sticker's top-left corner, where the remove handle is
        // drawn while the sticker is selected. For example, with w = h = 100 and a 40 px sticker
        // it is (32, 32). Matching the centre colour shows no handle was drawn.
        assertEquals(sticker, saved.getPixel((w - stickerSide) / 2 + 2, (h - stickerSide) / 2 + 2));

        FinalActivity finalScreen = Robolectric.buildActivity(FinalActivity.class, next).setup().get();
        Bitmap shown = AppFlow.shown((ImageView) finalScreen.findViewById(R.id.final_image));
        // The final screen shows the very bitmap held in AppConstants.finalBitmap, not a copy of
        // it.
        assertSame(AppConstants.finalBitmap, shown);
        assertEquals(AppFlow.LEFT, shown.getPixel(3, shown.getHeight() / 2));

        // A flipped second save leaves the first final picture as it was.
        editor.findViewById(R.id.flip).performClick();
        save(editor);
        assertEquals(2, album(editor).listFiles().length);
        // The second save adds a second file. The bitmap already shown still reads LEFT at x = 3,
        // so the flipped save did not draw into it.
        assertEquals(AppFlow.LEFT, shown.getPixel(3, shown.getHeight() / 2));
    }

    @Test
    public void groomEditorSavesIntoTheAlbumFolder() {
        Edit_Activity_Man editor = AppFlow.openEditor(R.id.groom_button, Edit_Activity_Man.class);
        StickerTextTest.press(StickerTextTest.pickItem(editor, R.id.beard, R.id.gridview3, 1),
                DialogInterface.BUTTON_POSITIVE);
        // Beard item 1 must already show opaque in the layer's centre before the save.
        assertEquals(255, Color.alpha(StickerTextTest.centre(editor)));

        Intent next = save(editor);
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        File[] files = album(editor).listFiles();
        // On failure, the message lists the files found.
        assertEquals(Arrays.toString(files), 1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(AppFlow.LEFT, saved.getPixel(3, saved.getHeight() / 2));
        assertEquals(files[0].getPath(), AppConstants.savedPath);
        FinalActivity finalScreen = Robolectric.buildActivity(FinalActivity.class, next).setup().get();
        Bitmap shown = AppFlow.shown((ImageView) finalScreen.findViewById(R.id.final_image));
        // The final screen must still hold a bitmap that has not been recycled after the groom
        // save.
        assertFalse(shown.isRecycled());
        assertEquals(AppFlow.LEFT, shown.getPixel(3, shown.getHeight() / 2));
    }

    @Test
    public void aFailedWriteIsReportedAndNeitherRecordedNorScanned() throws Exception {
        // The same blocked-folder case runs once for each editor, opening each from its own start
        // button.
        for (Class<? extends Activity> editorClass : Arrays.asList(EditActivity.class, Edit_Activity_Man.class)) {
            Activity editor = AppFlow.openEditor(
                    editorClass == EditActivity.class ? R.id.bridal_button : R.id.groom_button, editorClass);
            // A file where the album folder should be: the picture cannot be written.
            album(editor).getParentFile().mkdirs();
            // An empty file now takes the album folder's path, so the folder cannot be created and
            // the write fails.
            new FileOutputStream(album(editor)).close();
            // Clearing the shared static first means the null check below proves that this save
            // recorded nothing.
            AppConstants.savedPath = null;

            save(editor);
            assertNull(AppConstants.savedPath);
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
            assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        }
    }
}
