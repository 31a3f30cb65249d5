/*
 * Runs the photo-frame editor. onCreate binds the views, takes the frame id from the intent and
 * sets up the adapter, photo picker, inset handling and the close and save buttons. It then shows
 * the loading view and starts the style-list request with a FrameListCallback built on the
 * adapter. onActivityResult moves the cropper's answer into currentFrame's waiting slots and has
 * the FrameEditState view redraw from the frame folder. currentFrame, frameState and framePath are
 * shared across these steps, and the helper classes that are given this activity can reach them.
 */
package com.widgetbox.lib.framewidget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.NodeBean;
import com.welrovan.os14.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import androidx.window.embedding.SelectorCallback;
import androidx.window.embedding.WrappedTargetCallback;
import app.frame.FrameAdapter;
import app.frame.FrameEditState;
import app.frame.FrameListCallback;
import app.launcher.callbacks.DispatchClickListener;
import app.ui.actions.DispatchingClickListener;
import com.lib.request.Request;
import config.ApiUrls;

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
    /**
     * Built only after setContentView, because its constructor looks the views up in the
     * activity's content. getBinding returns null before that point.
     */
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
        // A missing extra falls back to Frame12, so framePath and the request below always have an
        // id.
        if (frameId == null) {
            frameId = "Frame12";
        }
        // Gives a per-frame folder in app-private storage; for example, Frame12 gives
        // <files>/frame_widget/Frame12. onActivityResult passes this folder to updateFrame.
        framePath = getFilesDir().getPath() + "/frame_widget/" + frameId;
        frameState = findViewById(R.id.frame_state);
        adapter = new FrameAdapter(this, (RecyclerView) findViewById(R.id.frame_list), this, new ArrayList<>());
        // a picked photo goes to the cropper (SelectorCallback 9); the top bar keeps below a cutout (WrappedTargetCallback)
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (ActivityResultCallback) new SelectorCallback(this, 9));
        ViewCompat.setOnApplyWindowInsetsListener(binding.topBar, new WrappedTargetCallback(this));
        findViewById(R.id.frame_close).setOnClickListener(new DispatchClickListener(this, 1));
        findViewById(R.id.frame_save).setOnClickListener(new DispatchingClickListener(this, 8));
        // Shown before the request starts so the grid stays covered while the list loads. Nothing
        // in this class hides it again.
        binding.loadingView.setVisibility(View.VISIBLE);
        Request.Companion.request(this, ApiUrls.frameWidgetUrl, "frame_widget", "frame_widget",
                new FrameListCallback(this, adapter), FrameWidgetBean.class);
    }

    /** The cropper's answer (24317) fills the slot waiting for it; the picture can then be saved. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 24317) {
            return;
        }
        // An explicit iterator is needed because a cancelled crop removes its slot during the
        // loop. A for-each over entrySet would throw ConcurrentModificationException on that
        // removal.
        Iterator<Map.Entry<Integer, Uri>> slots = currentFrame.frame_item_crop.entrySet().iterator();
        while (slots.hasNext()) {
            Map.Entry<Integer, Uri> slot = slots.next();
            // Slots that already hold a crop are left as they are. The test compares references,
            // so only the Uri.EMPTY constant itself marks a waiting slot.
            if (slot.getValue() != Uri.EMPTY) {
                continue;
            }
            // Every waiting slot gets the same answer. For example, with two slots waiting and one
            // OK result, both take this crop, while a cancel or missing data drops both.
            if (resultCode == RESULT_OK && data != null) {
                slot.setValue(data.getParcelableExtra("selected_crop_photo_path"));
                currentFrame.frame_item_source.put(slot.getKey(), data.getParcelableExtra("selected_photo_file_path"));
                frameState.savePath = getFilesDir().getPath();
            } else {
                // Removing the entry, rather than leaving Uri.EMPTY in place, keeps a cancelled
                // slot from being filled by a later answer.
                slots.remove();
            }
        }
        // Runs even when every waiting slot was dropped, so the frame view also redraws from
        // framePath after a cancel.
        frameState.updateFrame(framePath);
    }

    public FrameWidgetBean getWidgetBean() {
        return currentFrame;
    }

    public Binding getBinding() {
        return binding;
    }
}
