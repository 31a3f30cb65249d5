package com.liveeffectlib.edit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import app.launcher.actions.ActionRunnable;

import com.liveeffectlib.PictureEffectSettingActivity;
import com.welrovan.os14.launcher.R;

/** The live-effect editor; its content stays hidden until it is ready. */
public class EditActivity extends Activity {
    public View deferredView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The effects to make, shown once the editor is ready
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        Button picture = new Button(this);
        picture.setText(R.string.picture_effect);
        picture.setOnClickListener(v -> startActivity(new Intent(this, PictureEffectSettingActivity.class)));
        content.addView(picture);
        Button motion = new Button(this);
        motion.setText(R.string.picture_motion);
        motion.setOnClickListener(v -> startActivity(new Intent(this, com.liveeffectlib.picmotion.PicMotionActivity.class)));
        content.addView(motion);
        deferredView = content;
        deferredView.setVisibility(View.INVISIBLE);
        setContentView(deferredView);
        deferredView.post(new ActionRunnable(this, 7));
    }
}
