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
    private static final int REQUEST_VIDEO = 1;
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
        Button video = new Button(this);
        video.setText(R.string.video_clip);
        // A picked video opens in the clip editor
        video.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO));
        content.addView(video);
        deferredView = content;
        deferredView.setVisibility(View.INVISIBLE);
        setContentView(deferredView);
        deferredView.post(new ActionRunnable(this, 7));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, com.videoclip.VideoClipActivity.class).setData(data.getData()));
        }
    }
}
