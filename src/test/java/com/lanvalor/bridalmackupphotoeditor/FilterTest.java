/*
 * Robolectric tests, with native graphics, use the editors' filter strip and flip button, and also
 * call FilterEngine directly. Strip tests tap a thumbnail by adapter position, then read
 * R.id.image3's bitmap. Each filter is applied to the current photo, flipped or not, rather than
 * to the last filtered result. The preset test runs all 21 matrices over four known colours and
 * checks that the outputs are distinct and match each preset's character.
 */
package com.lanvalor.bridalmackupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attrs.FilterEngine;
import filter.ImageFilterProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    /**
     * Positions in FilterEngine's order: 0 is Original and 4 is B&W.
     */
    private static final int ORIGINAL = 0, BW = 4;

    /**
     * Scrolling and idling first make sure the row is bound; findViewHolderForAdapterPosition
     * returns null for an unbound position.
     */
    static View thumb(Activity editor, int position) {
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        strip.scrollToPosition(position);
        AppFlow.idle();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapFilter(Activity editor, int position) {
        thumb(editor, position).findViewById(R.id.imgFilter).performClick();
        AppFlow.idle();
    }

    /**
     * A colour counts as grey when its three channels are equal, as saturation 0 produces.
     */
    static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void tappedFilterMovesTheBorderAndFiltersThePhoto() {
        EditActivity editor = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        // 21 items means positions 0 to 20, exactly the cases FilterEngine handles.
        assertEquals(21, strip.getAdapter().getItemCount());
        assertEquals("B&W", ((TextView) thumb(editor, BW).findViewById(R.id.txtName)).getText().toString());

        tapFilter(editor, BW);
        assertEquals(View.VISIBLE, thumb(editor, BW).findViewById(R.id.border).getVisibility());
        assertEquals(View.INVISIBLE, thumb(editor, ORIGINAL).findViewById(R.id.border).getVisibility());
        Bitmap shown = AppFlow.shown((ImageView) editor.findViewById(R.id.image3));
        // Pixel (0,0) is from the red half and (19,0) from the blue half; both must lose their
        // colour.
        assertTrue(grey(shown.getPixel(0, 0)));
        assertTrue(grey(shown.getPixel(19, 0)));

        // A new choice replaces the last one: Original shows the photo again.
        tapFilter(editor, ORIGINAL);
        // Getting the exact original colours back shows the new filter starts from the photo, not
        // from the B&W result.
        shown = AppFlow.shown((ImageView) editor.findViewById(R.id.image3));
        assertEquals(AppFlow.LEFT, shown.getPixel(0, 0));
        assertEquals(AppFlow.RIGHT, shown.getPixel(19, 0));
    }

    @Test
    public void flipMirrorsAndAFilterKeepsItMirrored() {
        EditActivity editor = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
        ImageView image = editor.findViewById(R.id.image3);
        editor.findViewById(R.id.flip).performClick();
        // After a flip, the right half's blue is at x = 0.
        assertEquals(AppFlow.RIGHT, AppFlow.shown(image).getPixel(0, 0));

        tapFilter(editor, ORIGINAL);
        // A filter applied after a flip still shows the flipped photo, so flip changes the photo
        // the filters read.
        assertEquals(AppFlow.RIGHT, AppFlow.shown(image).getPixel(0, 0));

        editor.findViewById(R.id.flip).performClick();
        assertEquals(AppFlow.LEFT, AppFlow.shown(image).getPixel(0, 0));
    }

    @Test
    public void groomEditorFlipsAndFiltersTheSamePhoto() {
        Edit_Activity_Man editor = AppFlow.openEditor(R.id.groom_button, Edit_Activity_Man.class);
        ImageView image = editor.findViewById(R.id.image3);
        assertEquals(AppFlow.LEFT, AppFlow.shown(image).getPixel(0, 0));
        editor.findViewById(R.id.flip).performClick();
        assertEquals(AppFlow.RIGHT, AppFlow.shown(image).getPixel(0, 0));
        tapFilter(editor, BW);
        Bitmap shown = AppFlow.shown(image);
        // With Android's luminance weights, red 255 becomes about 54 and blue 255 about 18.
        assertTrue(grey(shown.getPixel(0, 0)));
        // Blue, now on the left, turns a darker grey than red.
        assertTrue(Color.red(shown.getPixel(0, 0)) < Color.red(shown.getPixel(19, 0)));
        editor.findViewById(R.id.flip).performClick();
        assertEquals(AppFlow.LEFT, AppFlow.shown(image).getPixel(0, 0));
    }

    /** Each preset, in the order the strip lists them, gives its own picture, as its name says. */
    @Test
    public void presetsAreDistinctAndInTheStripOrder() {
        // The last colour is mid grey: contrast c maps 128 to 128·c + 128·(1 − c) = 128, so it
        // leaves grey fixed. Contrast-only presets therefore differ from Original only on the
        // coloured samples.
        int[] colours = {Color.rgb(200, 60, 40), Color.rgb(40, 160, 90), Color.rgb(50, 70, 210), Color.rgb(128, 128, 128)};
        Bitmap sample = Bitmap.createBitmap(colours.length, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < colours.length; i++) {
            sample.setPixel(i, 0, colours[i]);
        }
        ImageFilterProcessor processor = new ImageFilterProcessor(RuntimeEnvironment.getApplication());
        List<List<Integer>> results = new ArrayList<>();
        for (int position = 0; position < 21; position++) {
            processor.setFilter(FilterEngine.getFilter(RuntimeEnvironment.getApplication(), position));
            Bitmap out = processor.apply(sample);
            List<Integer> pixels = new ArrayList<>();
            for (int i = 0; i < colours.length; i++) {
                pixels.add(out.getPixel(i, 0));
            }
            // List.equals compares all four pixels in order, so a preset fails only when its whole
            // output matches another's.
            assertFalse("preset " + position + " repeats another", results.contains(pixels));
            results.add(pixels);
        }
        // Checks that apply left its input untouched.
        assertEquals(colours[0], sample.getPixel(0, 0));
        for (int i = 0; i < colours.length; i++) {
            assertEquals(colours[i], (int) results.get(0).get(i));
            assertTrue(grey(results.get(4).get(i)));
            assertTrue(grey(results.get(15).get(i)));
            // Dark scales by 0.6, so for example red 200 becomes about 120.
            assertTrue(Color.red(results.get(12).get(i)) < Color.red(colours[i]));
        }
        // Sepia on grey 128: saturation 0 keeps it grey, then the tone gives about 137, 95 and 55.
        int sepia = results.get(10).get(3);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        int twilight = results.get(14).get(3), forest = results.get(20).get(3), autumn = results.get(6).get(3);
        // On grey 128, Twilight gives red about 115 and blue about 154, and Forest gives green
        // about 147 against about 109. Autumn gives red about 154 against blue about 90.
        assertTrue(Color.blue(twilight) > Color.red(twilight));
        assertTrue(Color.green(forest) > Color.red(forest) && Color.green(forest) > Color.blue(forest));
        assertTrue(Color.red(autumn) > Color.blue(autumn));
    }
}
