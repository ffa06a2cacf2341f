/*
 * Robolectric tests, with native graphics, drive both editors and the album through their UI. They
 * check four things: press-and-hold on compare, one-panel-at-a-time toggling, back navigation to
 * the start screen, and the banner container. Each test opens its screen through AppFlow, so the
 * shared AppConstants flags start closed.
 */
package com.lanvalor.bridalmackupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalor.bridalmackupphotoeditor.mycreation.Albulm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorControlsTest {

    /**
     * One event at (1,1) with down and event time both set to now is enough for the view's touch
     * listener.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /**
     * Consumes the next started intent, so consecutive calls see successive launches.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Adds a sticker by tapping item 0 of the gallery opened from R.id.nose and confirming the
     * dialog. Holding compare down must hide the sticker layer, and releasing must show it again.
     * After release, the pixel StickerTextTest.centre returns must still be opaque.
     */
    @Test
    public void compareHidesTheStickersWhilePressed() {
        EditActivity editor = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
        StickerTextTest.press(StickerTextTest.pickItem(editor, R.id.nose, R.id.gridview32, 0),
                DialogInterface.BUTTON_POSITIVE);
        View compare = editor.findViewById(R.id.compare3), stickers = editor.findViewById(R.id.sticker_layout);
        assertEquals(View.GONE, compare.getVisibility());
        // dispatchTouchEvent is called directly, so the view is reached even though it reports
        // GONE.
        touch(compare, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, stickers.getVisibility());
        touch(compare, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(255, android.graphics.Color.alpha(StickerTextTest.centre(editor)));
    }

    /**
     * The effect button toggles the filter strip. Opening it closes any open gallery, and opening
     * one gallery closes another. Trace: goggles open, effect opens the strip and closes goggles,
     * effect closes the strip. Then goggles, beard and goggles again leave only goggles visible.
     */
    @Test
    public void groomEffectButtonAndTabsKeepOneStripOrGalleryOpen() {
        Edit_Activity_Man editor = AppFlow.openEditor(R.id.groom_button, Edit_Activity_Man.class);
        View effect = editor.findViewById(R.id.effect), strip = editor.findViewById(R.id.effectll);
        effect.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        effect.performClick();
        assertEquals(View.GONE, strip.getVisibility());

        editor.findViewById(R.id.beard).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gridview3).getVisibility());
        effect.performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.gridview3).getVisibility());
        effect.performClick();
        assertEquals(View.GONE, strip.getVisibility());

        View goggles = editor.findViewById(R.id.gridview38), beard = editor.findViewById(R.id.gridview3);
        editor.findViewById(R.id.goggles).performClick();
        effect.performClick();
        assertEquals(View.GONE, goggles.getVisibility());
        effect.performClick();
        editor.findViewById(R.id.goggles).performClick();
        editor.findViewById(R.id.beard).performClick();
        editor.findViewById(R.id.goggles).performClick();
        assertEquals(View.VISIBLE, goggles.getVisibility());
        assertEquals(View.GONE, beard.getVisibility());
    }

    /**
     * Both the on-screen back control and the system back start MainActivity from either editor
     * and from the album. The bridal editor is also finishing after system back.
     */
    @Test
    public void backLeadsEditorsAndAlbumToTheStart() {
        EditActivity bridal = AppFlow.openEditor(R.id.bridal_button, EditActivity.class);
        bridal.findViewById(R.id.back3).performClick();
        assertEquals(MainActivity.class.getName(), next(bridal));
        bridal.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(bridal));
        assertTrue(bridal.isFinishing());

        Edit_Activity_Man groom = AppFlow.openEditor(R.id.groom_button, Edit_Activity_Man.class);
        groom.findViewById(R.id.back3).performClick();
        assertEquals(MainActivity.class.getName(), next(groom));
        groom.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(groom));

        Albulm album = Robolectric.buildActivity(Albulm.class).setup().get();
        album.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(album));
    }

    /**
     * Each screen gets exactly one banner view, yet the container measures zero height, so no ad
     * takes up space under test.
     */
    @Test
    public void screensLoadABannerThatShowsNoAd() {
        Activity[] screens = {AppFlow.openEditor(R.id.bridal_button, EditActivity.class),
                AppFlow.openEditor(R.id.groom_button, Edit_Activity_Man.class),
                Robolectric.buildActivity(Albulm.class).setup().get()};
        for (Activity screen : screens) {
            ViewGroup container = screen.findViewById(R.id.ad_view_container);
            assertEquals(1, container.getChildCount());
            assertEquals(0, container.getHeight());
        }
    }
}
