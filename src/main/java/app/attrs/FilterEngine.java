package app.attrs;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * The filter presets, as colour matrices, in the order both editors list them: 0 Original,
 * 1 Tropic, 2 Valencia, 3 Nashville, 4 B&W, 5 Lomo, 6 Autumn, 7 Fresh, 8 Elegance, 9 Mellow,
 * 10 Time, 11 Earlybird, 12 Dark, 13 Retro, 14 Twilight, 15 Inkwell, 16 Rise, 17 Myth, 18 Soft,
 * 19 Sweet, 20 Forest.
 */
public class FilterEngine {

    public static ColorMatrix getFilter(Context context, int position) {
        ColorMatrix m = new ColorMatrix();
        switch (position) {
            case 1: // Tropic: vivid, green-yellow
                saturate(m, 1.5f);
                tone(m, 1.05f, 1.1f, 0.85f, 0);
                break;
            case 2: // Valencia: warm and faded
                tone(m, 1.1f, 1.0f, 0.9f, 12);
                break;
            case 3: // Nashville: pink and faded
                tone(m, 1.1f, 0.92f, 0.95f, 25);
                break;
            case 4: // B&W
                saturate(m, 0);
                break;
            case 5: // Lomo: strong contrast and colour
                saturate(m, 1.3f);
                contrast(m, 1.4f);
                break;
            case 6: // Autumn: orange
                tone(m, 1.2f, 1.0f, 0.7f, 0);
                break;
            case 7: // Fresh: bright and cool
                tone(m, 0.95f, 1.1f, 1.05f, 10);
                break;
            case 8: // Elegance: muted and warm
                saturate(m, 0.6f);
                tone(m, 1.05f, 1.0f, 0.95f, 0);
                break;
            case 9: // Mellow: soft contrast
                contrast(m, 0.75f);
                break;
            case 10: // Time: sepia
                saturate(m, 0);
                tone(m, 1.07f, 0.74f, 0.43f, 0);
                break;
            case 11: // Earlybird: faded warm
                saturate(m, 0.7f);
                tone(m, 1.15f, 1.0f, 0.8f, 15);
                break;
            case 12: // Dark
                tone(m, 0.6f, 0.6f, 0.6f, 0);
                break;
            case 13: // Retro: washed out, yellowed
                saturate(m, 0.5f);
                tone(m, 1.0f, 0.95f, 0.75f, 30);
                break;
            case 14: // Twilight: blue-violet
                tone(m, 0.9f, 0.85f, 1.2f, 0);
                break;
            case 15: // Inkwell: grey with strong contrast
                saturate(m, 0);
                contrast(m, 1.3f);
                break;
            case 16: // Rise: bright and warm
                tone(m, 1.15f, 1.1f, 1.0f, 15);
                break;
            case 17: // Myth: teal
                tone(m, 0.85f, 1.05f, 1.1f, 0);
                break;
            case 18: // Soft: light, low contrast
                contrast(m, 0.85f);
                tone(m, 1, 1, 1, 20);
                break;
            case 19: // Sweet: pink
                tone(m, 1.1f, 0.95f, 1.05f, 12);
                break;
            case 20: // Forest: green
                tone(m, 0.85f, 1.15f, 0.85f, 0);
                break;
            default: // Original
                break;
        }
        return m;
    }

    private static void saturate(ColorMatrix m, float saturation) {
        ColorMatrix s = new ColorMatrix();
        s.setSaturation(saturation);
        m.postConcat(s);
    }

    /** Scales each channel, then adds offset to all three. */
    private static void tone(ColorMatrix m, float r, float g, float b, float offset) {
        m.postConcat(new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /** Stretches (above 1) or squeezes (below 1) the channels around mid grey. */
    private static void contrast(ColorMatrix m, float c) {
        tone(m, c, c, c, 128 * (1 - c));
    }
}
