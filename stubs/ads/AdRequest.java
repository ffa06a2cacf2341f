// Stand-in for the ad service (not rebuilt here): it serves no ad, so every screen takes its no-ad path.
package ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
