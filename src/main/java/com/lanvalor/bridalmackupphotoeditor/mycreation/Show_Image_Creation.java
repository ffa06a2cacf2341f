/*
 * Shows the album's images full screen in a pager, opened from Albulm. onCreate builds one
 * ImageView per image counted by ImageGridAdapter and decodes each one from the file at the same
 * index in Albulm.imageFiles. The pager then opens at ImageSelection.position. The delete and
 * share icons are rebound on each scroll callback so that they act on the file at the reported
 * page position. Deleting a file rescans it for the media store and relaunches Albulm so the list
 * is read again. The back button and the back icon both return to Albulm.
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
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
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

import ads.AdRequest;
import ads.AdSize;
import ads.BannerAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Show_Image_Creation extends AppCompatActivity {
    ViewPager pager;
    ImageView imageView,backButton,shareButton;
    Context context;
    /**
     * Set by Albulm when it builds its grid, and cleared in Albulm's onDestroy.
     */
    public static GridView gridView;
    List<ImageView> imageViews;
    String appName;
    private BannerAdView bannerAd;
    private FrameLayout adContainer;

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

    private void loadBannerAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onBackPressed() {
        super.onBackPressed();
        try {
            startActivity(new Intent(this, Albulm.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_image);
        context = this;
        // The loop reads Albulm.imageFiles at each index up to this adapter's count. The count
        // must therefore not exceed that array's length, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        ImageGridAdapter imageAdapter = new ImageGridAdapter(context);
        imageViews = new ArrayList<>();
        DisplayMetrics screen = getResources().getDisplayMetrics();
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViews.add(imageView);
            // Every page's bitmap stays in memory together, so each file is decoded at about the
            // screen's size.
            Bitmap bitmap = ImageGridAdapter.decodeScaled(Albulm.imageFiles[i].toString(), new BitmapFactory.Options(),
                    Math.max(screen.widthPixels, screen.heightPixels));
            // The size bound passed to the decode is the larger side of the screen, for example
            // 2340 on a 1080×2340 display.
            imageView.setImageBitmap(bitmap);

            appName = getResources().getString(R.string.app_name);

            // The listener is attached inside the loop, so each pass sets an equivalent one again.
            // With zero images the back icon gets no listener.
            backButton = findViewById(R.id.back);

            backButton.setOnClickListener(new BackButtonListener(Show_Image_Creation.this));

        }

        pager = findViewById(R.id.displayimage);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imageViews);
        pager.setAdapter(imagePagerAdapter);
        // Opens on the image that was tapped in the grid.
        pager.setCurrentItem(ImageSelection.position);

        pager.setOnPageChangeListener(new ImagePageListener(Show_Image_Creation.this));

        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new BannerAdView(this);
        bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(bannerAd);
        loadBannerAd();
    }

    class ImagePageListener implements ViewPager.OnPageChangeListener {
        Show_Image_Creation activity;

        ImagePageListener(Show_Image_Creation activity) {
            this.activity = activity;


        }

        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
             
            ImageView delete = activity.findViewById(R.id.delete_icon);
            delete.setOnClickListener(new View.OnClickListener() {
                // The file is fixed when this listener is created, that is, at the scroll
                // callback, not at the click.
                File file = new File(Albulm.imageFiles[position].toString());

                @SuppressLint("ShowToast")
                public void onClick(View view) {
                    if (file.exists()) {
                        // The result of delete is not checked. The scan that follows tells the
                        // media store the file has changed.
                        file.delete();

                        MediaScannerConnection.scanFile(
                                Show_Image_Creation.this,

                                new String[]{file.toString()},
                                null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                }
                        );
                        // Relaunching Albulm makes it list the folder again, which refreshes
                        // imageFiles without the deleted file.
                        Show_Image_Creation.this.startActivity(new Intent(Show_Image_Creation.this, Albulm.class));
                        Show_Image_Creation.this.finish();

                    } else {
                        // Only reached when the file no longer exists on disk.
                        Toast.makeText(getApplicationContext(), "file not Deleted ", Toast.LENGTH_SHORT).show();
                    }
                }

            });

            activity.shareButton = activity.findViewById(R.id.share_icon);
            activity.shareButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // The same key is set again on the next line, so EXTRA_STREAM ends up holding
                    // only the content URI.
                    intent.putExtra(Intent.EXTRA_STREAM, AppConstants.SHARE_TEXT);
                    // The authority string must match a FileProvider declared for the app.
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider
                            .getUriForFile(Show_Image_Creation.this.getApplicationContext(),
                                    "com.lanvalor.bridalmackupphotoeditor.provider",
                                    new File(Albulm.imageFiles[position].toString())));
                    Show_Image_Creation.this.startActivity(Intent.createChooser(intent, "Share Image"));
                }
            });

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    class BackButtonListener implements View.OnClickListener {
        Show_Image_Creation activity;

        BackButtonListener(Show_Image_Creation activity) {
            this.activity = activity;
        }

        /**
         * Goes back the same way as onBackPressed, but without calling the superclass first.
         */
        public void onClick(View view) {
            activity.startActivity(new Intent(activity.getApplicationContext(), Albulm.class));
            activity.finish();
        }

    }


}
