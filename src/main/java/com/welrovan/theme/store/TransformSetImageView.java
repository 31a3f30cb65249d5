package com.welrovan.theme.store;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A theme preview image that animates into place; animator is its running animation. */
public class TransformSetImageView extends ImageView {
    public Animator animator;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
