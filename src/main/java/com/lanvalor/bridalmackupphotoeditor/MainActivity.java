/*
 * Two buttons each launch the system image picker under their own request code, and a third opens
 * the album directly. When the picker returns, onActivityResult decodes the chosen image into the
 * shared AppConstants.sourceBitmap and only then starts an editor. This order matters because both
 * editors read their photo from that field rather than from the intent.
 */
package com.lanvalor.bridalmackupphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.lanvalor.bridalmackupphotoeditor.mycreation.Albulm;

import java.io.InputStream;

/**
 * Start screen: the bridal and the groom editor each begin with a picked photo, which goes to
 * AppConstants.sourceBitmap; My creations opens the album.
 */
public class MainActivity extends Activity {
    /**
     * The request code is the only thing that tells onActivityResult which editor the user chose.
     */
    static final int PICK_BRIDAL = 1;
    static final int PICK_GROOM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.bridal_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_BRIDAL);
            }
        });
        findViewById(R.id.groom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(PICK_GROOM);
            }
        });
        findViewById(R.id.creations_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Albulm.class));
            }
        });
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the previous photo in place and
        // starts no editor.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            AppConstants.sourceBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            // On a read failure no editor is started, so an editor is never opened after a failed
            // read.
            return;
        }
        // Any request code other than PICK_GROOM, including PICK_BRIDAL, opens the bridal editor.
        Class<?> editor = requestCode == PICK_GROOM ? Edit_Activity_Man.class : EditActivity.class;
        startActivity(new Intent(this, editor));
    }
}
