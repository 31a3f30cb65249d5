package com.widgetbox.lib.framewidget;

import android.os.Bundle;
import android.widget.LinearLayout;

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
    public static class Binding {
        public final LinearLayout topBar;

        Binding(LinearLayout topBar) {
            this.topBar = topBar;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_edit);
        binding = new Binding(findViewById(R.id.top_bar));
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
