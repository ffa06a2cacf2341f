// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package ads;

import android.content.Context;
import android.view.View;

/** A banner slot that stays empty and takes no room: loadAd shows nothing. */
public class BannerAdView extends View {
    public BannerAdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
