/*
 * Shows a gallery of saved images as full-screen swipeable pages and lets the user delete or share
 * the one in view. onCreate decodes every entry of Albulm.imageFiles into an ImageView, hands the
 * list to a ViewPager and opens on ImageSelection.position. PageChangeListener rebinds the delete
 * and share buttons to the current index as the pager scrolls. Back, delete and the system back
 * key each start Albulm and finish this activity.
 */
package com.lanvalor.bridalmackupphotoeditor.mycreation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanvalor.bridalmackupphotoeditor.AppConstants;
import com.lanvalor.bridalmackupphotoeditor.R;

import gallery.ImageGridAdapter;
import gallery.ImagePagerAdapter;
import gallery.ImageSelection;

import ads.AdListener;
import ads.AdRequest;
import ads.BannerAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the files in Albulm.imageFiles, with back, delete and share buttons acting on
 * the page in view.
 */
public class ShowImage extends AppCompatActivity {
    public static GridView gridView;
    /**
     * Pages in file order, so list index, pager position and Albulm.imageFiles index all name the
     * same image.
     */
    List<ImageView> imageViews;
    ImageView pageView;
    ViewPager viewPager;
    Context context;
    ImageView back;
    ImageView share;
    private BannerAdView adView;

    /**
     * Starts Albulm explicitly rather than relying on the back stack, so the album screen is shown
     * even when this activity was launched with no history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            startActivity(new Intent(ShowImage.this, Albulm.class));
            finish();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_image);
        context = ShowImage.this;
        final ImageGridAdapter imageAdapter = new ImageGridAdapter(context);
        imageViews = new ArrayList<>();
        BitmapFactory.Options options;
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // Page i is built from Albulm.imageFiles[i], so that array must hold at least getCount()
        // entries. The delete and share handlers rely on this same index match.
        for (int counter = 0; counter < imageAdapter.getCount(); counter++) {
            // A fresh Options per file, so sampling settings from one decode do not carry into the
            // next.
            options = new BitmapFactory.Options();
            pageView = new ImageView(ShowImage.this);
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViews.add(pageView);
            // Every page is held at once, so each file is decoded at about the screen's size.
            Bitmap bitmap = ImageGridAdapter
                    .decodeScaled(Albulm.imageFiles[counter].toString(), options, Math.max(screen.widthPixels, screen.heightPixels));
            pageView.setImageBitmap(bitmap);
            // If getCount() is 0 the loop body never runs, and the back button gets no click
            // listener.
            back = findViewById(R.id.back);
            back.setOnClickListener(new BackClickListener(ShowImage.this));
        }

        viewPager = findViewById(R.id.displayimage);
        // The adapter keeps the prebuilt views, so swiping does no further decoding.
        ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        // Opens on the page index stored in ImageSelection.position, which must lie within the page
        // count.
        viewPager.setCurrentItem(ImageSelection.position);
        viewPager.setOnPageChangeListener(new PageChangeListener(ShowImage.this));

        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is made visible only once an ad loads; on failure its visibility is left
        // unchanged.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns to Albulm through the application context and finishes this screen, matching the
     * system back key.
     */
    class BackClickListener implements View.OnClickListener {
        ShowImage activity;

        BackClickListener(ShowImage activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Albulm.class));
            activity.finish();

        }
    }

    /**
     * Only onPageScrolled does work; it fires repeatedly while a page moves, and each call
     * replaces both button listeners.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        ShowImage activity;

        PageChangeListener(ShowImage activity) {
            this.activity = activity;
        }

        /**
         * position is the index of the leftmost visible page, so mid-swipe the buttons still act
         * on the page being left until the scroll settles.
         */
        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            // Rebind the delete and share buttons to the page currently shown
            ImageView delete = activity.findViewById(R.id.delete_icon);
            delete.setOnClickListener(new View.OnClickListener() {
                // The file is fixed when the listener is built, so a click acts on the page that
                // was current at the last scroll callback.
                File file = new File(Albulm.imageFiles[position].toString());

                @SuppressLint("ShowToast")
                @Override
                public void onClick(View view) {
                    // A missing file only shows a toast; the pager and page list are left as they
                    // are.
                    if (file.exists()) {
                        file.delete();

                        // Rescanning the deleted path lets the media store drop its entry; the
                        // callback only logs the result.
                        MediaScannerConnection.scanFile(ShowImage.this, new String[]{file.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });
                        // Reopening Albulm rebuilds the image list, since this activity's pages
                        // still include the deleted file.
                        startActivity(new Intent(ShowImage.this, Albulm.class));
                        finish();
                    } else {

                        Toast.makeText(getApplicationContext(), "file not Deleted ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            activity.share = activity.findViewById(R.id.share_icon);
            activity.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, AppConstants.SHARE_TEXT);
                    // Same key as the line above, so this URI replaces the text and only the image
                    // is sent. The authority must match a FileProvider declared in the manifest,
                    // and the file must lie under its configured paths, or getUriForFile throws.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                            "com.lanvalor.bridalmackupphotoeditor.provider", new File(Albulm.imageFiles[position].toString())));
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));

                }
            });
        }

        /**
         * Left empty; the current page is tracked through onPageScrolled instead.
         */
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
