/*
 * Robolectric tests of the editor's item galleries, sticker dialog and text dialog. Each test
 * opens the bridal editor after clearing the static AppConstants.stickerBitmap, so checks on it
 * see only what the test itself made. The static helpers capture, centre, pickItem and press
 * render a view, read the middle of the sticker layer, tap a gallery item and press a dialog
 * button. SaveTest also uses them. The covered cases are: tabs showing one gallery at a time, a
 * tinted item becoming a sticker, seek-bar fading, cancelling, text in each font, and the colour
 * picker.
 */
package com.lanvalor.bridalmackupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {
    private EditActivity editor;

    @Before
    public void openBridalEditor() {
        // The field is static and survives between tests, so it is reset before the editor opens.
        // Without this, the null check in cancelAddsNoSticker could see an earlier test's sticker.
        AppConstants.stickerBitmap = null;
        editor = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
    }

    static Bitmap capture(View view) {
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel the view does not paint
        // reads as Color.TRANSPARENT.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The middle of the sticker layer over the photo, where a new sticker goes. */
    static int centre(Activity editor) {
        Bitmap picture = capture(editor.findViewById(R.id.sticker_layout));
        // Reads the layer's middle pixel, where a new sticker's centre is placed. On a layer of
        // width 101, for example, x = 50.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** Taps item position of the gallery the tab opens; returns the sticker dialog. */
    static AlertDialog pickItem(Activity editor, int tab, int gallery, int position) {
        editor.findViewById(tab).performClick();
        Gallery items = editor.findViewById(gallery);
        // Builds the item's view from the adapter, then fires the click with the position used as
        // the id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        AppFlow.idle();
        // The item tap opens the sticker dialog, which is the latest dialog once queued work has
        // run.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        AppFlow.idle();
    }

    @Test
    public void aTabOpensItsGalleryAloneAndASecondTapClosesIt() {
        View ears = editor.findViewById(R.id.gridview3), neck = editor.findViewById(R.id.gridview31);
        // Galleries start hidden. Opening one tab hides the one opened before, and tapping the
        // same tab again closes it.
        assertEquals(View.GONE, ears.getVisibility());
        editor.findViewById(R.id.ears).performClick();
        assertEquals(View.VISIBLE, ears.getVisibility());
        editor.findViewById(R.id.neck).performClick();
        assertEquals(View.VISIBLE, neck.getVisibility());
        assertEquals(View.GONE, ears.getVisibility());
        editor.findViewById(R.id.neck).performClick();
        assertEquals(View.GONE, neck.getVisibility());

        View lips = editor.findViewById(R.id.gridview38), longHair = editor.findViewById(R.id.gridview39);
        editor.findViewById(R.id.longhair).performClick();
        editor.findViewById(R.id.lips).performClick();
        // Opening lips after long hair hides long hair, so the rule covers every pair of tabs, not
        // only adjacent ones.
        assertEquals(View.GONE, longHair.getVisibility());
        editor.findViewById(R.id.ears).performClick();
        assertEquals(View.GONE, lips.getVisibility());
        editor.findViewById(R.id.lips).performClick();
        // The effect tab also closes the open lips gallery.
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.GONE, lips.getVisibility());
    }

    @Test
    public void tintedItemBecomesAStickerOnThePhoto() {
        AlertDialog dialog = pickItem(editor, R.id.ears, R.id.gridview3, 1);
        ImageView item = dialog.findViewById(R.id.image0);
        assertNotNull(item.getDrawable());
        // Taps colour swatch g2 in the dialog before confirming.
        dialog.findViewById(R.id.g2).performClick();
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        Bitmap sticker = AppConstants.stickerBitmap;
        int middle = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        // Swatch g2 is a near-black tint over the item's own colour.
        assertTrue(Color.red(middle) < 60 && Color.green(middle) < 60 && Color.blue(middle) < 60);
        int shown = centre(editor);
        assertEquals(255, Color.alpha(shown));
        // A tolerance of 3 allows for rounding between the sticker bitmap and the layer's drawn
        // pixel.
        assertEquals(Color.red(middle), Color.red(shown), 3);
        assertEquals(Color.blue(middle), Color.blue(shown), 3);
    }

    @Test
    public void seekBarFadesTheSticker() {
        AlertDialog dialog = pickItem(editor, R.id.lips, R.id.gridview38, 0);
        ((SeekBar) dialog.findViewById(R.id.seekbar0)).setProgress(100);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Bitmap sticker = AppConstants.stickerBitmap;
        int alpha = Color.alpha(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        assertEquals(100, alpha, 2);
    }

    @Test
    public void cancelAddsNoSticker() {
        press(pickItem(editor, R.id.tika, R.id.gridview36, 0), DialogInterface.BUTTON_NEGATIVE);
        assertNull(AppConstants.stickerBitmap);
        // Nothing is drawn in the layer's middle, so the capture stays transparent there.
        assertEquals(Color.TRANSPARENT, centre(editor));
    }

    @Test
    public void typedTextInEachFontBecomesAStickerAndThePhotoStays() {
        for (int i = 0; i < 2; i++) {
            // The first pass uses the bridal editor from setup, and the second opens the groom
            // editor.
            Activity editor = i == 0 ? this.editor : AppFlow.openEditor(R.id.groom_button, Edit_Activity_Man.class);
            AppConstants.stickerBitmap = null;
            // Clearing the recorded dialogs makes getLatestDialog return this pass's text dialog,
            // not the one from the pass before.
            ShadowDialog.reset();
            editor.findViewById(R.id.text3).performClick();
            AppFlow.idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.dialogEditText)).setText("Hi");
            TextView preview = dialog.findViewById(R.id.text);
            // Typing into the edit field updates the preview text at once.
            assertEquals("Hi", preview.getText().toString());
            int[] fonts = {R.id.tf1, R.id.tf2, R.id.tf3, R.id.tf4, R.id.tf5, R.id.tf6, R.id.tf7, R.id.tf8,
                    R.id.tf9, R.id.tf10, R.id.tf11, R.id.tf12, R.id.tf13, R.id.tf14, R.id.tf15};
            for (int font : fonts) {
                Button button = dialog.findViewById(font);
                button.performClick();
                // Each font button must hand its own Typeface object to the preview. This loop
                // runs over all 15 buttons.
                assertSame(button.getTypeface(), preview.getTypeface());
            }
            AppFlow.idle();
            press(dialog, DialogInterface.BUTTON_POSITIVE);

            assertNotNull(AppConstants.stickerBitmap);
            // Adding the text sticker leaves the 20 px source photo unchanged. After a flip,
            // column 0 shows the RIGHT colour, so the photo is mirrored at the same width.
            assertEquals(20, AppConstants.sourceBitmap.getWidth());
            editor.findViewById(R.id.flip).performClick();
            ImageView image = editor.findViewById(R.id.image3);
            assertEquals(20, AppFlow.shown(image).getWidth());
            assertEquals(AppFlow.RIGHT, AppFlow.shown(image).getPixel(0, 0));
        }
    }

    @Test
    public void colorButtonSetsTheTextColourThroughThePicker() {
        editor.findViewById(R.id.text3).performClick();
        AppFlow.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.text);
        dialog.findViewById(R.id.color).performClick();
        AppFlow.idle();
        // The colour button opens a second dialog, the picker, which becomes the latest dialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View satBri = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        // A touch down and up at the top-right corner of the picker's saturation-brightness square
        // picks a colour there.
        satBri.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, satBri.getWidth() - 1, 1, 0));
        satBri.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, satBri.getWidth() - 1, 1, 0));
        press(picker, DialogInterface.BUTTON_POSITIVE);
        // Confirming the picker must change the preview's text colour away from black.
        assertNotEquals(Color.BLACK, preview.getCurrentTextColor());
    }
}
