/*
 * Builds a titled customization section holding a horizontally scrolling row of text chips, one
 * per name. build lays the section out through titled, then creates and styles each chip with
 * mark. A chip's tap re-marks every chip in the row, so only the tapped one looks selected, and
 * then passes its index to the callback.
 */
package sections;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wallpaper.picker.SectionView;

import java.util.function.IntConsumer;

/** A customization section of one row of named options; the chosen one is shown selected. */
public final class OptionRow {
    private OptionRow() {
    }

    /** Builds the row; a tap selects the option and tells onPick its index. */
    public static SectionView build(Context context, CharSequence title, String[] names, int selected, IntConsumer onPick) {
        // titled runs first so the label is the section's first child and sits above the scroll
        // row added next.
        SectionView section = titled(new SectionView(context, null), title);
        LinearLayout row = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        section.addView(scroll);
        // 8 dp in pixels, truncated; at density 2.75 this is 22.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            TextView chip = new TextView(context);
            chip.setText(names[i]);
            chip.setPadding(pad, pad, pad, pad);
            // A per-iteration copy, since the lambda cannot capture the changing loop variable.
            int index = i;
            chip.setOnClickListener(v -> {
                for (int j = 0; j < row.getChildCount(); j++) {
                    mark(row.getChildAt(j), j == index);
                }
                onPick.accept(index);
            });
            // A selected index outside 0..names.length-1 leaves every chip unselected at first.
            mark(chip, i == selected);
            row.addView(chip);
        }
        return section;
    }

    /** Lays the section out top to bottom under a label showing title; gives the section. */
    public static <T extends SectionView> T titled(T section, CharSequence title) {
        section.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(section.getContext());
        label.setText(title);
        section.addView(label);
        return section;
    }

    /** Shows an option chosen or not: selected on a dark background, a chip's text light on it. */
    public static void mark(View option, boolean selected) {
        option.setSelected(selected);
        option.setBackgroundColor(selected ? Color.DKGRAY : Color.TRANSPARENT);
        // Views that are not TextViews, such as image thumbnails, change only their selected state
        // and background.
        if (option instanceof TextView) {
            ((TextView) option).setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }
}
