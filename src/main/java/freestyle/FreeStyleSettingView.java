/*
 * A text row that holds a style number and sends its taps to a ViewClickDispatcher with code 4,
 * which is attached once in the constructor.
 */
package freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;

/** The free-style setting row; a tap opens the style picker for its style. */
public class FreeStyleSettingView extends TextView {
    public int style;

    public FreeStyleSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewClickDispatcher(this, 4));
    }
}
