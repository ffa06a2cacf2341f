/*
 * Robolectric tests of the start screen. They check the labels of its three buttons and that a
 * picked photo opens the bridal editor. They also check that a cancelled pick starts nothing and
 * leaves the start screen open, and that "My creations" starts the Albulm screen.
 */
package com.lanvalor.bridalmackupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;

import com.lanvalor.bridalmackupphotoeditor.mycreation.Albulm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void startScreenShowsTheThreeButtons() {
        MainActivity main = AppFlow.start();
        assertEquals("Bridal editor", ((Button) main.findViewById(R.id.bridal_button)).getText().toString());
        assertEquals("Groom editor", ((Button) main.findViewById(R.id.groom_button)).getText().toString());
        assertEquals("My creations", ((Button) main.findViewById(R.id.creations_button)).getText().toString());
    }

    @Test
    public void pickedPhotoOpensInTheBridalEditor() {
        EditActivity editor = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
        Bitmap shown = AppFlow.shown((ImageView) editor.findViewById(R.id.image3));
        // The photo AppFlow supplies is 20 px wide, as the width checks in StickerTextTest show.
        // Columns 0 and 19 are therefore its two edges, and they show it loaded unflipped.
        assertEquals(AppFlow.LEFT, shown.getPixel(0, 0));
        assertEquals(AppFlow.RIGHT, shown.getPixel(19, 0));
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() {
        MainActivity main = AppFlow.start();
        main.findViewById(R.id.bridal_button).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The tap starts the photo picker for a result. Its intent is kept so that a result can be
        // sent back for it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Clearing the started activities means the null check below sees only what the cancelled
        // result started.
        shadow.clearNextStartedActivities();
        // Sends back a cancel with no data, as when the user backs out of the picker.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // The start screen must neither open an editor nor finish itself after a cancel.
        assertEquals(false, main.isFinishing());
    }

    @Test
    public void myCreationsOpensTheAlbum() {
        MainActivity main = AppFlow.start();
        main.findViewById(R.id.creations_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Albulm.class.getName(), next.getComponent().getClassName());
    }
}
