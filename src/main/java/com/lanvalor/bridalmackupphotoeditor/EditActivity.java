/*
 * Runs the photo editing screen. It shows AppConstants.sourceBitmap in previewImage, lets the user
 * mirror it and apply one of 21 filters, and layers stickers on top through stickerLayout. Each
 * category button slides its own Gallery open or shut and clears the shared static AppConstants
 * state flags of the other categories. Picking an item opens a sticker dialog whose tinted, faded
 * image is captured and added as a sticker, and the text button builds a sticker the same way from
 * typed, styled text. Save captures the composed layouts: one bitmap goes to FinalActivity through
 * AppConstants, and another is written to a PNG in DCIM by SaveImageTask. Banner and interstitial
 * ads are loaded when the screen is created, and the interstitial is shown after a save.
 */
package com.lanvalor.bridalmackupphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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

import adapters.BindiImageAdapter;
import adapters.EarsImageAdapter;
import app.attrs.FilterEngine;
import app.attrs.FilterItem;
import adapters.LipsImageAdapter;
import adapters.LongHairImageAdapter;
import adapters.NeckImageAdapter;
import adapters.NoseImageAdapter;
import adapters.TajImageAdapter;
import app.attrs.TatooImageAdapter;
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
import java.util.ArrayList;
import java.util.UUID;

import sticker.StickerLayout;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditActivity extends Activity implements FilterAdapter.FilterSelectListener{

	/**
	 * Shared by every panel: slideUp plays when a gallery or the effect panel opens, slideDown
	 * when it closes. The same two Animation objects are reused for all of those views.
	 */
	Animation slideUpAnimation,slideDownAnimation;
	/**
	 * One horizontal gallery per category. Each stays GONE until its category button opens it, and
	 * each hides itself again once an item is picked.
	 */
	Gallery earsGallery,neckGallery,noseGallery,bindiGallery,tajGallery,tattooGallery,tikaGallery,textGallery,lipsGallery,longHairGallery;
	/**
	 * Category buttons; each tap toggles the matching gallery and closes the others.
	 */
	RelativeLayout earsLayout,neckLayout,noseLayout,bindiLayout,tajLayout,tattooLayout,tikaLayout,textLayout,longHairLayout;
	RelativeLayout lipsLayout;
	/**
	 * editedSticker is rebound to the image view of each newly built sticker dialog, so it always
	 * refers to the latest dialog.
	 */
	ImageView backButton, saveButton, compareButton,previewImage, editedSticker;
	RelativeLayout mainLayout, stickerSaveLayout;
	/**
	 * Starting color for the color picker. It holds the last color confirmed there and is 0, the
	 * int field default, until the first confirmation.
	 */
	private int selectedColor;
	final Context contextSelf = this;
	/**
	 * Rebound to the seek bar of each new sticker dialog, like editedSticker and
	 * stickerSaveLayout.
	 */
	SeekBar stickerOpacitySeekBar;
	private StickerLayout stickerLayout;
	ImageView effectButton,flipButton;
	/**
	 * Records which branch of the flip handler ran last. onFilterSelected reads it to choose the
	 * bitmap that gets filtered.
	 */
	Boolean isFlipped=false;
	RelativeLayout saveImageLayout;
	/**
	 * Stays empty; it only backs the first adapter set in onCreate, which populateFilters replaces
	 * right away.
	 */
	ArrayList<FilterItem> filterItems = new ArrayList<>();
	RecyclerView filterRecycler;
	private FilterAdapter filterAdapter;
	LinearLayout effectLayout;
	/**
	 * Alternates between 0 and 1 on each flip tap and selects which branch of the flip handler
	 * runs.
	 */
	int flipState=0;
	/**
	 * Holds the filter chosen in onFilterSelected and applies it to a bitmap on request.
	 */
	ImageFilterProcessor imageFilter;
	int screenWidth;
	/**
	 * The most recent mirrored bitmap. The flip handler also stores it in
	 * AppConstants.sourceBitmap, so both name the same object after any flip.
	 */
	Bitmap flippedBitmap;
	/**
	 * The last two captures made by saveLayoutAsPng. currentBitmap is the one it returned last,
	 * and previousBitmap is recycled after the next successful write.
	 */
	private Bitmap previousBitmap=null, currentBitmap=null;
	/**
	 * Three icon views per category. Whenever another category's button is tapped, icon 1 is shown
	 * and icons 2 and 3 are hidden.
	 */
	ImageView noseIcon2,earsIcon1,earsIcon2,earsIcon3,neckIcon1,neckIcon2,neckIcon3,noseIcon1,noseIcon3,bindiIcon1,bindiIcon2,bindiIcon3;
	ImageView tajIcon1,tajIcon2,tajIcon3,tattooIcon1,tattooIcon2,tattooIcon3,tikaIcon1,tikaIcon2,tikaIcon3,textIcon1,textIcon2,textIcon3;

	/**
	 * Twelve preset tint swatches, rebound to the views of each new sticker dialog.
	 */
	ImageView colorSwatch1,colorSwatch2,colorSwatch3,colorSwatch4,colorSwatch5,colorSwatch6,colorSwatch7,colorSwatch8;
	ImageView colorSwatch9,colorSwatch10,colorSwatch11,colorSwatch12;

	/**
	 * Capture of captureLayout that the save handler places in AppConstants.finalBitmap.
	 */
	Bitmap capturedBitmap;
	private RelativeLayout captureLayout;
	/**
	 * Filled from assets on each showTextDialog call. The font buttons read these fields when
	 * tapped, not when the dialog is built.
	 */
	Typeface fontFofbb,fontAvenir,fontBodegaScript,fontC,fontCarybe,fontChristmasEve,fontChristmasLightness,fontFont3,fontFrosty;
	Typeface fontGingerbread,fontKingthings,fontKrCane,fontPicowa,fontPoiret,fontSantbsb;
	private Display display;
	private Resources resources;
	private Context contextRef;
	private FrameLayout adContainer;
	private BannerAdView bannerAd;
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null when that ad
     * is dismissed.
     */
    private InterstitialAd interstitialAd;


	// Called when no interstitial is available or after it was dismissed; nothing to do.
	private void onInterstitialClosed() {
	}

	/**
	 * Builds the 21 filter entries, each a thumbnail drawable plus a label, and installs a fresh
	 * FilterAdapter on filterRecycler with a horizontal LinearLayoutManager. It also makes the
	 * effect panel visible, so onCreate's call leaves that panel open when the screen first
	 * appears. A new list and adapter are made on every call, including each time the effect
	 * button opens the panel.
	 */
	private void populateFilters() {
		effectLayout.setVisibility(View.VISIBLE);
		ArrayList<FilterItem> items = new ArrayList<>();
		items.add(new FilterItem(R.drawable.filter_thumb_1,"Original"));
		items.add(new FilterItem(R.drawable.filter_thumb_2,"Tropic"));
		items.add(new FilterItem(R.drawable.filter_thumb_3,"Valencia"));
		items.add(new FilterItem(R.drawable.filter_thumb_4,"Nashville"));
		items.add(new FilterItem(R.drawable.filter_thumb_5,"B&W"));
		items.add(new FilterItem(R.drawable.filter_thumb_6,"Lomo"));
		items.add(new FilterItem(R.drawable.filter_thumb_7,"Autumn"));
		items.add(new FilterItem(R.drawable.filter_thumb_8,"Fresh"));
		items.add(new FilterItem(R.drawable.filter_thumb_9,"Elegance"));
		items.add(new FilterItem(R.drawable.filter_thumb_10,"Mellow"));
		items.add(new FilterItem(R.drawable.filter_thumb_11,"Time"));
		items.add(new FilterItem(R.drawable.filter_thumb_12,"Earlybird"));
		items.add(new FilterItem(R.drawable.filter_thumb_13,"Dark"));
		items.add(new FilterItem(R.drawable.filter_thumb_14,"Retro"));
		items.add(new FilterItem(R.drawable.filter_thumb_15,"Twilight"));
		items.add(new FilterItem(R.drawable.filter_thumb_16,"Inkwell"));
		items.add(new FilterItem(R.drawable.filter_thumb_17,"Rise"));
		items.add(new FilterItem(R.drawable.filter_thumb_18,"Myth"));
		items.add(new FilterItem(R.drawable.filter_thumb_19,"Soft"));
		items.add(new FilterItem(R.drawable.filter_thumb_20,"Sweet"));
		items.add(new FilterItem(R.drawable.filter_thumb_21,"Forest"));

		// If the adapter constructor throws, the recycler keeps the adapter it already had, and
		// the failure is only logged.
		try {
			filterAdapter = new FilterAdapter(EditActivity.this,items);
			filterRecycler.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
			filterRecycler.setAdapter(filterAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Converts the window width from pixels to dp for the banner size. For example, 1080 px at
	 * density 2.625 gives 411.43, which the int cast truncates to 411. If reading the metrics
	 * throws, adWidth stays 0 and that 0 is what gets passed on.
	 */
	private AdSize getAdSize() {
		int adWidth = 0;
		try {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			adWidth = (int) (widthPixels / density);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return AdSize.getAdSize(this, adWidth);
	}

	
	/**
	 * Sizes bannerAd from getAdSize and starts the load. It dereferences bannerAd, so it must run
	 * after onCreate has created that view; any exception, including a null field, is only logged.
	 */
	private void loadBannerAd() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			// Ad width follows the screen width in dp.
			AdSize adSize = getAdSize();

			bannerAd.setAdSize(adSize);

			// Start loading the ad.

			bannerAd.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Inflates a new sticker dialog and points editedSticker, stickerOpacitySeekBar,
	 * stickerSaveLayout and the twelve swatches at its views. Callers set the chosen image on
	 * editedSticker after this returns; the dialog is already on screen by then and the ImageView
	 * updates in place. The swatches and the color button tint the image, the seek bar fades it,
	 * and OK captures stickerSaveLayout as a new sticker on stickerLayout.
	 */
	@SuppressLint("InflateParams")
	private void showStickerEditDialog() {
        LayoutInflater inflater = LayoutInflater.from(EditActivity.this);
        View promptView = inflater.inflate(R.layout.dialog1, null);

        // Opens the full color picker, as an alternative to the fixed swatches.
        Button colorButton = promptView.findViewById(R.id.color0);
			editedSticker = promptView
					.findViewById(R.id.image0);
        stickerOpacitySeekBar =  promptView
        .findViewById(R.id.seekbar0);
        stickerSaveLayout = promptView.findViewById(R.id.save_layout0);

			// Swatch views g1 to g12 from the inflated dialog. If a lookup returns null, the
			// setOnClickListener call below throws and the caller's catch stops building the
			// dialog.
			colorSwatch1 = promptView.findViewById(R.id.g1);
			colorSwatch2 = promptView.findViewById(R.id.g2);
			colorSwatch3 = promptView.findViewById(R.id.g3);
			colorSwatch4 = promptView.findViewById(R.id.g4);
			colorSwatch5 = promptView.findViewById(R.id.g5);
			colorSwatch6 = promptView.findViewById(R.id.g6);
			colorSwatch7 = promptView.findViewById(R.id.g7);
			colorSwatch8 = promptView.findViewById(R.id.g8);
			colorSwatch9 = promptView.findViewById(R.id.g9);
			colorSwatch10 = promptView.findViewById(R.id.g10);
			colorSwatch11 = promptView.findViewById(R.id.g11);
			colorSwatch12 = promptView.findViewById(R.id.g12);

			// Each swatch applies a fixed ARGB hex color through ImageView.setColorFilter(int),
			// which tints in SRC_ATOP mode. A later tap replaces the earlier filter instead of
			// combining with it.
			colorSwatch1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// An eight-digit string is read by Color.parseColor as alpha first, then
						// red, green and blue, so each swatch also sets how strongly the tint
						// covers the image.
						editedSticker.setColorFilter(Color.parseColor("#62080508"));
					}catch (NoClassDefFoundError e) {

						// Every catch only prints the stack trace, so a failed tint leaves the
						// sticker as it was and the dialog stays open. The Error types are caught
						// alongside the exceptions, so they do not propagate either.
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

		// Listeners are attached in the order 1, 12, 11, 10, 9 and then 2 to 8. The order has no
		// effect, since each listener only acts when tapped.
		colorSwatch12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#e642061c"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#89ee7e6f"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#dbc9d697"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
				editedSticker.setColorFilter(Color.parseColor("#bd7988d6"));
				}catch (NoClassDefFoundError e) {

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

		// Swatches 2 to 8 follow the same pattern with a different color string. All of them write
		// through the editedSticker field rather than a local, so they always act on the image of
		// the most recently built dialog.
		colorSwatch2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#d5000000"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#d631060a"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#a031060a"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#e65c585c"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#a8d7aafd"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#d88bd9de"));
				}catch (NoClassDefFoundError e) {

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
			@Override
			public void onClick(View view) {
				try {
					editedSticker.setColorFilter(Color.parseColor("#bdd683cd"));
				}catch (NoClassDefFoundError e) {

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


        // Only onProgressChanged does any work; the start and stop callbacks are empty.
        stickerOpacitySeekBar
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {

				try {
					// Maps progress to view alpha by dividing by 255. A progress of 255 gives 1.0
					// (opaque), 128 gives about 0.50, and 0 makes the image fully transparent. The
					// alpha is a property of the ImageView, so it shows up when the dialog's
					// layout is captured on OK.
					float alpha = progress/255f;
					editedSticker.setAlpha(alpha);

				} catch (Exception e) {
					e.printStackTrace();
				}


			}
		});

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditActivity.this);

        alertDialogBuilder.setTitle("Add Text");
        alertDialogBuilder.setView(promptView);
        // The dialog returned by create() is discarded. The show() call at the end builds and
        // shows the dialog that is actually used.
        alertDialogBuilder.create();
        // Alpha support is requested, so the picked color may carry its own transparency when it
        // becomes the tint.
        colorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{

                showColorPicker(true);
				}
                catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        // OK captures stickerSaveLayout, which contains the tinted, faded image, through its
        // drawing cache. The bitmap is kept in AppConstants.stickerBitmap, replacing the previous
        // one, and added to stickerLayout as a new sticker.
        alertDialogBuilder
        .setPositiveButton("OK",
        new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog,int id) {
			try {
        	// getDrawingCache builds the cache on demand once it is enabled. Each dialog inflates
        	// its own layout, so this enabled cache is not reused by a later dialog.
        	stickerSaveLayout.setDrawingCacheEnabled(true);
			AppConstants.stickerBitmap = Bitmap.createBitmap(stickerSaveLayout.getDrawingCache());
        	stickerLayout
					.addSticker(AppConstants.stickerBitmap);
			}catch (NoClassDefFoundError e) {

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
        })

        .setNegativeButton("Cancel",
        new DialogInterface.OnClickListener() {
        // Cancel only closes the dialog; no sticker is added, and editedSticker still refers to
        // this dialog's view.
        @Override
        public void onClick(DialogInterface dialog, int id) {
        }
        });

        // Builds and shows the dialog at once. Because of this, callers can fill editedSticker
        // right after showStickerEditDialog returns.
        alertDialogBuilder.show();
	}

	/**
	 * Opens an AmbilWarna picker that starts at selectedColor; supportsAlpha lets it return a
	 * color with an alpha channel. On OK the color is remembered for the next picker and set as
	 * editedSticker's color filter, which replaces any swatch tint. On cancel only a toast appears
	 * and the sticker keeps its tint.
	 */
	private void showColorPicker(boolean supportsAlpha) {
        final AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, selectedColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
	@Override
public void onOk(AmbilWarnaDialog dialog, int color) {
	try {

		// The color is stored before tinting, so it is kept for the next picker even if the tint
		// call throws.
		selectedColor = color;
		editedSticker.setColorFilter(color);
	}catch (NoClassDefFoundError e) {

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

@Override
public void onCancel(AmbilWarnaDialog dialog) {
Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
}
});
		dialog.show();
}




	/**
	 * Shows the loaded interstitial if one is held; otherwise it goes straight to
	 * onInterstitialClosed. Either way, control returns to the save handler at once.
	 */
	private void showInterstitialAd() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			onInterstitialClosed();
		}
	}

	/**
	 * Applies the filter at the chosen position to the unfiltered base bitmap, not to what
	 * previewImage shows now, so a new filter replaces the previous one instead of stacking on it.
	 * The position is passed straight to FilterEngine.getFilter, so it must follow the indexing
	 * that method uses. When isFlipped is true the base is flippedBitmap, otherwise
	 * AppConstants.sourceBitmap.
	 */
	@Override
	public void onFilterSelected(int position) {
		imageFilter.setFilter(FilterEngine.getFilter(EditActivity.this, position));
		if(isFlipped)
		previewImage.setImageBitmap(imageFilter.apply(flippedBitmap));
		else if(isFlipped==false)
			previewImage.setImageBitmap(imageFilter.apply(AppConstants.sourceBitmap));

	}

	/**
	 * Captures the given layout through its drawing cache and writes it as a PNG to fileName, a
	 * full path. It returns a copy of the capture, or null when writing fails.
	 */
	public Bitmap saveLayoutAsPng(RelativeLayout mainLayout, String fileName) {
		// Enabling and building the cache renders the layout as it currently looks, including any
		// child views such as stickers, into a bitmap held by the view.
		mainLayout.setDrawingCacheEnabled(true);
		mainLayout.buildDrawingCache();

		// The last returned capture moves to previousBitmap before it is replaced, so it can be
		// recycled once the new file has been written.
		previousBitmap = currentBitmap;
		currentBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
		FileOutputStream fos = null;

		try {
			// The DCIM/saveFolder directory is created before the stream opens, so a fileName
			// inside that folder can be opened. mkdirs simply returns false when the folder
			// already exists.
			String baseTempPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+File.separator+ AppConstants.saveFolder+File.separator ;
			File localFile = new File(baseTempPath);
			localFile.mkdirs();
			// Creates the file or truncates an existing one. A path in a missing directory throws,
			// and the catch below returns null for it.
			fos = new FileOutputStream(fileName);


			// PNG is lossless, so the quality argument 100 has no effect on the output.
			currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

			// The stream is closed here and again in finally. A second close on a FileOutputStream
			// does nothing.
			fos.flush();
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
			// A failed write returns before the recycle step, so previousBitmap is kept, and
			// currentBitmap still refers to the capture that was not written.
			return null;
		}finally {
			// Runs whether the write succeeded or not, so the layout never keeps its cache
			// after this call and the file is closed.
			mainLayout.destroyDrawingCache();
			try {
				if (fos != null) fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The previous result is recycled only after a successful write, and only if it is a
		// different bitmap that is still live. Any caller still holding that earlier return value,
		// such as an earlier SaveImageTask's saved field, must not draw it after this point.
		if (previousBitmap != null && previousBitmap!=currentBitmap && !previousBitmap.isRecycled()) {

				previousBitmap.recycle();
				previousBitmap = null;

		}

		// Requests a collection after the recycle; the runtime treats this only as a hint.
		System.gc();

		return currentBitmap;
	}

	/**
	 * Runs the default back handling first, then starts MainActivity and finishes this activity.
	 * An error in either step is logged and swallowed.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			 Intent intent = new Intent(
		    		getApplicationContext(), MainActivity.class);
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
      * Binds every view, wires all handlers, shows the source bitmap and starts both ad loads. The
      * listeners read views bound earlier in this method, so any new handler that uses a view must
      * be registered after that view's findViewById.
      */
     @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.activity_edit);
 		contextRef = this;
		resources = getResources();

		display = getWindowManager().getDefaultDisplay();
		// Width in pixels from the deprecated Display.getWidth, kept in screenWidth.
		screenWidth = display.getWidth();  // deprecated

		captureLayout= findViewById(R.id.save_layout3);
 		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up_animation);
		slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down_animation);
		imageFilter=new ImageFilterProcessor(EditActivity.this);

		filterRecycler= findViewById(R.id.rvselect);
		effectLayout= findViewById(R.id.effectll);
		// An adapter over the empty filterItems is set first. populateFilters on the next line
		// replaces it with the full list and a horizontal layout manager.
		filterRecycler.setAdapter(new FilterAdapter(EditActivity.this, filterItems));
		populateFilters();

		earsLayout = findViewById(R.id.ears);

 		earsIcon1= findViewById(R.id.a3);
 		earsIcon2= findViewById(R.id.b3);
 		earsIcon3= findViewById(R.id.c3);

		neckLayout = findViewById(R.id.neck);

		neckIcon1= findViewById(R.id.a31);
		neckIcon2= findViewById(R.id.b31);
		neckIcon3= findViewById(R.id.c31);

		noseLayout = findViewById(R.id.nose);

		noseIcon1= findViewById(R.id.a32);
		noseIcon2= findViewById(R.id.b32);
		noseIcon3= findViewById(R.id.c32);

		bindiLayout = findViewById(R.id.bindi);
 		bindiIcon1= findViewById(R.id.a33);
 		bindiIcon2= findViewById(R.id.b33);
 		bindiIcon3= findViewById(R.id.c33);

		tajLayout = findViewById(R.id.taj);
 		tajIcon1= findViewById(R.id.a34);
 		tajIcon2= findViewById(R.id.b34);
 		tajIcon3= findViewById(R.id.c34);

		tattooLayout = findViewById(R.id.tatoo);
 		tattooIcon1= findViewById(R.id.a35);
 		tattooIcon2= findViewById(R.id.b35);
 		tattooIcon3= findViewById(R.id.c35);

		tikaLayout = findViewById(R.id.tika);
 		tikaIcon1= findViewById(R.id.a36);
 		tikaIcon2= findViewById(R.id.b36);
 		tikaIcon3= findViewById(R.id.c36);

		textLayout = findViewById(R.id.text3);
		textIcon1= findViewById(R.id.a38);
		textIcon2= findViewById(R.id.b38);
		textIcon3= findViewById(R.id.c38);

		lipsLayout = findViewById(R.id.lips);

 		compareButton = findViewById(R.id.compare3);
		previewImage= findViewById(R.id.image3);
 		backButton = findViewById(R.id.back3);

 		mainLayout = findViewById(R.id.layout_main3);

		longHairLayout = findViewById(R.id.longhair);

		earsGallery = findViewById(R.id.gridview3);
		neckGallery = findViewById(R.id.gridview31);
		noseGallery = findViewById(R.id.gridview32);
		bindiGallery = findViewById(R.id.gridview33);
		tajGallery = findViewById(R.id.gridview34);
		tattooGallery = findViewById(R.id.gridview35);
		tikaGallery = findViewById(R.id.gridview36);
		textGallery = findViewById(R.id.gridview37);
		lipsGallery= findViewById(R.id.gridview38);
		longHairGallery= findViewById(R.id.gridview39);

 		saveButton = findViewById(R.id.save3);
		stickerLayout = findViewById(R.id.sticker_layout);
		// The stickers' zoom, remove and rotate handles use these mipmap icons. They are set here,
		// before any dialog can add a sticker.
		stickerLayout.setZoomRes(R.mipmap.ic_resize);
		stickerLayout.setRemoveRes(R.mipmap.ic_remove);
		stickerLayout.setRotateRes(R.mipmap.ic_rotate);
		// The compare button starts hidden; its touch listener below only has an effect once the
		// button is shown.
		compareButton.setVisibility(View.GONE);
		effectButton= findViewById(R.id.effect);
		flipButton= findViewById(R.id.flip);
		saveImageLayout= findViewById(R.id.saveimage);

		// Both branches mirror AppConstants.sourceBitmap horizontally with a preScale(-1, 1)
		// matrix and store the result back as the source, so two taps restore the original
		// orientation. flipState only decides which branch runs. From 0 the branch sets isFlipped
		// to false and moves to 1; from 1 it sets isFlipped to true and moves back to 0. The
		// preview then shows the mirrored source without any filter chosen earlier.
		flipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flipState == 1) {
					try {
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						// The new bitmap has the same width and height as the source, and the
						// flipped result replaces the source for every later step.
						flippedBitmap = Bitmap.createBitmap(AppConstants.sourceBitmap, 0, 0, AppConstants.sourceBitmap.getWidth(), AppConstants.sourceBitmap.getHeight(), m, true);
						AppConstants.sourceBitmap = flippedBitmap;
						previewImage.setImageBitmap(AppConstants.sourceBitmap);
						isFlipped = true;
					}catch(NullPointerException e){}
					flipState = 0;
				} else if (flipState == 0) {
					try {
						Matrix m = new Matrix();
						m.preScale(-1, 1);
						flippedBitmap = Bitmap.createBitmap(AppConstants.sourceBitmap, 0, 0, AppConstants.sourceBitmap.getWidth(), AppConstants.sourceBitmap.getHeight(), m, true);
						AppConstants.sourceBitmap = flippedBitmap;
						previewImage.setImageBitmap(AppConstants.sourceBitmap);
						isFlipped = false;
					}catch(NullPointerException e){}
					flipState = 1;
				}
			}
		});

		// Toggles the filter panel using AppConstants.effectState. Opening rebuilds the filter
		// list, slides the panel up and marks every category closed; closing slides it down. In
		// both cases all sticker galleries are hidden afterwards.
		effectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppConstants.effectState == 0) {
					populateFilters();
					effectLayout.setVisibility(View.VISIBLE);
					effectLayout.startAnimation(slideUpAnimation);
					// Clearing every category flag means the next tap on any category button opens
					// its gallery instead of trying to close it.
					AppConstants.earsState = 0;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.bindiState = 0;
					AppConstants.tajState = 0;
					AppConstants.tattooState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 1;
					AppConstants.lipsState=0;
					AppConstants.longHairState=0;

				} else if (AppConstants.effectState == 1) {
					effectLayout.startAnimation(slideDownAnimation);
					effectLayout.setVisibility(View.GONE);
					AppConstants.effectState = 0;
				}

				earsGallery.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);

			}
		});

	    // While the finger is down, the sticker layer is hidden and the button shows its pressed
	    // drawable; on release both are restored, so the user can compare the photo with and
	    // without stickers. Returning true consumes ACTION_DOWN, which is what lets this listener
	    // receive the matching ACTION_UP.
	    compareButton.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
	        public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			stickerLayout.setVisibility(View.GONE);

			compareButton.setBackgroundResource(R.drawable.compare1);
			if(stickerLayout == null)
			{
				Toast.makeText(getApplicationContext(), "Null", Toast.LENGTH_SHORT).show();
			}

		}   
	    else if (event.getAction() == MotionEvent.ACTION_UP) {
			stickerLayout.setVisibility(View.VISIBLE);
			compareButton.setBackgroundResource(R.drawable.compare);
	    }       
	    return true;       
	        }   
	    });
		try {
            // Shows the starting image. A null AppConstants.sourceBitmap only leaves the preview
            // empty.
            previewImage.setImageBitmap(AppConstants.sourceBitmap);
		}catch (NoClassDefFoundError e) {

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
		// Starts MainActivity without finishing this one, unlike onBackPressed, so this activity
		// stays in the back stack.
		backButton.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View v) {
 				try {
					Intent intent = new Intent(
					getApplicationContext(), MainActivity.class);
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

 		// Save does two captures. captureLayout becomes AppConstants.finalBitmap for the next
 		// screen, while SaveImageTask writes saveImageLayout to a PNG file.
 		saveButton.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View v) {

				// getPreview runs before the capture and outside the try, so an exception from it
				// stops the whole save.
				stickerLayout.getPreview();
				try {
                    captureLayout.setDrawingCacheEnabled(true);
					// The capture is stored in AppConstants.finalBitmap before startActivity, so
					// it is already there when FinalActivity starts.
					capturedBitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
                    Intent intent = new Intent(
                            getApplicationContext(), FinalActivity.class);
                    AppConstants.finalBitmap = capturedBitmap;
                    startActivity(intent);

                    // SaveImageTask builds the file path itself, from saveFolder and a random
                    // UUID.
                    new SaveImageTask().execute("/sdcard/a.png");
                    // The interstitial is requested after FinalActivity has been started, and
                    // while the save task may still be running.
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

		// A tap on the main layout only calls stickerLayout.getPreview, the same call the save
		// handler makes before it captures.
		mainLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					stickerLayout.getPreview();
				}catch (NoClassDefFoundError e) {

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
 		
 		try{
 	 		// The ears gallery shows AppConstants.earsImages. If building the adapter fails, the
 	 		// gallery stays without an adapter and onCreate carries on.
 	 		final EarsImageAdapter adapter = new EarsImageAdapter(getApplicationContext(), AppConstants.earsImages);
 	 		earsGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

 		// Closes the ears gallery, opens a new sticker dialog and then puts the tapped image into
 		// it. showStickerEditDialog has to run first, because it assigns editedSticker to the new
 		// dialog's ImageView. earsState goes back to 0, so the next tap on the ears button opens
 		// the gallery again.
 		earsGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 	       @Override
 	       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

			   earsGallery.startAnimation(slideDownAnimation);
			   earsGallery.setVisibility(View.GONE);
			   try{
 			showStickerEditDialog();
				   AppConstants.earsState = 0;
			   // position indexes earsImages, the same array the adapter was given. An index
			   // outside the array throws, and the catch below swallows it, leaving the new dialog
			   // without an image.
			   editedSticker.setImageResource(AppConstants.earsImages[position]);
			   }catch (NoClassDefFoundError e) {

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

		// Toggles the ears gallery. Opening sets earsState to 1 and every other category flag,
		// effect included, to 0; a second tap slides the gallery down and sets earsState back to
		// 0. Either way the effect panel and every other gallery are hidden, and the neck through
		// text icons go back to their first image.
		earsLayout.setOnClickListener(new View.OnClickListener() {

 			@Override
 			public void onClick(View v) {

				 if (AppConstants.earsState == 0) {

					 earsGallery.setVisibility(View.VISIBLE);
					 earsGallery.startAnimation(slideUpAnimation);
					 AppConstants.earsState = 1;
					 AppConstants.neckState = 0;
					 AppConstants.noseState = 0;
					 AppConstants.bindiState = 0;
					 AppConstants.tajState = 0;
					 AppConstants.tattooState = 0;
					 AppConstants.tikaState = 0;
					 AppConstants.textState = 0;
					 AppConstants.effectState = 0;
					 AppConstants.lipsState=0;
					 AppConstants.longHairState=0;

				 } else if (AppConstants.earsState == 1) {
					 earsGallery.startAnimation(slideDownAnimation);
					 earsGallery.setVisibility(View.GONE);
					 AppConstants.earsState = 0;
				 }
				 effectLayout.setVisibility(View.GONE);
				 neckIcon1.setVisibility(View.VISIBLE);
				 neckIcon2.setVisibility(View.GONE);
				 neckIcon3.setVisibility(View.GONE);
				 noseIcon1.setVisibility(View.VISIBLE);
				 noseIcon2.setVisibility(View.GONE);
				 noseIcon3.setVisibility(View.GONE);
				 bindiIcon1.setVisibility(View.VISIBLE);
				 bindiIcon2.setVisibility(View.GONE);
				 bindiIcon3.setVisibility(View.GONE);
				 tajIcon1.setVisibility(View.VISIBLE);
				 tajIcon2.setVisibility(View.GONE);
				 tajIcon3.setVisibility(View.GONE);
				 tattooIcon1.setVisibility(View.VISIBLE);
				 tattooIcon2.setVisibility(View.GONE);
				 tattooIcon3.setVisibility(View.GONE);
				 tikaIcon1.setVisibility(View.VISIBLE);
				 tikaIcon2.setVisibility(View.GONE);
				 tikaIcon3.setVisibility(View.GONE);
				 textIcon1.setVisibility(View.VISIBLE);
				 textIcon2.setVisibility(View.GONE);
				 textIcon3.setVisibility(View.GONE);
				 neckGallery.setVisibility(View.GONE);
				 noseGallery.setVisibility(View.GONE);
				 bindiGallery.setVisibility(View.GONE);
				 tajGallery.setVisibility(View.GONE);
				 tattooGallery.setVisibility(View.GONE);
				 tikaGallery.setVisibility(View.GONE);
				 textGallery.setVisibility(View.GONE);
				 lipsGallery.setVisibility(View.GONE);
				 longHairGallery.setVisibility(View.GONE);
				 effectLayout.setVisibility(View.GONE);

 			}
 		});

		try{
			// The lips gallery is filled from AppConstants.lipsImages, guarded like the ears
			// adapter.
			final LipsImageAdapter adapter = new LipsImageAdapter(getApplicationContext(), AppConstants.lipsImages);
			lipsGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Same flow as the ears item handler: close the gallery, build the dialog, reset
		// lipsState, then set the image from lipsImages.
		lipsGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				lipsGallery.startAnimation(slideDownAnimation);
				lipsGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.lipsState = 0;
					editedSticker.setImageResource(AppConstants.lipsImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle as the ears button, keyed on lipsState. The trailing block hides every
		// gallery except the lips one and resets the neck through text icons; the ears icons are
		// left as they are.
		lipsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.lipsState == 0) {

					lipsGallery.setVisibility(View.VISIBLE);
					lipsGallery.startAnimation(slideUpAnimation);
					AppConstants.lipsState = 1;
					AppConstants.earsState = 0;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.bindiState = 0;
					AppConstants.tajState = 0;
					AppConstants.tattooState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.longHairState=0;

				} else if (AppConstants.lipsState == 1) {
					lipsGallery.startAnimation(slideDownAnimation);
					lipsGallery.setVisibility(View.GONE);
					AppConstants.lipsState = 0;
				}
				effectLayout.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
				noseIcon1.setVisibility(View.VISIBLE);
				noseIcon2.setVisibility(View.GONE);
				noseIcon3.setVisibility(View.GONE);
				bindiIcon1.setVisibility(View.VISIBLE);
				bindiIcon2.setVisibility(View.GONE);
				bindiIcon3.setVisibility(View.GONE);
				tajIcon1.setVisibility(View.VISIBLE);
				tajIcon2.setVisibility(View.GONE);
				tajIcon3.setVisibility(View.GONE);
				tattooIcon1.setVisibility(View.VISIBLE);
				tattooIcon2.setVisibility(View.GONE);
				tattooIcon3.setVisibility(View.GONE);
				tikaIcon1.setVisibility(View.VISIBLE);
				tikaIcon2.setVisibility(View.GONE);
				tikaIcon3.setVisibility(View.GONE);
				textIcon1.setVisibility(View.VISIBLE);
				textIcon2.setVisibility(View.GONE);
				textIcon3.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);

			}
		});

		try{
			// The long hair gallery is filled from AppConstants.longHairImages.
			final LongHairImageAdapter adapter = new LongHairImageAdapter(getApplicationContext(), AppConstants.longHairImages);
			longHairGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Picking an item resets longHairState and loads longHairImages[position] into the new
		// sticker dialog.
		longHairGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				longHairGallery.startAnimation(slideDownAnimation);
				longHairGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.longHairState = 0;
					editedSticker.setImageResource(AppConstants.longHairImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle keyed on longHairState. Opening clears all other flags, including lips and
		// effect, and the trailing block hides the other nine galleries and the effect panel.
		longHairLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.longHairState == 0) {

					longHairGallery.setVisibility(View.VISIBLE);
					longHairGallery.startAnimation(slideUpAnimation);
					AppConstants.longHairState = 1;
					AppConstants.lipsState = 0;
					AppConstants.earsState = 0;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.bindiState = 0;
					AppConstants.tajState = 0;
					AppConstants.tattooState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.lipsState=0;

				} else if (AppConstants.longHairState == 1) {
					longHairGallery.startAnimation(slideDownAnimation);
					longHairGallery.setVisibility(View.GONE);
					AppConstants.longHairState = 0;
				}
				effectLayout.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
				noseIcon1.setVisibility(View.VISIBLE);
				noseIcon2.setVisibility(View.GONE);
				noseIcon3.setVisibility(View.GONE);
				bindiIcon1.setVisibility(View.VISIBLE);
				bindiIcon2.setVisibility(View.GONE);
				bindiIcon3.setVisibility(View.GONE);
				tajIcon1.setVisibility(View.VISIBLE);
				tajIcon2.setVisibility(View.GONE);
				tajIcon3.setVisibility(View.GONE);
				tattooIcon1.setVisibility(View.VISIBLE);
				tattooIcon2.setVisibility(View.GONE);
				tattooIcon3.setVisibility(View.GONE);
				tikaIcon1.setVisibility(View.VISIBLE);
				tikaIcon2.setVisibility(View.GONE);
				tikaIcon3.setVisibility(View.GONE);
				textIcon1.setVisibility(View.VISIBLE);
				textIcon2.setVisibility(View.GONE);
				textIcon3.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);

			}
		});



		try{
			// Neck images come from AppConstants.neckImages.
			final NeckImageAdapter adapter = new NeckImageAdapter(getApplicationContext(), AppConstants.neckImages);
			neckGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Picking a neck item hides the gallery, opens the dialog and sets neckImages[position] on
		// it.
		neckGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 	       @Override
 	       public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			   neckGallery.startAnimation(slideDownAnimation);
			   neckGallery.setVisibility(View.GONE);
			   try{
 			showStickerEditDialog();
			   AppConstants.neckState = 0;
			   editedSticker.setImageResource(AppConstants.neckImages[position]);
			   }catch (NoClassDefFoundError e) {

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

 		 // Toggles the neck gallery. Unlike the ears, lips and long hair buttons, its closing
 		 // branch also resets the neck icons to the first image, and its trailing block resets the
 		 // ears icons as well as those of the other categories.
 		 neckLayout.setOnClickListener(new View.OnClickListener() {

	 			@Override
	 			public void onClick(View v) {

					if (AppConstants.neckState == 0) {

						neckGallery.setVisibility(View.VISIBLE);
						neckGallery.startAnimation(slideUpAnimation);
						AppConstants.neckState = 1;
						AppConstants.earsState = 0;
						AppConstants.noseState = 0;
						AppConstants.bindiState = 0;
						AppConstants.tajState = 0;
						AppConstants.tattooState = 0;
						AppConstants.tikaState = 0;
						AppConstants.textState = 0;
						AppConstants.effectState = 0;
						AppConstants.lipsState=0;
						AppConstants.longHairState=0;

					} else if (AppConstants.neckState == 1) {
						neckIcon1.setVisibility(View.VISIBLE);
						neckIcon2.setVisibility(View.GONE);
						neckIcon3.setVisibility(View.GONE);
						neckGallery.startAnimation(slideDownAnimation);
						neckGallery.setVisibility(View.GONE);
						AppConstants.neckState = 0;
					}
					earsIcon1.setVisibility(View.VISIBLE);
					earsIcon2.setVisibility(View.GONE);
					earsIcon3.setVisibility(View.GONE);
					noseIcon1.setVisibility(View.VISIBLE);
					noseIcon2.setVisibility(View.GONE);
					noseIcon3.setVisibility(View.GONE);
					bindiIcon1.setVisibility(View.VISIBLE);
					bindiIcon2.setVisibility(View.GONE);
					bindiIcon3.setVisibility(View.GONE);
					tajIcon1.setVisibility(View.VISIBLE);
					tajIcon2.setVisibility(View.GONE);
					tajIcon3.setVisibility(View.GONE);
					tattooIcon1.setVisibility(View.VISIBLE);
					tattooIcon2.setVisibility(View.GONE);
					tattooIcon3.setVisibility(View.GONE);
					tikaIcon1.setVisibility(View.VISIBLE);
					tikaIcon2.setVisibility(View.GONE);
					tikaIcon3.setVisibility(View.GONE);
					textIcon1.setVisibility(View.VISIBLE);
					textIcon2.setVisibility(View.GONE);
					textIcon3.setVisibility(View.GONE);
					earsGallery.setVisibility(View.GONE);
					noseGallery.setVisibility(View.GONE);
					bindiGallery.setVisibility(View.GONE);
					tajGallery.setVisibility(View.GONE);
					tattooGallery.setVisibility(View.GONE);
					tikaGallery.setVisibility(View.GONE);
					textGallery.setVisibility(View.GONE);
					lipsGallery.setVisibility(View.GONE);
					longHairGallery.setVisibility(View.GONE);
					effectLayout.setVisibility(View.GONE);

	 			}
	 		});

		try{
			// Nose images come from AppConstants.noseImages; this guard catches Exception only.
			final NoseImageAdapter adapter = new NoseImageAdapter(getApplicationContext(), AppConstants.noseImages);
			noseGallery.setAdapter(adapter);
		}catch (Exception e) {

			e.printStackTrace();
		}

		// Picking a nose item resets noseState, so the nose button opens the gallery on its next
		// tap.
		noseGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				noseGallery.startAnimation(slideDownAnimation);
				noseGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.noseState = 0;
					editedSticker.setImageResource(AppConstants.noseImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle as the neck button, keyed on noseState. Closing resets the nose icons, and
		// the other categories' icons and galleries are reset every time.
		noseLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.noseState == 0) {

					noseGallery.setVisibility(View.VISIBLE);
					noseGallery.startAnimation(slideUpAnimation);
					AppConstants.noseState = 1;
					AppConstants.earsState = 0;
					AppConstants.neckState = 0;
					AppConstants.bindiState = 0;
					AppConstants.tajState = 0;
					AppConstants.tattooState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.lipsState=0;
					AppConstants.longHairState=0;

				} else if (AppConstants.noseState == 1) {
					noseIcon1.setVisibility(View.VISIBLE);
					noseIcon2.setVisibility(View.GONE);
					noseIcon3.setVisibility(View.GONE);
					noseGallery.startAnimation(slideDownAnimation);
					noseGallery.setVisibility(View.GONE);
					AppConstants.noseState = 0;
				}
				earsIcon1.setVisibility(View.VISIBLE);
				earsIcon2.setVisibility(View.GONE);
				earsIcon3.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
				bindiIcon1.setVisibility(View.VISIBLE);
				bindiIcon2.setVisibility(View.GONE);
				bindiIcon3.setVisibility(View.GONE);
				tajIcon1.setVisibility(View.VISIBLE);
				tajIcon2.setVisibility(View.GONE);
				tajIcon3.setVisibility(View.GONE);
				tattooIcon1.setVisibility(View.VISIBLE);
				tattooIcon2.setVisibility(View.GONE);
				tattooIcon3.setVisibility(View.GONE);
				tikaIcon1.setVisibility(View.VISIBLE);
				tikaIcon2.setVisibility(View.GONE);
				tikaIcon3.setVisibility(View.GONE);
				textIcon1.setVisibility(View.VISIBLE);
				textIcon2.setVisibility(View.GONE);
				textIcon3.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);

			}
		});

		try{
			// Bindi images come from AppConstants.bindiImages; this guard also catches Exception
			// only.
			final BindiImageAdapter adapter = new BindiImageAdapter(getApplicationContext(), AppConstants.bindiImages);
			bindiGallery.setAdapter(adapter);
		}catch (Exception e) {

			e.printStackTrace();
		}

		// Picking a bindi item puts bindiImages[position] into the new dialog.
		bindiGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				bindiGallery.startAnimation(slideDownAnimation);
				bindiGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.bindiState = 0;
					editedSticker.setImageResource(AppConstants.bindiImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle keyed on bindiState. It opens the bindi gallery or closes it and resets its
		// icons, then hides the effect panel and all other galleries.
		bindiLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.bindiState == 0) {

					bindiGallery.setVisibility(View.VISIBLE);
					bindiGallery.startAnimation(slideUpAnimation);
					AppConstants.bindiState = 1;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.earsState = 0;
					AppConstants.tajState = 0;
					AppConstants.tattooState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.lipsState=0;
					AppConstants.longHairState=0;

				} else if (AppConstants.bindiState == 1) {
					bindiIcon1.setVisibility(View.VISIBLE);
					bindiIcon2.setVisibility(View.GONE);
					bindiIcon3.setVisibility(View.GONE);
					bindiGallery.startAnimation(slideDownAnimation);
					bindiGallery.setVisibility(View.GONE);
					AppConstants.bindiState = 0;
				}
				earsIcon1.setVisibility(View.VISIBLE);
				earsIcon2.setVisibility(View.GONE);
				earsIcon3.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
				noseIcon1.setVisibility(View.VISIBLE);
				noseIcon2.setVisibility(View.GONE);
				noseIcon3.setVisibility(View.GONE);
				tajIcon1.setVisibility(View.VISIBLE);
				tajIcon2.setVisibility(View.GONE);
				tajIcon3.setVisibility(View.GONE);
				tattooIcon1.setVisibility(View.VISIBLE);
				tattooIcon2.setVisibility(View.GONE);
				tattooIcon3.setVisibility(View.GONE);
				tikaIcon1.setVisibility(View.VISIBLE);
				tikaIcon2.setVisibility(View.GONE);
				tikaIcon3.setVisibility(View.GONE);
				textIcon1.setVisibility(View.VISIBLE);
				textIcon2.setVisibility(View.GONE);
				textIcon3.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);

			}
		});

		try{
			// Taj images come from AppConstants.tajImages.
			final TajImageAdapter adapter = new TajImageAdapter(getApplicationContext(), AppConstants.tajImages);
			tajGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Picking a taj item resets tajState and fills the dialog from tajImages.
		tajGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				tajGallery.startAnimation(slideDownAnimation);
				tajGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.tajState = 0;
					editedSticker.setImageResource(AppConstants.tajImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle keyed on tajState, with the shared reset of the other categories' icons and
		// galleries.
		tajLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.tajState == 0) {

					tajGallery.setVisibility(View.VISIBLE);
					tajGallery.startAnimation(slideUpAnimation);
					AppConstants.tajState = 1;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.bindiState = 0;
					AppConstants.earsState = 0;
					AppConstants.tattooState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.lipsState=0;
					AppConstants.longHairState=0;

				} else if (AppConstants.tajState == 1) {
					tajIcon1.setVisibility(View.VISIBLE);
					tajIcon2.setVisibility(View.GONE);
					tajIcon3.setVisibility(View.GONE);
					tajGallery.startAnimation(slideDownAnimation);
					tajGallery.setVisibility(View.GONE);
					AppConstants.tajState = 0;
				}
				earsIcon1.setVisibility(View.VISIBLE);
				earsIcon2.setVisibility(View.GONE);
				earsIcon3.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
				noseIcon1.setVisibility(View.VISIBLE);
				noseIcon2.setVisibility(View.GONE);
				noseIcon3.setVisibility(View.GONE);
				bindiIcon1.setVisibility(View.VISIBLE);
				bindiIcon2.setVisibility(View.GONE);
				bindiIcon3.setVisibility(View.GONE);
				tattooIcon1.setVisibility(View.VISIBLE);
				tattooIcon2.setVisibility(View.GONE);
				tattooIcon3.setVisibility(View.GONE);
				tikaIcon1.setVisibility(View.VISIBLE);
				tikaIcon2.setVisibility(View.GONE);
				tikaIcon3.setVisibility(View.GONE);
				textIcon1.setVisibility(View.VISIBLE);
				textIcon2.setVisibility(View.GONE);
				textIcon3.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);

			}
		});

		try{
			// The tattoo gallery uses TatooImageAdapter over AppConstants.tattooImages.
			final TatooImageAdapter adapter = new TatooImageAdapter(getApplicationContext(), AppConstants.tattooImages);
			tattooGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Picking a tattoo item resets tattooState and fills the dialog from tattooImages.
		tattooGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				tattooGallery.startAnimation(slideDownAnimation);
				tattooGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.tattooState = 0;
					editedSticker.setImageResource(AppConstants.tattooImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle keyed on tattooState; every other gallery and the effect panel are hidden
		// either way.
		tattooLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.tattooState == 0) {

					tattooGallery.setVisibility(View.VISIBLE);
					tattooGallery.startAnimation(slideUpAnimation);
					AppConstants.tattooState = 1;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.bindiState = 0;
					AppConstants.tajState = 0;
					AppConstants.earsState = 0;
					AppConstants.tikaState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.lipsState=0;
					AppConstants.longHairState=0;

				} else if (AppConstants.tattooState == 1) {
					tattooIcon1.setVisibility(View.VISIBLE);
					tattooIcon2.setVisibility(View.GONE);
					tattooIcon3.setVisibility(View.GONE);
					tattooGallery.startAnimation(slideDownAnimation);
					tattooGallery.setVisibility(View.GONE);
					AppConstants.tattooState = 0;
				}
				earsIcon1.setVisibility(View.VISIBLE);
				earsIcon2.setVisibility(View.GONE);
				earsIcon3.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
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
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);

			}
		});

		try{
			// Tika images come from AppConstants.tikaImages.
			final TikaImageAdapter adapter = new TikaImageAdapter(getApplicationContext(), AppConstants.tikaImages);
			tikaGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Picking a tika item resets tikaState and fills the dialog from tikaImages.
		tikaGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				tikaGallery.startAnimation(slideDownAnimation);
				tikaGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.tikaState = 0;
					editedSticker.setImageResource(AppConstants.tikaImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Same toggle keyed on tikaState, with the shared reset of the other categories.
		tikaLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AppConstants.tikaState == 0) {

					tikaGallery.setVisibility(View.VISIBLE);
					tikaGallery.startAnimation(slideUpAnimation);
					AppConstants.tikaState = 1;
					AppConstants.neckState = 0;
					AppConstants.noseState = 0;
					AppConstants.bindiState = 0;
					AppConstants.tajState = 0;
					AppConstants.tattooState = 0;
					AppConstants.earsState = 0;
					AppConstants.textState = 0;
					AppConstants.effectState = 0;
					AppConstants.lipsState=0;
					AppConstants.longHairState=0;

				} else if (AppConstants.tikaState == 1) {
					tikaIcon1.setVisibility(View.VISIBLE);
					tikaIcon2.setVisibility(View.GONE);
					tikaIcon3.setVisibility(View.GONE);
					tikaGallery.startAnimation(slideDownAnimation);
					tikaGallery.setVisibility(View.GONE);
					AppConstants.tikaState = 0;
				}
				earsIcon1.setVisibility(View.VISIBLE);
				earsIcon2.setVisibility(View.GONE);
				earsIcon3.setVisibility(View.GONE);
				neckIcon1.setVisibility(View.VISIBLE);
				neckIcon2.setVisibility(View.GONE);
				neckIcon3.setVisibility(View.GONE);
				noseIcon1.setVisibility(View.VISIBLE);
				noseIcon2.setVisibility(View.GONE);
				noseIcon3.setVisibility(View.GONE);
				bindiIcon1.setVisibility(View.VISIBLE);
				bindiIcon2.setVisibility(View.GONE);
				bindiIcon3.setVisibility(View.GONE);
				tajIcon1.setVisibility(View.VISIBLE);
				tajIcon2.setVisibility(View.GONE);
				tajIcon3.setVisibility(View.GONE);
				tattooIcon1.setVisibility(View.VISIBLE);
				tattooIcon2.setVisibility(View.GONE);
				tattooIcon3.setVisibility(View.GONE);
				textIcon1.setVisibility(View.VISIBLE);
				textIcon2.setVisibility(View.GONE);
				textIcon3.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				textGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);
				effectLayout.setVisibility(View.GONE);

			}
		});

		try{
			// The text gallery is filled from AppConstants.tajImages through a TajImageAdapter,
			// and its item handler below indexes tajImages as well, so both sides use that same
			// array.
			final TajImageAdapter adapter = new TajImageAdapter(getApplicationContext(), AppConstants.tajImages);
			textGallery.setAdapter(adapter);
		}catch (NoClassDefFoundError e) {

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

		// Picking an item here resets textState and loads tajImages[position] into a new sticker
		// dialog.
		textGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				textGallery.startAnimation(slideDownAnimation);
				textGallery.setVisibility(View.GONE);
				try{
					showStickerEditDialog();
					AppConstants.textState = 0;
					editedSticker.setImageResource(AppConstants.tajImages[position]);
				}catch (NoClassDefFoundError e) {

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

		// Toggles no gallery: it hides the effect panel and every gallery, then opens the text
		// dialog. textState is left unchanged here.
		textLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				effectLayout.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				neckGallery.setVisibility(View.GONE);
				noseGallery.setVisibility(View.GONE);
				bindiGallery.setVisibility(View.GONE);
				tajGallery.setVisibility(View.GONE);
				tattooGallery.setVisibility(View.GONE);
				tikaGallery.setVisibility(View.GONE);
				lipsGallery.setVisibility(View.GONE);
				longHairGallery.setVisibility(View.GONE);
				earsGallery.setVisibility(View.GONE);
				try {
					showTextDialog();
				}catch (NoClassDefFoundError e) {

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

		// One interstitial is loaded here, when the screen is created. On load it is stored with a
		// dismissal callback that clears the field, so showInterstitialAd falls back to
		// onInterstitialClosed after the first showing; this class loads an ad only this once.
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, getString(R.string.ad_id_interstitial), interstitialRequest,
				new InterstitialLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				interstitialAd.setFullScreenCallback(new FullScreenCallback() {
					@Override
					public void onAdDismissed() {
						interstitialAd = null;
						onInterstitialClosed();
					}
				});
			}
		});

		// The banner view is created in code, given its unit id from resources and added to the
		// container before loadBannerAd sizes and loads it.
		adContainer = findViewById(R.id.ad_view_container);
		bannerAd = new BannerAdView(this);
		bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
		adContainer.addView(bannerAd);
		loadBannerAd();
 	}

		/**
		 * Writes the save layout to DCIM/saveFolder under a random name while a progress dialog
		 * blocks the screen. onPreExecute, which captures and writes the layout, and onPostExecute
		 * run on the main thread; doInBackground records and scans the file on a worker thread.
		 */
		private class SaveImageTask extends AsyncTask<String, Void, String> {
			/**
			 * Writes the PNG in onPreExecute, then records and scans it in doInBackground. Both
			 * steps use the uuid field, so they name the same file, for example
			 * DCIM/saveFolder/uuid.png. Each execute runs a new task and so gets a new name.
			 */
			File imgFile;
			ProgressDialog progressDialog;
			UUID uuid = UUID.randomUUID() ;
			/**
			 * Result of saveLayoutAsPng; null means the file was not written.
			 */
			Bitmap saved;

			@Override
			protected void onPreExecute() {

				// A dialog that cannot be cancelled covers the screen during the save.
				// onPostExecute dismisses it whatever the outcome.
				progressDialog = new ProgressDialog(EditActivity.this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Loading...");
				progressDialog.show();
				// The layout is captured here, on the UI thread that owns its views.
				saved = saveLayoutAsPng(saveImageLayout, Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/"+ AppConstants.saveFolder +"/"+uuid + ".png");
			}


			@Override
			protected void onPostExecute(String result) {
				// A successful save shows nothing here; only a failed write shows a toast.
				progressDialog.dismiss();
				if (saved == null)
					Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
			}

			@Override
			protected String doInBackground(String... params) {

				// The path is built the same way as in onPreExecute, so imgFile names the file
				// written there.
				imgFile = new  File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)+"/"+ AppConstants.saveFolder + "/"+uuid + ".png");
				// A file that was not written is neither recorded nor scanned.
				if (saved == null) return null;
				// The path is recorded only after a successful write.
				AppConstants.savedPath=imgFile.getPath();
				// Asks the media scanner to index the new PNG so gallery apps can list it. The
				// null MIME type array lets the scanner infer the type from the .png extension.
				MediaScannerConnection.scanFile(contextRef,
						new String[] { imgFile.toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {

					}

				});


				// The return value is ignored; onPostExecute reads the saved field instead.
				return null;
			}

		}

	/**
	 * Builds and shows a dialog in which typed text is copied live into previewText, styled with
	 * one of 15 asset fonts, colored through TextColorListener and turned into a sticker on OK.
	 * Fonts are reloaded from assets into the activity's fields on every call. Any exception
	 * thrown here is caught by the text button's handler, and the dialog is then not shown.
	 */
	@SuppressLint("InflateParams")
	protected void showTextDialog(){
		LayoutInflater inflater = LayoutInflater.from(EditActivity.this);
		View promptView = inflater.inflate(R.layout.dialog, null);
		final EditText textField = promptView.findViewById(R.id.dialogEditText);
		final TextView previewText = promptView.findViewById(R.id.text);
		final Button colorButton = promptView.findViewById(R.id.color);
		final Button fontButton1 = promptView.findViewById(R.id.tf1);
		final Button fontButton2 = promptView.findViewById(R.id.tf2);
		final Button fontButton3 = promptView.findViewById(R.id.tf3);
		final Button fontButton4 = promptView.findViewById(R.id.tf4);
		final Button fontButton5 = promptView.findViewById(R.id.tf5);
		final Button fontButton6 = promptView.findViewById(R.id.tf6);
		final Button fontButton7 = promptView.findViewById(R.id.tf7);
		final Button fontButton8 = promptView.findViewById(R.id.tf8);
		final Button fontButton9 = promptView.findViewById(R.id.tf9);
		final Button fontButton10 = promptView.findViewById(R.id.tf10);
		final Button fontButton11 = promptView.findViewById(R.id.tf11);
		final Button fontButton12 = promptView.findViewById(R.id.tf12);
		final Button fontButton13 = promptView.findViewById(R.id.tf13);
		final Button fontButton14 = promptView.findViewById(R.id.tf14);
		final Button fontButton15 = promptView.findViewById(R.id.tf15);

		// Each call creates new Typeface objects from the asset files, replacing the ones in the
		// fields.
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

		// Each button is drawn in its own font, so it previews the style it applies.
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

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				EditActivity.this);
		alertDialogBuilder.setTitle("Add Text");
		alertDialogBuilder.setView(promptView);

		// Only onTextChanged does work: it copies the whole current text into the preview after
		// each edit, so the preview always matches the field.
		textField.addTextChangedListener(new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start,
			int before, int count) {
			previewText.setText(s);
		}

		});

		// Each font button sets one typeface on the preview; the last one tapped is what the OK
		// capture shows.
		fontButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontFofbb);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontAvenir);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontBodegaScript);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontC);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontCarybe);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontChristmasEve);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontChristmasLightness);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontFont3);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontFrosty);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontGingerbread);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontKingthings);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontKrCane);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontPicowa);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontPoiret);
				}catch (NullPointerException e) {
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
			@Override
			public void onClick(View view) {

				try{
					previewText.setTypeface(fontSantbsb);
				}catch (NoClassDefFoundError e) {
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

		// The color button hands the activity and previewText to TextColorListener; its effect is
		// defined in that class.
		colorButton.setOnClickListener(new TextColorListener(EditActivity.this, previewText));
		alertDialogBuilder
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								try {
									// If getDrawingCache returns null, createBitmap throws, and
									// the catch leaves the sticker layer unchanged.
									previewText.setDrawingCacheEnabled(true);
									// The copy goes into AppConstants.stickerBitmap and is added to
									// the sticker layer as a new, separate sticker.
									AppConstants.stickerBitmap = Bitmap.createBitmap(previewText.getDrawingCache());
									stickerLayout.addSticker(AppConstants.stickerBitmap);
								}catch (NoClassDefFoundError e) {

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
						})

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							// Cancel closes the dialog without adding a sticker.
							public void onClick(DialogInterface dialog,int id) {
							}
						});
		// Builds and shows the dialog; the OK and Cancel handlers above run when their buttons are
		// pressed.
		alertDialogBuilder.show();
	}
	 
}
