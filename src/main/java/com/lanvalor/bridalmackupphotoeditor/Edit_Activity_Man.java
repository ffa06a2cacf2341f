/*
 * Runs a photo-editing screen over the bitmap that an earlier screen leaves in
 * AppConstants.sourceBitmap. onCreate binds the views and wires the buttons, galleries and ads,
 * and from then on all work happens in listeners. The toggle buttons keep at most one overlay
 * gallery open through static 0/1 flags in AppConstants. Picking a gallery item opens a dialog
 * whose tinted and faded overlay is captured to a bitmap and passed to stickerLayout.addSticker,
 * and the text dialog does the same with a styled TextView. Filters and the flip redraw mainImage
 * from sourceBitmap or flippedBitmap, and Save captures saveImageLayout twice: once for
 * FinalActivity through AppConstants.finalBitmap, and once through SaveImageTask, which writes a
 * PNG under DCIM.
 */
package com.lanvalor.bridalmackupphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attrs.FilterEngine;
import app.attrs.FilterItem;
import app.attrs.TatooImageAdapter;
import app.attrs.TextImageAdapter;

import adapters.BeardImageAdapter;
import adapters.BindiImageAdapter;
import adapters.CapImageAdapter;
import adapters.GogglesImageAdapter;
import adapters.NoseImageAdapter;
import adapters.TajImageAdapter;
import adapters.TikaImageAdapter;

import ads.AdRequest;
import ads.AdSize;
import ads.BannerAdView;
import ads.FullScreenCallback;

import filter.ImageFilterProcessor;

import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import sticker.StickerLayout;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor screen for the photo in AppConstants.sourceBitmap. It lets the user flip the photo, apply
 * preset filters, add overlay items and text as stickers, save the result as a PNG and pass it on
 * to FinalActivity. Which gallery is open is tracked by the 0/1 state fields in AppConstants,
 * shared across screens.
 */
@SuppressWarnings("deprecation")
public class Edit_Activity_Man extends Activity implements FilterAdapter.FilterSelectListener {
    /**
     * effectButton shows and hides the filter strip. compareButton is set to GONE in onCreate;
     * whenever it is visible, it hides the sticker layer only while it is held down.
     */
    ImageView effectButton, compareButton;
    /**
     * Every layout here except textLayout and saveImageLayout is a toggle button that opens its
     * own gallery and closes the rest. textLayout opens the text dialog instead. saveImageLayout
     * is the view whose drawing cache becomes the picture sent to FinalActivity and written to
     * disk.
     */
    RelativeLayout bindiLayout, tatooLayout, tajLayout, noseLayout, capLayout, beardLayout, tikaLayout, textLayout, saveImageLayout;
    /**
     * The icon triples belong to the toggle buttons. When another button is tapped, the first icon
     * of each triple is made VISIBLE and the second and third GONE, and no handler here makes the
     * second or third visible. flipButton is declared here but has nothing to do with the triples;
     * its listener swaps mainImage between the source and a mirrored copy.
     */
    ImageView noseIcon1, noseIcon2, noseIcon3, beardIcon1, beardIcon2, beardIcon3, capIcon1, capIcon2, capIcon3, flipButton;
    ImageView tajIcon1, tajIcon2, tajIcon3, bindiIcon1, bindiIcon2, bindiIcon3, tatooIcon1, tatooIcon2, tatooIcon3, tikaIcon1, tikaIcon2, tikaIcon3, textIcon1, textIcon2, textIcon3;
    /**
     * Each toggle handler hides every gallery but its own, and textLayout's handler hides all
     * nine. Each gallery's item listener hides that gallery before it opens the overlay dialog.
     */
    Gallery tikaGallery, tajGallery, tatooGallery, bindiGallery, noseGallery, beardGallery, capGallery, textGallery, gogglesGallery;
    /**
     * overlayImage always points into the newest overlay dialog, because showOverlayEditor rebinds
     * it on each call. Any gallery handler that sets its image must run after showOverlayEditor,
     * or the image would land in an older dialog, or on a null field before the first dialog
     * exists.
     */
    ImageView mainImage, overlayImage, backButton, saveButton;
    LinearLayout effectLayout;
    Animation slideUpAnimation, slideDownAnimation;
    /**
     * Boxed Boolean that is true while the mirrored copy is on screen, matching flipState.
     * onFilterSelected compares it with true and false, which unboxes it, so assigning null would
     * make the next filter pick throw.
     */
    Boolean flipped = false;
    RelativeLayout mainLayout, overlayLayout, gogglesLayout;
    SeekBar alphaSeekBar;
    private FrameLayout saveFrame;
    /**
     * The twelve swatches are rebound to the newest dialog on each showOverlayEditor call. A tap
     * sets a fixed tint on overlayImage and replaces any earlier tint instead of mixing with it.
     */
    ImageView colorSwatch1, colorSwatch2, colorSwatch3, colorSwatch4;
    ImageView colorSwatch5, colorSwatch6, colorSwatch7, colorSwatch8;
    ImageView colorSwatch9, colorSwatch10, colorSwatch11, colorSwatch12;
    /**
     * Sticker host found in onCreate. The overlay and text dialogs add their captured bitmaps
     * here, and the compare button hides and shows it.
     */
    private StickerLayout stickerLayout;

    /**
     * Mirrored copy of AppConstants.sourceBitmap. The flip handler builds a new one on each flip
     * from the unmirrored state, and onFilterSelected filters it while flipped is true.
     */
    Bitmap flippedBitmap;
    /**
     * 1 means the unmirrored source is on screen and 0 means the mirrored copy is. The flip
     * handler switches between the two values; any other value would make its taps do nothing.
     */
    int flipState = 1;
    /**
     * Created once in onCreate. onFilterSelected sets its filter and then applies it, so a given
     * apply call always uses the filter of the latest pick.
     */
    ImageFilterProcessor imageProcessor;
    RecyclerView filterRecycler;
    /**
     * Capture taken by the save button and also stored in AppConstants.finalBitmap, so both names
     * refer to the same bitmap.
     */
    Bitmap savedBitmap;
    /**
     * Starts at 0, which is an int field's default, and is passed to the color picker as its
     * starting color. After each OK in the picker it holds that color, so the next picker opens on
     * it.
     */
    private int selectedColor;
    /**
     * Application context kept for MediaScannerConnection.scanFile, which SaveImageTask calls from
     * its background thread.
     */
    private Context appContext;
    private FilterAdapter filterAdapter;
    final Context activityContext = this;
    /**
     * Empty list. onCreate gives the recycler a first adapter built on it, and loadFilters then
     * replaces that adapter with one built on its own list.
     */
    ArrayList<FilterItem> filterList = new ArrayList<>();
    /**
     * Loaded again from assets on each showTextDialog call, then read by that dialog's font
     * buttons, so the fields hold the faces of the newest dialog.
     */
    Typeface fontFofbb, fontAvenir, fontBodegaScript, fontC, fontCarybe, fontChristmasEve, fontChristmasLightness,
            fontFont3, fontFrosty, fontGingerbread, fontKingthings, fontKrCane, fontPicowa, fontPoiret, fontSantbsb;
    /**
     * previousBitmap and currentBitmap hold the two most recent captures from saveLayoutAsPng.
     * After a successful write the older one is recycled, so only the newest stays alive.
     */
    private Bitmap previousBitmap = null;
    private Bitmap currentBitmap = null;
    /**
     * Null until the interstitial load callback runs, and set back to null when a shown ad is
     * dismissed. No new load is started after that, so later saves take the fallback path in
     * showInterstitialAd.
     */
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    /**
     * Created in onCreate rather than inflated. loadBannerAd calls setAdSize and loadAd on it, so
     * it must be assigned and added to adContainer first.
     */
    private BannerAdView bannerAd;
    int pendingIndex;

    /**
     * Has an empty body. It is reached when no interstitial is loaded and after a shown one is
     * dismissed, so both ways of ending the ad flow call it.
     */
    private void resumeAfterAd() {}

    /**
     * Makes the filter strip visible and fills it with 21 named presets. The list position of each
     * entry is what the adapter works with, so keep this order in step with the indices
     * FilterEngine.getFilter is given.
     */
    private void loadFilters() {
        // Because of this line, the filter strip becomes visible on every call, including the one
        // from onCreate. AppConstants.effectState is left unchanged, so the strip can be on screen
        // while that flag is still 0.
        effectLayout.setVisibility(View.VISIBLE);
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(R.drawable.filter_thumb_1, "Original"));
        items.add(new FilterItem(R.drawable.filter_thumb_2, "Tropic"));
        items.add(new FilterItem(R.drawable.filter_thumb_3, "Valencia"));
        items.add(new FilterItem(R.drawable.filter_thumb_4, "Nashville"));
        items.add(new FilterItem(R.drawable.filter_thumb_5, "B&W"));
        items.add(new FilterItem(R.drawable.filter_thumb_6, "Lomo"));
        items.add(new FilterItem(R.drawable.filter_thumb_7, "Autumn"));
        items.add(new FilterItem(R.drawable.filter_thumb_8, "Fresh"));
        items.add(new FilterItem(R.drawable.filter_thumb_9, "Elegance"));
        items.add(new FilterItem(R.drawable.filter_thumb_10, "Mellow"));
        items.add(new FilterItem(R.drawable.filter_thumb_11, "Time"));
        items.add(new FilterItem(R.drawable.filter_thumb_12, "Earlybird"));
        items.add(new FilterItem(R.drawable.filter_thumb_13, "Dark"));
        items.add(new FilterItem(R.drawable.filter_thumb_14, "Retro"));
        items.add(new FilterItem(R.drawable.filter_thumb_15, "Twilight"));
        items.add(new FilterItem(R.drawable.filter_thumb_16, "Inkwell"));
        items.add(new FilterItem(R.drawable.filter_thumb_17, "Rise"));
        items.add(new FilterItem(R.drawable.filter_thumb_18, "Myth"));
        items.add(new FilterItem(R.drawable.filter_thumb_19, "Soft"));
        items.add(new FilterItem(R.drawable.filter_thumb_20, "Sweet"));
        items.add(new FilterItem(R.drawable.filter_thumb_21, "Forest"));
        // Each call builds a new list and a new adapter and replaces the ones set before. Repeated
        // taps on the effect button therefore rebuild the 21 entries each time instead of reusing
        // them.
        filterAdapter = new FilterAdapter(Edit_Activity_Man.this, items);
        // A horizontal, non-reversed manager lays the thumbnails out in one left-to-right strip.
        // Position 0 ("Original") is at the left edge.
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setAdapter(filterAdapter);
    }

    private AdSize computeAdSize() {
        // Stays 0 if reading the display fails, and that 0 is passed on to AdSize.getAdSize
        // unchanged.
        int adWidthDp = 0;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Converts pixels to density-independent pixels and truncates the result. For example,
            // 1080 px at density 2.625 gives 411.43, which the cast turns into 411.
            adWidthDp = (int) (metrics.widthPixels / metrics.density);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AdSize.getAdSize(this, adWidthDp);
    }

    private void loadBannerAd() {
        try {
            // Builds the request, sizes the view to the screen width and then loads. setAdSize
            // comes before loadAd in this order, and any exception is only printed, leaving the
            // banner unloaded.
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = computeAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog for tinting and fading the overlay chosen from a gallery. On OK the composed
     * overlay becomes a sticker. Every call inflates a new view and rebinds overlayImage,
     * alphaSeekBar, overlayLayout and the twelve swatches to it.
     */
    @SuppressLint("InflateParams")
    private void showOverlayEditor() {
        // Inflates a new view with a null parent on every call, so each gallery pick gets fresh
        // controls with no tint, the seek bar at its layout default and no image until the caller
        // sets one.
        View dialogView = LayoutInflater.from(Edit_Activity_Man.this).inflate(R.layout.dialog1, null);
        Button colorButton = dialogView.findViewById(R.id.color0);
        // overlayImage, alphaSeekBar and overlayLayout are activity fields, so from here on every
        // listener that reads them works on this dialog's views, even listeners attached to
        // earlier dialogs.
        overlayImage = dialogView.findViewById(R.id.image0);
        alphaSeekBar = dialogView.findViewById(R.id.seekbar0);
        overlayLayout = dialogView.findViewById(R.id.save_layout0);
        colorSwatch1 = dialogView.findViewById(R.id.g1);
        colorSwatch2 = dialogView.findViewById(R.id.g2);
        colorSwatch3 = dialogView.findViewById(R.id.g3);
        colorSwatch4 = dialogView.findViewById(R.id.g4);
        colorSwatch5 = dialogView.findViewById(R.id.g5);
        colorSwatch6 = dialogView.findViewById(R.id.g6);
        colorSwatch7 = dialogView.findViewById(R.id.g7);
        colorSwatch8 = dialogView.findViewById(R.id.g8);
        colorSwatch9 = dialogView.findViewById(R.id.g9);
        colorSwatch10 = dialogView.findViewById(R.id.g10);
        colorSwatch11 = dialogView.findViewById(R.id.g11);
        colorSwatch12 = dialogView.findViewById(R.id.g12);
        // ImageView.setColorFilter(int) uses the SRC_ATOP blend. The tint covers only the
        // overlay's opaque pixels, transparent areas stay clear, and the color string's alpha
        // controls how strongly the tint shows over the artwork.
        colorSwatch1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The catch chain around each swatch prints the error and returns, so a failed
                    // tint leaves the overlay as it was and the dialog stays open.
                    overlayImage.setColorFilter(Color.parseColor("#62080508"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Listeners are registered in a different order from the field numbers, which has no
        // effect: each swatch keeps only the listener set on it.
        colorSwatch12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#e642061c"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#89ee7e6f"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#dbc9d697"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#bd7988d6"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#d5000000"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#d631060a"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#a031060a"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#e65c585c"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#a8d7aafd"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#d88bd9de"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        colorSwatch8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    overlayImage.setColorFilter(Color.parseColor("#bdd683cd"));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Only onProgressChanged does work. It runs for drags and for programmatic changes alike,
        // and the fromUser argument is not checked.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) { }
            public void onStopTrackingTouch(SeekBar seekBar) { }
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    // Maps progress to an alpha from 0 to 1 by dividing by 255. For example, 255
                    // gives 1.0 (fully opaque), 128 gives about 0.502, and 0 makes the overlay
                    // invisible. The alpha is part of the later capture, so it carries into the
                    // sticker.
                    overlayImage.setAlpha(progress / 255.0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog.Builder dialog = new AlertDialog.Builder(Edit_Activity_Man.this);
        dialog.setTitle("Add Text");
        dialog.setView(dialogView);
        dialog.create();
        // The picker opens with alpha support turned on, so a color chosen there can also carry
        // transparency into the tint. An OK in the picker replaces any swatch tint.
        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    openColorPicker(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // OK captures overlayLayout, which holds the tinted and faded image, into a bitmap, keeps
        // the copy in AppConstants.stickerBitmap and passes it to stickerLayout.addSticker. Any
        // error is printed and no sticker is added.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    // The cache must be enabled before getDrawingCache is called. It is never
                    // destroyed here, but the dialog's view is thrown away on the next call
                    // anyway.
                    overlayLayout.setDrawingCacheEnabled(true);
                    AppConstants.stickerBitmap = Bitmap.createBitmap(overlayLayout.getDrawingCache());
                    stickerLayout.addSticker(AppConstants.stickerBitmap);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Cancel has an empty body. The dialog closes and the overlay is dropped without a
        // sticker, while selectedColor keeps any color chosen in the picker.
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }

        });
        // Builder.show creates the dialog and displays it. The gallery handlers set the overlay
        // image after this returns, which is possible because the dialog's views are already bound
        // to the fields.
        dialog.show();

    }

    /**
     * Opens the third-party color picker. supportsAlpha is passed through so the picker can also
     * offer an alpha value; the only caller passes true.
     */
    private void openColorPicker(boolean supportsAlpha) {
        // The picker starts from selectedColor. That is 0 the first time, and the color from the
        // last OK in any dialog after that.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(Edit_Activity_Man.this, selectedColor, supportsAlpha, new
                AmbilWarnaDialog.OnAmbilWarnaListener() {
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        try {
                            // The color is stored before it is applied, so it is kept for the next
                            // picker even if setting the tint fails. It is applied to the newest
                            // overlayImage.
                            selectedColor = color;
                            overlayImage.setColorFilter(selectedColor);
                        } catch (NoClassDefFoundError e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                    }

                    // Cancel only shows a toast. selectedColor and the current tint are left as
                    // they were.
                    public void onCancel(AmbilWarnaDialog dialog) {
                        Toast.makeText(Edit_Activity_Man.this.getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
        colorPicker.show();
    }

    /**
     * Shows the loaded ad when there is one, and otherwise goes straight to resumeAfterAd. Both
     * paths reach the same method, from the ad's dismiss callback or directly.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(Edit_Activity_Man.this);
        } else {
            resumeAfterAd();
        }
    }

    @Override
    public void onFilterSelected(int position) {
        // FilterEngine.getFilter turns the selected index into the filter handed to imageProcessor.
        // The source image is then chosen by the flip state, so a mirrored view stays mirrored
        // when a filter is picked.
        imageProcessor.setFilter(FilterEngine.getFilter(Edit_Activity_Man.this, position));
        if (flipped == true) {
            // The filter's input is always flippedBitmap or sourceBitmap, never the bitmap on
            // screen, so picking filters one after another does not stack them on top of each
            // other.
            mainImage.setImageBitmap(imageProcessor.apply(flippedBitmap));
        } else if (flipped == false) {
            mainImage.setImageBitmap(imageProcessor.apply(AppConstants.sourceBitmap));
        }
    }

    /**
     * Captures rl through its drawing cache and writes it as a PNG to path. It returns a copy of
     * the capture, or null when writing fails, and releases the previous capture.
     */
    public Bitmap saveLayoutAsPng(RelativeLayout rl, String path) {
        // Declared outside the try so that the finally block can close it.
        FileOutputStream fout = null;
        // Enabling and then building the drawing cache makes getDrawingCache return rl as it is
        // drawn now.
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        // The old capture moves to previousBitmap before the new one is made. On the first call
        // both fields are null, so nothing is recycled later. A failed write returns before the
        // recycle step.
        previousBitmap = currentBitmap;
        currentBitmap = Bitmap.createBitmap(rl.getDrawingCache());
        try {
            // FileOutputStream cannot create missing parent folders, so DCIM/<saveFolder> is
            // created first. mkdirs simply returns false when the folder already exists.
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
                    + AppConstants.saveFolder + File.separator).mkdirs();
            fout = new FileOutputStream(path);
            // PNG is lossless, so compress ignores the quality value 100 for this format and
            // writes the full bitmap.
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            // Flushing and closing inside the try sends write errors to the catch, which returns
            // null. The second close in finally has no effect, because closing a closed
            // FileOutputStream does nothing.
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs whether or not the write succeeded, so the cache is freed on both paths. The
            // copy made by createBitmap is kept in currentBitmap.
            rl.destroyDrawingCache();
            try {
                if (fout != null) fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The checks skip recycling when there is no previous capture, when it is the same object
        // being returned, or when it is already recycled. For example, on the second call the
        // first capture is recycled and currentBitmap holds the second.
        if (previousBitmap != null && previousBitmap != currentBitmap && !previousBitmap.isRecycled()) {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        // Only asks the runtime to collect garbage; when, or whether, collection happens is not
        // controlled here.
        System.gc();
        return currentBitmap;
    }

    /**
     * The superclass call finishes this activity first, and then MainActivity is started. The
     * extra finish call comes after a finish that has already been requested.
     */
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Intent intent = new Intent(Edit_Activity_Man.this.getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: content first, then view lookups, then listeners, then ads. Every
     * listener reads fields assigned earlier in this method.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_man);
        appContext = getApplicationContext();
        saveFrame = findViewById(R.id.save_layout3);
        // Both animations are loaded once and shared by every gallery and the filter strip, so
        // their handlers reuse the same Animation objects.
        slideUpAnimation = AnimationUtils.loadAnimation(Edit_Activity_Man.this.getApplicationContext(), R
                .anim.slide_up_animation);
        slideDownAnimation = AnimationUtils.loadAnimation(Edit_Activity_Man.this.getApplicationContext(), R
                .anim.slide_down_animation);
        imageProcessor = new ImageFilterProcessor(Edit_Activity_Man.this);
        filterRecycler = findViewById(R.id.rvselect);
        effectLayout = findViewById(R.id.effectll);
        // Gives the recycler an adapter over the empty filterList, which loadFilters replaces on
        // the very next line.
        filterRecycler.setAdapter(new FilterAdapter(this, filterList));
        loadFilters();
        beardLayout = findViewById(R.id.beard);
        beardIcon1 = findViewById(R.id.a3);
        beardIcon2 = findViewById(R.id.b3);
        beardIcon3 = findViewById(R.id.c3);
        capLayout = findViewById(R.id.cap);
        capIcon1 = findViewById(R.id.a31);
        capIcon2 = findViewById(R.id.b31);
        capIcon3 = findViewById(R.id.c31);
        noseLayout = findViewById(R.id.nose);
        noseIcon1 = findViewById(R.id.a32);
        noseIcon2 = findViewById(R.id.b32);
        noseIcon3 = findViewById(R.id.c32);
        bindiLayout = findViewById(R.id.bindi);
        bindiIcon1 = findViewById(R.id.a33);
        bindiIcon2 = findViewById(R.id.b33);
        bindiIcon3 = findViewById(R.id.c33);
        tajLayout = findViewById(R.id.taj);
        tajIcon1 = findViewById(R.id.a34);
        tajIcon2 = findViewById(R.id.b34);
        tajIcon3 = findViewById(R.id.c34);
        tatooLayout = findViewById(R.id.tatoo);
        tatooIcon1 = findViewById(R.id.a35);
        tatooIcon2 = findViewById(R.id.b35);
        tatooIcon3 = findViewById(R.id.c35);
        tikaLayout = findViewById(R.id.tika);
        tikaIcon1 = findViewById(R.id.a36);
        tikaIcon2 = findViewById(R.id.b36);
        tikaIcon3 = findViewById(R.id.c36);
        textLayout = findViewById(R.id.text3);
        textIcon1 = findViewById(R.id.a38);
        textIcon2 = findViewById(R.id.b38);
        textIcon3 = findViewById(R.id.c38);

        compareButton = findViewById(R.id.compare3);
        mainImage = findViewById(R.id.image3);
        backButton = findViewById(R.id.back3);
        mainLayout = findViewById(R.id.layout_main3);

        gogglesLayout = findViewById(R.id.goggles);
        beardGallery = findViewById(R.id.gridview3);
        capGallery = findViewById(R.id.gridview31);
        noseGallery = findViewById(R.id.gridview32);
        bindiGallery = findViewById(R.id.gridview33);
        tajGallery = findViewById(R.id.gridview34);
        tatooGallery = findViewById(R.id.gridview35);
        tikaGallery = findViewById(R.id.gridview36);
        textGallery = findViewById(R.id.gridview37);
        saveButton = findViewById(R.id.save3);
        gogglesGallery = findViewById(R.id.gridview38);

        // The resize, remove and rotate icons are handed to stickerLayout before any sticker
        // exists, so stickers added later use them.
        stickerLayout = findViewById(R.id.sticker_layout);
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_remove);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate);

        // The compare button starts hidden, so its touch listener below only runs if something
        // makes the button visible again.
        compareButton.setVisibility(View.GONE);
        effectButton = findViewById(R.id.effect);
        flipButton = findViewById(R.id.flip);
        saveImageLayout = findViewById(R.id.saveimage);
        // Each tap switches between the unmirrored source and a mirrored copy. Both branches show
        // an unfiltered bitmap, so a filter on screen is dropped by a flip until the next filter
        // pick.
        flipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // flipState 1 means the unmirrored AppConstants.sourceBitmap is on screen and 0
                // means the mirrored copy is. flipped records the same fact for onFilterSelected.
                if (flipState == 1) {
                    try {
                        Matrix matrix = new Matrix();
                        // preScale(-1, 1) mirrors left to right and leaves the vertical axis
                        // unchanged.
                        matrix.preScale(-1f, 1f);
                        // createBitmap with this matrix and filtering turned on returns a mirrored
                        // bitmap of the same width and height. If sourceBitmap is null, the
                        // NullPointerException is caught silently and flipped keeps its old value.
                        flippedBitmap = Bitmap.createBitmap(AppConstants.sourceBitmap, 0, 0, AppConstants.sourceBitmap.getWidth(),
                                AppConstants.sourceBitmap.getHeight(), matrix, true);
                        mainImage.setImageBitmap(flippedBitmap);
                        flipped = true;
                    } catch (NullPointerException e) {
                    }

                    // Set outside the try, so flipState changes even when the flip itself failed.
                    // It can then differ from flipped until a flip succeeds.
                    flipState = 0;
                } else if (flipState == 0) {
                    try {
                        mainImage.setImageBitmap(AppConstants.sourceBitmap);
                        flipped = false;
                    } catch (NullPointerException e) {
                    }

                    flipState = 1;
                }
            }
        });
        // With effectState at 0, it rebuilds and shows the filter strip and clears every gallery
        // flag. With 1, it hides the strip. Any other value does neither, and the galleries are
        // still hidden below.
        effectButton.setOnClickListener( new View.OnClickListener() {
              public void onClick(View v) {

                  if (AppConstants.effectState == 0) {
                      loadFilters();
                      effectLayout.setVisibility(View.VISIBLE);
                      effectLayout.startAnimation(slideUpAnimation);

                      AppConstants.beardState = 0;
                      AppConstants.capState = 0;
                      AppConstants.noseState = 0;
                      AppConstants.bindiState = 0;
                      AppConstants.tajState = 0;
                      AppConstants.tattooState = 0;
                      AppConstants.tikaState = 0;
                      AppConstants.textState = 0;
                      AppConstants.effectState = 1;
                      AppConstants.gogglesState = 0;
                  } else if (AppConstants.effectState == 1) {
                      effectLayout.startAnimation(slideDownAnimation);
                      effectLayout.setVisibility(View.GONE);
                      AppConstants.effectState = 0;
                          }
                // All nine galleries are hidden whichever branch ran, so opening or closing the
                // filter strip never leaves a gallery on screen.
                beardGallery.setVisibility(View.GONE);
                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

             }
         });
        // While the button is held, the sticker layer is hidden so the underlying photo can be
        // seen, and it is shown again on release.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN hides the sticker layer and UP shows it again. ACTION_CANCEL is not
                // handled, so a cancelled gesture leaves the layer hidden until the next UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.setVisibility(View.GONE);
                        compareButton.setBackgroundResource(R.drawable.compare1);
                        if (stickerLayout == null) {
                            Toast.makeText(getApplicationContext(), "Null", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        stickerLayout.setVisibility(View.VISIBLE);
                        compareButton.setBackgroundResource(R.drawable.compare);
                        break;
                }
                // Returning true takes the whole gesture, so the button also receives the UP event
                // that brings the layer back.
                return true;
            }
        });
        try {
            // Shows the image stored by the previous screen. If AppConstants.sourceBitmap is null,
            // the view is simply left empty.
            mainImage.setImageBitmap(AppConstants.sourceBitmap);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Starts MainActivity without calling finish, unlike onBackPressed, so this editor stays
        // on the back stack below it.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Edit_Activity_Man.this.getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Order: call getPreview, capture saveImageLayout, publish the capture through
        // AppConstants.finalBitmap, start FinalActivity, save to disk, then offer the
        // interstitial.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                stickerLayout.getPreview();
                try {
                    // A copy of the drawing-cache bitmap is passed to FinalActivity through
                    // AppConstants.finalBitmap instead of through the Intent. This keeps a
                    // full-size bitmap out of the Intent extras.
                    saveImageLayout.setDrawingCacheEnabled(true);
                    // The drawing cache is enabled and read but not destroyed here.
                    // saveLayoutAsPng, which runs right after, rebuilds it and destroys it when it
                    // is done.
                    savedBitmap = Bitmap.createBitmap(saveImageLayout.getDrawingCache());
                    Intent intent = new Intent(getApplicationContext(), FinalActivity.class);
                    // Stored before startActivity, so FinalActivity can read it when it starts.
                    AppConstants.finalBitmap = savedBitmap;
                    startActivity(intent);
                    // The save starts after FinalActivity is launched. The task does not read the
                    // path argument; the file name comes from a UUID.
                    new SaveImageTask().execute(new String[]{"/sdcard/a.png"});
                    // AsyncTask.execute runs onPreExecute synchronously on this thread, so the PNG
                    // has already been written when this line runs. Only the media scan happens in
                    // the background.
                    showInterstitialAd();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A tap on the main layout calls stickerLayout.getPreview, the same call the save button
        // makes before it captures. Any error is printed and ignored.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    stickerLayout.getPreview();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // The beard gallery shows AppConstants.beardThumbs, while its item handler reads
        // AppConstants.beardImages at the same position. The two arrays must therefore have the
        // same order and length.
        try {
            BeardImageAdapter beardAdapter = new BeardImageAdapter(getApplicationContext(), AppConstants.beardThumbs);
            beardGallery.setAdapter(beardAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // An item tap hides the gallery, opens a new overlay dialog and loads the full beard image
        // into it. A position past the end of beardImages throws, which the Exception catch
        // prints; by then the dialog is already open with no image.
        beardGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                beardGallery.startAnimation(slideDownAnimation);
                beardGallery.setVisibility(View.GONE);


                try {
                    // showOverlayEditor rebinds overlayImage, so it must run before
                    // setImageResource, which then targets the dialog that was just opened.
                    showOverlayEditor();
                    // Clearing the flag after the gallery closes means the next tap on the beard
                    // button runs its opening branch again.
                    AppConstants.beardState = 0;
                    overlayImage.setImageResource(AppConstants.beardImages[position]);

                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening sets beardState to 1 and every other flag to 0. Closing only clears beardState.
        // The flags are static and outlive this activity, so a flag left at 1 makes the first tap
        // here run the closing branch.
        beardLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppConstants.beardState == 0) {
                    beardGallery.setVisibility(View.VISIBLE);
                    beardGallery.startAnimation(slideUpAnimation);
                    AppConstants.beardState = 1;
                    AppConstants.capState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;
                } else if (AppConstants.beardState == 1) {
                    beardGallery.startAnimation(slideDownAnimation);
                    beardGallery.setVisibility(View.GONE);
                    AppConstants.beardState = 0;
                }

                // The filter strip is hidden here and again at the end of the handler, but
                // effectState is only cleared in the opening branch, so after a close it can still
                // read 1.
                effectLayout.setVisibility(View.GONE);

                // Resets the other buttons' icon triples to their first icon. This handler does
                // not reset the beard triple, while the cap, nose, bindi, taj, tatoo and tika
                // handlers reset their own triple when they close.
                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                // Hides every gallery but beard's, so together with the opening branch at most one
                // gallery stays visible.
                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }
        });
        // Goggles use the same array, AppConstants.gogglesImages, for the adapter and the overlay,
        // so a tapped position maps straight to the image that is loaded.
        try {
            GogglesImageAdapter gogglesAdapter = new GogglesImageAdapter(getApplicationContext(), AppConstants.gogglesImages);
            gogglesGallery.setAdapter(gogglesAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        gogglesGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The gallery is hidden before the dialog opens, and gogglesState is cleared
                // inside the try, after the dialog is shown.
                gogglesGallery.startAnimation(slideDownAnimation);
                gogglesGallery.setVisibility(View.GONE);
                try {
                    showOverlayEditor();
                    AppConstants.gogglesState = 0;
                    overlayImage.setImageResource(AppConstants.gogglesImages[position]);

                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }

            }
        });
        // Works like the other toggle buttons but has no icon triple of its own; it resets the
        // other seven triples and hides the other eight galleries.
        gogglesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppConstants.gogglesState == 0) {
                    gogglesGallery.setVisibility(View.VISIBLE);
                    gogglesGallery.startAnimation(slideUpAnimation);
                    AppConstants.gogglesState = 1;
                    AppConstants.beardState = 0;
                    AppConstants.capState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;

                } else if (AppConstants.gogglesState == 1) {
                    gogglesGallery.startAnimation(slideDownAnimation);
                    gogglesGallery.setVisibility(View.GONE);
                    AppConstants.gogglesState = 0;
                }

                // Clears the filter strip on either branch. The closing branch leaves effectState
                // as it was.
                effectLayout.setVisibility(View.GONE);

                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                beardGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }
        });
        // The cap adapter is built on AppConstants.capImages, the same array the item handler
        // reads, so positions line up by construction.
        try {
            CapImageAdapter capAdapter = new CapImageAdapter(getApplicationContext(), AppConstants.capImages);
            capGallery.setAdapter(capAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // A cap pick closes the gallery, opens a new overlay dialog and loads capImages[position],
        // in that order, for the same reason as the beard handler.
        capGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                capGallery.startAnimation(slideDownAnimation);
                capGallery.setVisibility(View.GONE);
                try {
                    showOverlayEditor();
                    AppConstants.capState = 0;
                    overlayImage.setImageResource(AppConstants.capImages[position]);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening makes capState 1 and clears the rest. Closing also resets the cap triple to its
        // first icon before hiding the gallery and clearing capState.
        capLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppConstants.capState == 0) {
                    capGallery.setVisibility(View.VISIBLE);
                    capGallery.startAnimation(slideUpAnimation);

                    AppConstants.capState = 1;
                    AppConstants.beardState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;

                } else if (AppConstants.capState == 1) {
                    capIcon1.setVisibility(View.VISIBLE);
                    capIcon2.setVisibility(View.GONE);
                    capIcon3.setVisibility(View.GONE);
                    capGallery.startAnimation(slideDownAnimation);
                    capGallery.setVisibility(View.GONE);

                    AppConstants.capState = 0;
                }
                // Resets every other triple, leaving the cap triple as the opening branch left it.
                beardIcon1.setVisibility(View.VISIBLE);
                beardIcon2.setVisibility(View.GONE);
                beardIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                beardGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }

        });
        // Unlike most setup blocks here, this one catches only Exception. An Error such as
        // OutOfMemoryError from the nose adapter is not caught and ends onCreate.
        try {
            NoseImageAdapter noseAdapter = new NoseImageAdapter(getApplicationContext(), AppConstants.noseImages);
            noseGallery.setAdapter(noseAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the nose gallery, opens a new overlay dialog, clears noseState and then loads
        // noseImages[position] into that dialog.
        noseGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                noseGallery.startAnimation(slideDownAnimation);
                noseGallery.setVisibility(View.GONE);

                try {
                    showOverlayEditor();
                    AppConstants.noseState = 0;


                    overlayImage.setImageResource(AppConstants.noseImages[position]);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening makes noseState 1 and clears every other flag. Closing resets the nose triple
        // and hides the gallery. Both paths then reset the other triples and hide the other
        // galleries.
        noseLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppConstants.noseState == 0) {
                    noseGallery.setVisibility(View.VISIBLE);
                    noseGallery.startAnimation(slideUpAnimation);
                    AppConstants.noseState = 1;
                    AppConstants.beardState = 0;
                    AppConstants.capState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;

                } else if (AppConstants.noseState == 1) {
                    noseIcon1.setVisibility(View.VISIBLE);
                    noseIcon2.setVisibility(View.GONE);
                    noseIcon3.setVisibility(View.GONE);
                    noseGallery.startAnimation(slideDownAnimation);
                    noseGallery.setVisibility(View.GONE);

                    AppConstants.noseState = 0;

                }
                beardIcon1.setVisibility(View.VISIBLE);
                beardIcon2.setVisibility(View.GONE);
                beardIcon3.setVisibility(View.GONE);

                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                capGallery.setVisibility(View.GONE);

                beardGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }

        });
        // Like the nose block, this catches only Exception. The adapter and the item handler both
        // use AppConstants.bindiImages.
        try {
            BindiImageAdapter bindiAdapter = new BindiImageAdapter(getApplicationContext(), AppConstants.bindiImages);
            bindiGallery.setAdapter(bindiAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A bindi pick closes the gallery, opens a new overlay dialog and loads the chosen image.
        // Any error is printed and leaves the open dialog without an image.
        bindiGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bindiGallery.startAnimation(slideDownAnimation);
                bindiGallery.setVisibility(View.GONE);

                try {
                    showOverlayEditor();
                    AppConstants.bindiState = 0;

                    overlayImage.setImageResource(AppConstants.bindiImages[position]);

                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening makes bindiState 1 and clears every other flag. Closing resets the bindi triple,
        // plays the slide-down animation and hides the gallery.
        bindiLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppConstants.bindiState == 0) {
                    bindiGallery.setVisibility(View.VISIBLE);
                    bindiGallery.startAnimation(slideUpAnimation);
                    AppConstants.bindiState = 1;
                    AppConstants.capState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.beardState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;

                } else if (AppConstants.bindiState == 1) {
                    bindiIcon1.setVisibility(View.VISIBLE);
                    bindiIcon2.setVisibility(View.GONE);
                    bindiIcon3.setVisibility(View.GONE);
                    bindiGallery.startAnimation(slideDownAnimation);
                    bindiGallery.setVisibility(View.GONE);
                     AppConstants.bindiState = 0;

                }
                beardIcon1.setVisibility(View.VISIBLE);
                beardIcon2.setVisibility(View.GONE);
                beardIcon3.setVisibility(View.GONE);

                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                beardGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }

        });
        // The taj adapter and the item handler share AppConstants.tajImages, so a position selects
        // the same item in both.
        try {
            TajImageAdapter tajAdapter = new TajImageAdapter(getApplicationContext(), AppConstants.tajImages);
            tajGallery.setAdapter(tajAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Hides the taj gallery, opens a new overlay dialog, clears tajState and sets
        // tajImages[position] on the newly bound overlayImage.
        tajGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tajGallery.startAnimation(slideDownAnimation);
                tajGallery.setVisibility(View.GONE);
                try {
                    showOverlayEditor();
                    AppConstants.tajState = 0;
                    overlayImage.setImageResource(AppConstants.tajImages[position]);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening makes tajState 1 and clears every other flag. Closing resets the taj triple and
        // hides the gallery. Afterwards the other triples are reset and the other galleries
        // hidden.
        tajLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppConstants.tajState == 0) {
                    tajGallery.setVisibility(View.VISIBLE);
                    tajGallery.startAnimation(slideUpAnimation);
                    AppConstants.tajState = 1;
                    AppConstants.capState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.beardState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;

                } else if (AppConstants.tajState == 1) {
                    tajIcon1.setVisibility(View.VISIBLE);
                    tajIcon2.setVisibility(View.GONE);
                    tajIcon3.setVisibility(View.GONE);
                    tajGallery.startAnimation(slideDownAnimation);
                    tajGallery.setVisibility(View.GONE);

                    AppConstants.tajState = 0;

                }
                beardIcon1.setVisibility(View.VISIBLE);
                beardIcon2.setVisibility(View.GONE);
                beardIcon3.setVisibility(View.GONE);

                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                beardGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }

        });
        // The adapter is built on AppConstants.tattooImages even though the fields use the name
        // tatoo. The item handler indexes the same array.
        try {
            TatooImageAdapter tatooAdapter = new TatooImageAdapter(getApplicationContext(), AppConstants.tattooImages);
            tatooGallery.setAdapter(tatooAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Closes the tatoo gallery before showOverlayEditor opens a new dialog. tattooState is
        // cleared so the next button tap opens the gallery again.
        tatooGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tatooGallery.startAnimation(slideDownAnimation);
                tatooGallery.setVisibility(View.GONE);

                try {
                    showOverlayEditor();
                    AppConstants.tattooState = 0;
                    // The position indexes AppConstants.tattooImages, the array the tatoo adapter
                    // is built from.
                    overlayImage.setImageResource(AppConstants.tattooImages[position]);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening makes tattooState 1 and clears every other flag. Closing resets the tatoo triple
        // and hides the gallery, and both paths end by hiding the filter strip.
        tatooLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppConstants.tattooState == 0) {
                    tatooGallery.setVisibility(View.VISIBLE);
                    tatooGallery.startAnimation(slideUpAnimation);
                    AppConstants.tattooState = 1;
                    AppConstants.capState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.beardState = 0;
                    AppConstants.tikaState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;

                } else if (AppConstants.tattooState == 1) {
                    tatooIcon1.setVisibility(View.VISIBLE);
                    tatooIcon2.setVisibility(View.GONE);
                    tatooIcon3.setVisibility(View.GONE);
                    tatooGallery.startAnimation(slideDownAnimation);
                    tatooGallery.setVisibility(View.GONE);

                    AppConstants.tattooState = 0;

                }
                beardIcon1.setVisibility(View.VISIBLE);
                beardIcon2.setVisibility(View.GONE);
                beardIcon3.setVisibility(View.GONE);

                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tikaIcon1.setVisibility(View.VISIBLE);
                tikaIcon2.setVisibility(View.GONE);
                tikaIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);
                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                beardGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }

        });
        // The tika adapter and the item handler share AppConstants.tikaImages.
        try {
            TikaImageAdapter tikaAdapter = new TikaImageAdapter(getApplicationContext(), AppConstants.tikaImages);
            tikaGallery.setAdapter(tikaAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // A tika pick closes the gallery, opens a new overlay dialog and loads
        // tikaImages[position] after the dialog exists.
        tikaGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tikaGallery.startAnimation(slideDownAnimation);
                tikaGallery.setVisibility(View.GONE);

                try {
                    showOverlayEditor();
                    AppConstants.tikaState = 0;
                    overlayImage.setImageResource(AppConstants.tikaImages[position]);

                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Opening makes tikaState 1 and clears every other flag. Closing resets the tika triple
        // and hides the gallery. The shared reset of the other triples and galleries follows.
        tikaLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (AppConstants.tikaState == 0) {
                    tikaGallery.setVisibility(View.VISIBLE);
                    tikaGallery.startAnimation(slideUpAnimation);
                    AppConstants.tikaState = 1;
                    AppConstants.capState = 0;
                    AppConstants.noseState = 0;
                    AppConstants.bindiState = 0;
                    AppConstants.tajState = 0;
                    AppConstants.tattooState = 0;
                    AppConstants.beardState = 0;
                    AppConstants.textState = 0;
                    AppConstants.effectState = 0;
                    AppConstants.gogglesState = 0;


                } else if (AppConstants.tikaState == 1) {
                    tikaIcon1.setVisibility(View.VISIBLE);
                    tikaIcon2.setVisibility(View.GONE);
                    tikaIcon3.setVisibility(View.GONE);
                    tikaGallery.startAnimation(slideDownAnimation);
                    tikaGallery.setVisibility(View.GONE);

                    AppConstants.tikaState = 0;

                }
                beardIcon1.setVisibility(View.VISIBLE);
                beardIcon2.setVisibility(View.GONE);
                beardIcon3.setVisibility(View.GONE);

                capIcon1.setVisibility(View.VISIBLE);
                capIcon2.setVisibility(View.GONE);
                capIcon3.setVisibility(View.GONE);

                noseIcon1.setVisibility(View.VISIBLE);
                noseIcon2.setVisibility(View.GONE);
                noseIcon3.setVisibility(View.GONE);

                bindiIcon1.setVisibility(View.VISIBLE);
                bindiIcon2.setVisibility(View.GONE);
                bindiIcon3.setVisibility(View.GONE);

                tajIcon1.setVisibility(View.VISIBLE);
                tajIcon2.setVisibility(View.GONE);
                tajIcon3.setVisibility(View.GONE);

                tatooIcon1.setVisibility(View.VISIBLE);
                tatooIcon2.setVisibility(View.GONE);
                tatooIcon3.setVisibility(View.GONE);

                textIcon1.setVisibility(View.VISIBLE);
                textIcon2.setVisibility(View.GONE);
                textIcon3.setVisibility(View.GONE);

                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                beardGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);

                effectLayout.setVisibility(View.GONE);

            }

        });
        // The text gallery's adapter and item handler both use AppConstants.textImages.
        try {
            TextImageAdapter textAdapter = new TextImageAdapter(getApplicationContext(), AppConstants.textImages);
            textGallery.setAdapter(textAdapter);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        // Picking from the text gallery opens the overlay dialog with textImages[position] in it,
        // not the typed-text dialog that textLayout opens.
        textGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textGallery.startAnimation(slideDownAnimation);
                textGallery.setVisibility(View.GONE);

                try {
                    showOverlayEditor();
                    AppConstants.textState = 0;
                    overlayImage.setImageResource(AppConstants.textImages[position]);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Hides the filter strip and all nine galleries, then opens the text dialog. The
        // AppConstants flags are left unchanged, so a flag still at 1 makes the next tap on that
        // button run its closing branch.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                effectLayout.setVisibility(View.GONE);

                beardGallery.setVisibility(View.GONE);
                capGallery.setVisibility(View.GONE);
                noseGallery.setVisibility(View.GONE);
                bindiGallery.setVisibility(View.GONE);
                tajGallery.setVisibility(View.GONE);
                tatooGallery.setVisibility(View.GONE);
                tikaGallery.setVisibility(View.GONE);
                textGallery.setVisibility(View.GONE);
                gogglesGallery.setVisibility(View.GONE);
                beardGallery.setVisibility(View.GONE);
                try {
                    // Exceptions from showTextDialog, including a RuntimeException from
                    // Typeface.createFromAsset when a font asset cannot be found, are printed
                    // here, and no dialog appears.
                    showTextDialog();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }

            }
        });
        // One AdRequest serves the interstitial load. loadBannerAd builds its own request later.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is stored only when the callback's onAdLoaded runs. Until then interstitialAd
        // stays null and showInterstitialAd takes the fallback path.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest, new InterstitialLoadCallback() {
            // The ad is stored and given its dismiss callback at the same moment, so whenever
            // showInterstitialAd finds a non-null ad, that ad already has the callback.
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                    // Clearing the field after dismissal keeps the same ad from being shown again,
                    // and then the flow goes on through resumeAfterAd.
                    public void onAdDismissed() {
                        interstitialAd = null;
                        resumeAfterAd();
                    }
                });
            }
        });
        // The banner is created in code, given its unit id, added to the container and only then
        // loaded, so it has a parent when loading starts.
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new BannerAdView(this);
        bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(bannerAd);
        loadBannerAd();
    }

    /**
     * Builds the text dialog. Typed text is copied into a preview TextView that the font and color
     * buttons style, and OK turns that preview into a sticker. Each call inflates new views, so no
     * styling carries over between dialogs.
     */
    @SuppressLint("InflateParams")
    protected void showTextDialog() {
        // Inflated with a null parent, so every open starts from the layout's defaults for text,
        // font and color.
        View dialogView = LayoutInflater.from(Edit_Activity_Man.this).inflate(R.layout.dialog, null);
        final EditText input = dialogView.findViewById(R.id.dialogEditText);
        final TextView text = dialogView.findViewById(R.id.text);
        Button colorButton = dialogView.findViewById(R.id.color);
        Button fontButton1 = dialogView.findViewById(R.id.tf1);
        Button fontButton2 = dialogView.findViewById(R.id.tf2);
        Button fontButton3 = dialogView.findViewById(R.id.tf3);
        Button fontButton4 = dialogView.findViewById(R.id.tf4);
        Button fontButton5 = dialogView.findViewById(R.id.tf5);
        Button fontButton6 = dialogView.findViewById(R.id.tf6);
        Button fontButton7 = dialogView.findViewById(R.id.tf7);
        Button fontButton8 = dialogView.findViewById(R.id.tf8);
        Button fontButton9 = dialogView.findViewById(R.id.tf9);

                    Button fontButton10 = dialogView.findViewById(R.id.tf10);
                    Button fontButton11 = dialogView.findViewById(R.id.tf11);
                    Button fontButton12 = dialogView.findViewById(R.id.tf12);
                    Button fontButton13 = dialogView.findViewById(R.id.tf13);
                    Button fontButton14 = dialogView.findViewById(R.id.tf14);
                    Button fontButton15 = dialogView.findViewById(R.id.tf15);


        // All fifteen faces are read from assets on every open and stored in the activity fields
        // that the font buttons read.
        fontFofbb = Typeface.createFromAsset(getAssets(), "fofbb_reg.otf");
        fontAvenir = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Roman.otf");
        fontBodegaScript = Typeface.createFromAsset(getAssets(), "Bodega Script.otf");
        fontC = Typeface.createFromAsset(getAssets(), "c.ttf");
        fontCarybe = Typeface.createFromAsset(getAssets(), "Carybe.otf");
        fontChristmasEve = Typeface.createFromAsset(getAssets(), "christmaseve.ttf");
        fontChristmasLightness = Typeface.createFromAsset(getAssets(), "ChristmasLigtness.ttf");
        fontFont3 = Typeface.createFromAsset(getAssets(), "font3.ttf");
        fontFrosty = Typeface.createFromAsset(getAssets(), "FROSTY__.ttf");
        fontGingerbread = Typeface.createFromAsset(getAssets(), "Gingerbread House.ttf");
        fontKingthings = Typeface.createFromAsset(getAssets(), "Kingthings Eggypeg.ttf");
        fontKrCane = Typeface.createFromAsset(getAssets(), "KR Cane Letters.ttf");
        fontPicowa = Typeface.createFromAsset(getAssets(), "PICOWA__.ttf");
        fontPoiret = Typeface.createFromAsset(getAssets(), "PoiretOne-Regular.ttf");
        fontSantbsb = Typeface.createFromAsset(getAssets(), "SANTBSB_.ttf");



        // Each button is drawn in its own face, so the buttons preview the fonts. Button n and
        // face field n are paired the same way in the listeners below.
        fontButton1.setTypeface(fontFofbb);
        fontButton2.setTypeface(fontAvenir);
        fontButton3.setTypeface(fontBodegaScript);
        fontButton4.setTypeface(fontC);
        fontButton5.setTypeface(fontCarybe);
        fontButton6.setTypeface(fontChristmasEve);
        fontButton7.setTypeface(fontChristmasLightness);
        fontButton8.setTypeface(fontFont3);
        fontButton9.setTypeface(fontFrosty);
        fontButton10.setTypeface(fontGingerbread);
        fontButton11.setTypeface(fontKingthings);
        fontButton12.setTypeface(fontKrCane);
        fontButton13.setTypeface(fontPicowa);
        fontButton14.setTypeface(fontPoiret);
        fontButton15.setTypeface(fontSantbsb);
        AlertDialog.Builder dialog = new AlertDialog.Builder(Edit_Activity_Man.this);
        dialog.setTitle("Add Text");
        dialog.setView(dialogView);
        // Only onTextChanged does work: it copies the input into the preview on each edit, and the
        // preview is what OK captures.
        input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text replaces the preview, so deletions and pastes show up
                // too. Empty input leaves the preview empty.
                text.setText(s);

            }
        });
        // Each font button sets its face on the preview only. A later tap replaces the earlier
        // face, and the EditText keeps its own font.
        fontButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontFofbb);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontAvenir);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontBodegaScript);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontC);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontCarybe);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontChristmasEve);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontChristmasLightness);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontFont3);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontFrosty);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontGingerbread);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontKingthings);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontKrCane);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontPicowa);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontPoiret);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fontButton15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    text.setTypeface(fontSantbsb);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // The color button's listener is given the preview TextView, the same view OK captures.
        colorButton.setOnClickListener(new TextColorListener(this, text));
        // OK captures the styled preview into a bitmap and hands it to stickerLayout.addSticker.
        // If getDrawingCache returns null, for example for an empty view, createBitmap throws, the
        // catch prints it and no sticker is added.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    // Enabling the cache must come before getDrawingCache on the next line.
                    text.setDrawingCacheEnabled(true);
                    // The copy is kept in AppConstants.stickerBitmap, as the sticker dialog does.
                    AppConstants.stickerBitmap = Bitmap.createBitmap(text.getDrawingCache());
                    stickerLayout.addSticker(AppConstants.stickerBitmap);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        });
        // Cancel has an empty body. The dialog closes and the typed text is thrown away with its
        // views.
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }

        });
        dialog.show();

    }

    /**
     * Writes the composed layout to a new PNG under DCIM/<saveFolder>, records its path in
     * AppConstants.savedPath and asks the media scanner to index it. A progress dialog that
     * cannot be cancelled is shown for the whole run.
     */
    private class SaveImageTask extends AsyncTask<String, Void, String> {ProgressDialog
            progressDialog;File outputFile;
        /**
         * Chosen once, when the task is created, so the path in onPreExecute and the one rebuilt
         * in doInBackground name the same file. A new task gets a new name, so saves never
         * overwrite each other.
         */
        String randomName = UUID.randomUUID().toString() + ".png";
        Bitmap saved;
        @Override
        protected String doInBackground(String... params) {
            // Rebuilt with "/" separators and the same folder and name as the path written in
            // onPreExecute, so it points at that file.
            outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_DCIM) + "/" + AppConstants.saveFolder + "/" + randomName);
            // A file that was not written is neither recorded nor scanned.
            if (saved == null) return null;
            // Written from the background thread. It is recorded only when saved is non-null,
            // which the earlier check guarantees.
            AppConstants.savedPath = outputFile.getPath();
            // Null MIME types let the scanner work out the type from the .png extension. The
            // completion callback is empty, so the task does not wait for the scan to finish.
            MediaScannerConnection.scanFile(appContext, new String[]{outputFile.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
            return null;
        }
        /**
         * Runs on the UI thread after doInBackground. The dialog is dismissed on both outcomes,
         * and the toast appears only when the capture or the write failed.
         */
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (saved == null)
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }
        @Override
        protected void onPreExecute() {
            // Created on this activity, so it is shown over the editor. Because the save runs
            // right after show on the same thread, the dialog stays up until onPostExecute.
            progressDialog = new ProgressDialog(Edit_Activity_Man.this);
            // Not cancellable, so back presses and outside taps cannot dismiss it before
            // onPostExecute does.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The layout is captured here, on the UI thread that owns its views.
            saved = saveLayoutAsPng(saveImageLayout, Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM) + "/" + AppConstants.saveFolder + "/" + randomName);
        }
    }
}
