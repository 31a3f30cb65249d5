package com.widgetbox.lib.framewidget;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A photo-frame style from the frame list: its name, preview, kind and the photo in each slot. */
public class FrameWidgetBean {
    public String frame_name;
    public String frame_preview;
    public String frame_type;
    /** The cropped photo of each slot; Uri.EMPTY while the slot waits for a pick. */
    public Map<Integer, Uri> frame_item_crop = new HashMap<>();
    /** The picked photo of each slot, before cropping. */
    public Map<Integer, Uri> frame_item_source = new HashMap<>();
    /** The files copied into the frame folder for this frame. */
    public ArrayList<String> copyFiles;

    public void setCopyFiles(ArrayList<String> copyFiles) {
        this.copyFiles = copyFiles;
    }
}
