// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.FullScreenCallback;

public class InterstitialAd {
    /** Never reports a loaded ad. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
    }

    public void show(Activity activity) {
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
    }
}
