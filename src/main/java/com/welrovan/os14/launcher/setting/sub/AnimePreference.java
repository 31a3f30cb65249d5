/*
 * A caller sets a one-shot flag and asks for a rebind; the next bind clears the flag and blinks
 * the row, so later binds draw it plainly.
 */
package com.welrovan.os14.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** A preference that can draw attention to itself by blinking the next time it is drawn. */
public class AnimePreference extends Preference {

    private boolean mAnimeOnDraw;

    public AnimePreference(Context context) {
        super(context);
    }

    public void addAnimeOnDraw() {
        mAnimeOnDraw = true;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mAnimeOnDraw) {
            mAnimeOnDraw = false;
            // Fades to 30% opacity and back: REVERSE with 3 repeats gives four 300 ms passes,
            // about 1.2 s, ending at full opacity.
            Animation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(300);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(3);
            view.startAnimation(blink);
        }
    }
}
