/*
 * Robolectric helpers that walk the real start-screen path instead of setting editor state by
 * hand. openEditor clicks a start button, checks that a pick intent was launched, serves a PNG of
 * photo() at a content URI, and delivers it as the pick result. It then builds whichever activity
 * MainActivity started and runs pending main-looper work. Tests can then sample pixels, because
 * the left and right halves have known colours.
 */
package com.lanvalor.bridalmackupphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Drives the app as a user does, from the start screen. */
final class AppFlow {
    static final int LEFT = Color.RED;
    static final int RIGHT = Color.BLUE;

    /** A 20x10 photo, red on the left half and blue on the right. */
    static Bitmap photo() {
        // 20x10 is small enough for exact per-pixel checks; x 0–9 is red and x 10–19 is blue.
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, x < 10 ? LEFT : RIGHT);
            }
        }
        return bitmap;
    }

    static MainActivity start() {
        // The gallery flags are static, so they are reset here. Each flow then starts with every
        // strip and gallery closed, whatever an earlier test left behind.
        AppConstants.effectState = AppConstants.earsState = AppConstants.neckState = AppConstants.noseState = 0;
        AppConstants.bindiState = AppConstants.tajState = AppConstants.tattooState = AppConstants.tikaState = 0;
        AppConstants.textState = AppConstants.lipsState = AppConstants.longHairState = AppConstants.beardState = 0;
        AppConstants.gogglesState = AppConstants.capState = 0;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps an editor button on the start screen and picks the photo; returns the editor it starts. */
    static <T extends Activity> T openEditor(int buttonId, Class<T> editor) {
        MainActivity main = start();
        main.findViewById(buttonId).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the editor decodes exactly LEFT and RIGHT, and tests can compare
        // pixels for equality.
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/test/photo.png");
        // A supplier gives a fresh stream on each openInputStream, so repeated reads never see a
        // consumed stream.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // Routes the result to MainActivity.onActivityResult with the pick's request code, which
        // decides the editor.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        // The editor is built with the intent MainActivity produced, so it starts the way the app
        // starts it.
        T activity = Robolectric.buildActivity(editor, next).setup().get();
        // Runs work the editor posted during setup, so the photo is shown before tests inspect it.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view's drawable is a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
