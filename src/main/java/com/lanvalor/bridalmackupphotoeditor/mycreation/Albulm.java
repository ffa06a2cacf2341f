/*
 * Lists the images saved in a DCIM subfolder named after the app as a grid, and opens the
 * full-screen viewer for a tapped image. loadImagePaths fills both the instance path list, which
 * the grid adapter shows, and the static imageFiles array, which Show_Image_Creation reads by
 * index. ImageSelection.position carries the tapped index across to that viewer. onCreate also
 * hands the grid to Show_Image_Creation.gridView, starts loading an interstitial ad that is shown
 * after a tap, and loads a banner sized to the screen width. The toolbar menu shares or opens the
 * app link, and back or up returns to MainActivity.
 */
package com.lanvalor.bridalmackupphotoeditor.mycreation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanvalor.bridalmackupphotoeditor.AppConstants;
import com.lanvalor.bridalmackupphotoeditor.MainActivity;
import com.lanvalor.bridalmackupphotoeditor.R;

import gallery.ImageGridAdapter;
import gallery.ImageSelection;

import ads.AdRequest;
import ads.AdSize;
import ads.BannerAdView;
import ads.FullScreenCallback;

import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

import java.io.File;
import java.util.ArrayList;

public class Albulm extends AppCompatActivity {
    private BannerAdView bannerAd;
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    /**
     * Static so that the viewer can index it. Because both are filled from the same listing, index
     * i here and in imagePaths refers to the same file.
     */
    static File imageFiles[];
    ArrayList<String> imagePaths = new ArrayList<String>();
    String appName;

    /**
     * Converts the screen width from pixels to dp. For example, 1080 px at density 3.0 gives 360.
     * If the display lookup throws, the width of 0 is passed on unchanged.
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
     * Any failure is printed and swallowed, so the screen still works without a banner.
     */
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

    /**
     * When no interstitial has loaded yet, or the last one was already dismissed, control goes
     * straight to onAdFinished.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            onAdFinished();
        }
    }

    private void onAdFinished() {

    }

    /**
     * The folder path is the public DCIM directory plus "/" plus the app name. Paths are appended
     * without clearing the list first, so each call adds to what is already there.
     */
    public void loadImagePaths() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getResources().getString(R.string.app_name);
        File filePath = new File(path);

        // When the folder is missing or cannot be read, imagePaths stays empty and the static
        // imageFiles keeps whatever it held before.
        if (filePath.isDirectory()) {
            File[] files = filePath.listFiles();
            // listFiles returns null when the directory cannot be read. In that case the method
            // leaves both imageFiles and imagePaths unchanged.
            if (files == null) return;
            imageFiles = files;
            for (File file : files) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Calls super first, then starts MainActivity and finishes. Any exception from that launch is
     * only printed.
     */
    public void onBackPressed() {
        super.onBackPressed();
        try {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the static hand-off so the finished album is not kept in memory.
        Show_Image_Creation.gridView = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);
        // Must run before the adapter is built, because the adapter is given imagePaths at
        // construction.
        loadImagePaths();

        appName = getResources().getString(R.string.app_name);
        GridView imagegrid = findViewById(R.id.lvImageList);
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(Albulm.this, imagePaths);
        imagegrid.setAdapter(imageGridAdapter);
        // Publishes the grid through a static field, which onDestroy sets back to null.
        Show_Image_Creation.gridView = imagegrid;
        imagegrid.setOnItemClickListener(new AlbumItemClickListener(Albulm.this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);

        Typeface titleFont = Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH);
        titleView.setText(appName);
        titleView.setTypeface(titleFont);

        setSupportActionBar(toolbar);
        // Clears the action bar's own title so that only the custom title view, with its asset
        // font, is shown.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Action bar elevation is only set on API 21 and higher.
        if (Build.VERSION.SDK_INT >= 21) {
            actionBar.setElevation(25);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, and the field stays null until onAdLoaded runs. On dismissal
        // the field is reset to null, so showInterstitialAd does not show the same ad twice.
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenCallback(new FullScreenCallback() {

                            @Override
                            public void onAdDismissed() {
                                interstitialAd = null;
                                onAdFinished();
                            }

                        });
                    }
                });

        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new BannerAdView(this);
        bannerAd.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.addView(bannerAd);
        loadBannerAd();
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        String shareBody;
        Intent intent;
        // The up arrow is handled exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return true;
        }

        if (item.getItemId() == R.id.share_app) {
            // The shared text is the share message followed directly by the app link.
            shareBody = AppConstants.SHARE_TEXT + AppConstants.APP_LINK;
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        }

         else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse(AppConstants.APP_LINK);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no installed app can open the link, ActivityNotFoundException is caught and a
            // toast is shown instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Share and rate also reach this line, so their result is whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the activity it was created with, but the handler calls the enclosing Albulm's methods
     * directly.
     */
    class AlbumItemClickListener implements AdapterView.OnItemClickListener {
        Albulm albulm;

        AlbumItemClickListener(Albulm albulm) {
            this.albulm = albulm;
        }

        /**
         * The viewer's onCreate runs after this handler returns, so it reads the index set here.
         * This activity finishes before the interstitial is requested.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                startActivity(new Intent(getApplicationContext(), Show_Image_Creation.class));

                ImageSelection.position = position;
                finish();
                showInterstitialAd();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (IllegalStateException ie) {
                ie.printStackTrace();
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            } catch (RuntimeException re) {
                re.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

      

    }


}
