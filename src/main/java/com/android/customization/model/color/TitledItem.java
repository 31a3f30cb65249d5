/*
 * Holds one mutable title string and nothing else.
 */
package com.android.customization.model.color;

/**
 * An entry shown under a title.
 */
public class TitledItem {
    public String title;
}
