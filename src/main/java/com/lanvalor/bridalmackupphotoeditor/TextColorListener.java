package com.lanvalor.bridalmackupphotoeditor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The text dialog's Color button: opens the colour picker at the text's current colour; OK sets
 * the text colour, Cancel leaves it.
 */
public class TextColorListener implements View.OnClickListener {
    private final Context context;
    private final TextView textView;

    public TextColorListener(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        new AmbilWarnaDialog(context, textView.getCurrentTextColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textView.setTextColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }
}
