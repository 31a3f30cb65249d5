package com.widgetbox.lib.framewidget;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.NodeBean;
import com.welrovan.os14.R;

import java.util.ArrayList;

import app.frame.FrameAdapter;
import app.frame.FrameEditState;

/** The photo-frame widget editor: the frame canvas over a grid of frame styles. */
public class FrameEditActivity extends FragmentActivity {
    /** "Frame" and a number; frames above 16 are wide (two columns). */
    public String frameId;
    /** The online frame styles (FrameWidgetBean) offered for this frame. */
    public final ArrayList<Object> frameList = new ArrayList<>();
    public FrameWidgetBean currentFrame;
    public FrameEditState frameState;
    public ArrayList<String> copyFiles = new ArrayList<>();
    /** The folder the frame's files are copied to. */
    public String framePath;
    public ArrayList<NodeBean> nodeList;
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public FrameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_edit);
        frameId = getIntent().getStringExtra("frame_id");
        if (frameId == null) {
            frameId = "Frame12";
        }
        framePath = getFilesDir().getPath() + "/frame_widget/" + frameId;
        frameState = findViewById(R.id.frame_state);
        adapter = new FrameAdapter(this, (RecyclerView) findViewById(R.id.frame_list), this, new ArrayList<>());
    }
}
