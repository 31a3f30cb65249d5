package com.widgetbox.lib.framewidget;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

/** Edits a photo frame widget: picks the photos for its slots. */
public class FrameEditActivity extends ComponentActivity {
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    private FrameWidgetBean widgetBean = new FrameWidgetBean();
    private Binding binding;

    /** The screen's views. */
    public static class Binding {
        public final LinearLayout topBar;

        Binding(LinearLayout topBar) {
            this.topBar = topBar;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        binding = new Binding(new LinearLayout(this));
        root.addView(binding.topBar, new FrameLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    public FrameWidgetBean getWidgetBean() {
        return widgetBean;
    }

    public Binding getBinding() {
        return binding;
    }
}
