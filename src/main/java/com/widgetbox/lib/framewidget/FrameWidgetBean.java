/*
 * Holds one frame style: strings and lists describing the frame, plus two maps keyed by slot that
 * the editor fills. On a good crop the editor writes the crop and the picked photo under the same
 * slot key. On a cancel it removes that key from the crop map only.
 */
package com.widgetbox.lib.framewidget;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One photo frame of the frame widget: its download, masks, back image and photo slots. */
public class FrameWidgetBean {
    public String download_url;
    // the mask image names, one per photo slot
    public List<Integer> frame_mask = new ArrayList<>();
    public String frame_back;
    // the cropped photo per slot; Uri.EMPTY marks a slot waiting for a crop
    public Map<Integer, Uri> frame_item_crop = new HashMap<>();
    // the photo slots of the frame
    public List<Object> size = new ArrayList<>();
    public String frame_name;
    public String frame_preview;
    public String frame_type;
    /** The picked photo of each slot, before cropping. */
    public Map<Integer, Uri> frame_item_source = new HashMap<>();
    /** The files copied into the frame folder for this frame. */
    public ArrayList<String> copyFiles;

    public void setCopyFiles(ArrayList<String> copyFiles) {
        this.copyFiles = copyFiles;
    }
}
