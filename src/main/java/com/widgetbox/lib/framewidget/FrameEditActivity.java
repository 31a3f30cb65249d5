package com.widgetbox.lib.framewidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.frame.FrameEditState;
import com.welrovan.os14.launcher.R;

/** Edits a photo frame: the frame with its photos, a loading view and a saving overlay. */
public class FrameEditActivity extends Activity {
    public FrameEditState frameState;
    private Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_edit);
        frameState = findViewById(R.id.frame_state);
        binding = new Binding();
        binding.loadingView = findViewById(R.id.loading_view);
        binding.savingLayout = findViewById(R.id.saving_layout);
        binding.savingText = findViewById(R.id.saving_text);
    }

    public Binding getBinding() {
        return binding;
    }

    public static final class Binding {
        public View loadingView;
        public View savingLayout;
        public TextView savingText;
    }
}
