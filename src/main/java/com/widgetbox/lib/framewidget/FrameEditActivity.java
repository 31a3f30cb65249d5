package com.widgetbox.lib.framewidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.NodeBean;
import com.welrovan.os14.R;

import java.util.ArrayList;

import app.frame.FrameAdapter;
import app.frame.FrameEditState;

/** The photo-frame widget editor: the frame canvas over a grid of frame styles; picks the photos for its slots. */
public class FrameEditActivity extends FragmentActivity {
    /** "Frame" and a number; frames above 16 are wide (two columns). */
    public String frameId;
    /** The online frame styles (FrameWidgetBean) offered for this frame. */
    public final ArrayList<Object> frameList = new ArrayList<>();
    /** The frame style being edited. */
    public FrameWidgetBean currentFrame = new FrameWidgetBean();
    public FrameEditState frameState;
    public ArrayList<String> copyFiles = new ArrayList<>();
    /** The folder the frame's files are copied to. */
    public String framePath;
    public ArrayList<NodeBean> nodeList;
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public FrameAdapter adapter;
    private Binding binding;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_edit);
        binding = new Binding(this);
        frameId = getIntent().getStringExtra("frame_id");
        if (frameId == null) {
            frameId = "Frame12";
        }
        framePath = getFilesDir().getPath() + "/frame_widget/" + frameId;
        frameState = findViewById(R.id.frame_state);
        adapter = new FrameAdapter(this, (RecyclerView) findViewById(R.id.frame_list), this, new ArrayList<>());
    }

    public FrameWidgetBean getWidgetBean() {
        return currentFrame;
    }

    public Binding getBinding() {
        return binding;
    }
}
