package com.android.customization.model.color;

import java.util.ArrayList;

/** The colour section's chosen options, applied together by the icon settings page. */
public class k0_2 {
    public final ArrayList m = new ArrayList();
}
