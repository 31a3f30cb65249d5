package com.bumptech.glide;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Reads the search hot words: one per line. */
public final class f_2 {
    public static List<String> D(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\n")) {
                if (!TextUtils.isEmpty(line.trim())) {
                    words.add(line.trim());
                }
            }
        }
        return words;
    }
}
