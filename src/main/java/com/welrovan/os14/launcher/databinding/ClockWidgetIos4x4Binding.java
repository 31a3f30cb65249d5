/*
 * Holds direct references to the four clock TextViews of the clock_widget_ios_4x4 layout, each
 * found once by id from the given root view.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

/** Binding of clock_widget_ios_4x4: its four city clocks. */
public final class ClockWidgetIos4x4Binding extends ViewDataBinding {
    public final TextView clockSecond1;
    public final TextView clockSecond2;
    public final TextView clockSecond3;
    public final TextView clockSecond4;

    public ClockWidgetIos4x4Binding(View root) {
        super(root);
        // findViewById returns null for an id the inflated layout lacks, so these fields can be
        // null.
        clockSecond1 = root.findViewById(R.id.clock_second1);
        clockSecond2 = root.findViewById(R.id.clock_second2);
        clockSecond3 = root.findViewById(R.id.clock_second3);
        clockSecond4 = root.findViewById(R.id.clock_second4);
    }
}
