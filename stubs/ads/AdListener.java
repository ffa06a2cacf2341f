// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
