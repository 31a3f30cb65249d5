/*
 * Supplies the app-grid row of the icon settings: a SectionView holding one padded title, whose
 * taps go to a DispatchingClickListener with code 6 bound to this controller. The navigator is
 * only stored here.
 */
package grid;

import android.content.Context;
import android.widget.TextView;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import app.ui.actions.DispatchingClickListener;
import sections.ViewModelStoreModel;

/** The app-grid entry of the icon settings; navigator opens its page. */
public class GridSectionController implements ViewModelStoreModel {
    public final Object navigator;

    public GridSectionController(Object navigator) {
        this.navigator = navigator;
    }

    /** One titled row; a tap opens the grid page (DispatchingClickListener 6). */
    @Override
    public SectionView createView(Context context) {
        SectionView view = new SectionView(context, null);
        TextView title = new TextView(context);
        title.setText(R.string.grid_title);
        // 16 dp in pixels, truncated by the cast; e.g. density 2.75 gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        view.addView(title);
        view.setOnClickListener(new DispatchingClickListener(this, 6));
        return view;
    }
}
