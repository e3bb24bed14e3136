// Stand-in for Lottie's LottieAnimationView: an ImageView that records which raw animation it shows and whether it plays.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public boolean playing;
    /** The raw resource of the animation, 0 until one is set. */
    public int animationRes;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the animation. */
    public void f() {
        playing = true;
    }

    /** Cancels the animation. */
    public void c() {
        playing = false;
    }

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
    }
}
