package com.widgetbox.lib.framewidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import app.frame.FrameEditState;
import com.welrovan.os14.launcher.R;

/** Edits a photo frame widget: the frame with its photos, a top bar, a loading view and a saving overlay. */
public class FrameEditActivity extends ComponentActivity {
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public FrameEditState frameState;
    private FrameWidgetBean widgetBean = new FrameWidgetBean();
    private Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_edit);
        frameState = findViewById(R.id.frame_state);
        binding = new Binding(this);
    }

    public FrameWidgetBean getWidgetBean() {
        return widgetBean;
    }

    public Binding getBinding() {
        return binding;
    }

    /** The screen's views. */
    public static final class Binding {
        public final LinearLayout topBar;
        public final View loadingView;
        public final View savingLayout;
        public final TextView savingText;

        Binding(Activity activity) {
            topBar = activity.findViewById(R.id.top_bar);
            loadingView = activity.findViewById(R.id.loading_view);
            savingLayout = activity.findViewById(R.id.saving_layout);
            savingText = activity.findViewById(R.id.saving_text);
        }
    }
}
