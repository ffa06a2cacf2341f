// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package ads;

import android.content.Context;

public class AdSize {
    public static AdSize getAdSize(Context context, int width) {
        return new AdSize();
    }
}
