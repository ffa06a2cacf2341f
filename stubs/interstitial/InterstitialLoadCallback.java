// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package interstitial;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
