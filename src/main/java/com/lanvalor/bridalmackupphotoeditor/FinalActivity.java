package com.lanvalor.bridalmackupphotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shown after a save: the composed picture the editor captured into AppConstants.finalBitmap.
 */
public class FinalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(AppConstants.finalBitmap);
    }
}
