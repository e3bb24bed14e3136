// Stand-in for Lottie's LottieAnimationView: an ImageView that shows a raw animation as one solid shape in its solid layer's colour, and records which animation it shows and whether it plays.
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottieAnimationView extends ImageView {
    public boolean playing;
    /** The raw resource of the animation, 0 until one is set. */
    public int animationRes;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(Color.GRAY);
    }

    /** Plays the animation. */
    public void playAnimation() {
        playing = true;
    }

    /** Cancels the animation. */
    public void cancelAnimation() {
        playing = false;
    }

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
        show(solidColor(rawRes));
    }

    private void show(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        setImageDrawable(shape);
    }

    /** The colour ("sc") of the animation's first solid layer (type 1), gray when it has none. */
    private int solidColor(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            JSONArray layers = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("layers");
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                if (layer.optInt("ty") == 1) {
                    return Color.parseColor(layer.getString("sc"));
                }
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            // An unreadable animation shows the plain gray shape.
        }
        return Color.GRAY;
    }
}
