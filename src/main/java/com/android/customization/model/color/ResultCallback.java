/*
 * Pairs a section's options list with its adapter. Both fields stay mutable, and
 * ColorSectionController.page sets the adapter after construction.
 */
package com.android.customization.model.color;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One section of the colour picker: the options it shows and the adapter drawing them.
 */
public class ResultCallback {
    public List options;
    public RecyclerView.Adapter adapter;

    public ResultCallback(List options, RecyclerView.Adapter adapter) {
        this.options = options;
        this.adapter = adapter;
    }
}
