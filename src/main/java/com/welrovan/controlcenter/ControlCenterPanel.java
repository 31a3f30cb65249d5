package com.welrovan.controlcenter;

import android.animation.Animator;
import android.content.Context;
import android.widget.FrameLayout;

/** The control center: a panel over the home screen that hide() slides away. */
public class ControlCenterPanel extends FrameLayout {

    public final Context context;
    private Animator.AnimatorListener mOnHidden;

    public ControlCenterPanel(Context context) {
        super(context);
        this.context = context;
    }

    /** Told when hide() has slid the panel away; the owner then takes it out. */
    public void setOnHiddenListener(Animator.AnimatorListener listener) {
        mOnHidden = listener;
    }

    public void hide() {
        animate().translationY(-getHeight()).setDuration(250).setListener(mOnHidden);
    }
}
