// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package ads;

public abstract class FullScreenCallback {
    public void onAdDismissed() {
    }
}
