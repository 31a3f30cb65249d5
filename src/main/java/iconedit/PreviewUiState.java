package iconedit;

import android.graphics.Color;
import android.widget.TextView;

/** The text shown over a wallpaper preview; mode 2 draws it dark, 3 light. */
public class PreviewUiState {
    public int mode = 3;
    public TextView current;

    public void update(TextView view) {
        current = view;
        if (view != null) {
            view.setTextColor(mode == 2 ? Color.BLACK : Color.WHITE);
        }
    }
}
