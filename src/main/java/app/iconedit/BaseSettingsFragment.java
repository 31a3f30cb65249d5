/*
 * Abstract page fragment: subclasses supply a title and may override the background and toolbar
 * id, and setupToolbar applies them to the page. pageWithToolbar makes a vertical page whose first
 * child carries that toolbar id, so setupToolbar can find it. setUpToolbarMenu works only after
 * setupToolbar has assigned toolbar.
 */
package app.iconedit;

import android.content.Context;
import android.view.View;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

/** Base of the customization pages: a toolbar with the page title over a page background. */
public abstract class BaseSettingsFragment extends Fragment {
    /** The host activity, told when the page is done (up arrow). */
    public interface Callback {
        void onDone();
    }

    public Toolbar toolbar;
    public Callback callback;

    public abstract CharSequence getTitle();

    public int getBackgroundColorRes() {
        return android.R.color.white;
    }

    public int getToolbarId() {
        return com.welrovan.os14.R.id.toolbar;
    }

    /** Called when the page was opened from the system settings; pages override it. */
    public void onSettingsIntent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // callback stays null when the host activity does not implement Callback.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    public void setupToolbar(View view, boolean upArrow) {
        view.setBackgroundResource(getBackgroundColorRes());
        // The view must contain a Toolbar with getToolbarId(); otherwise toolbar is null when the
        // next line uses it.
        toolbar = view.findViewById(getToolbarId());
        toolbar.setTitle(getTitle());
        if (upArrow) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
            // A tap on the up arrow goes through DispatchingClickListener kind 10.
            toolbar.setNavigationOnClickListener(new app.ui.actions.DispatchingClickListener(this, 10));
        }
    }

    /** A page laid out top to bottom under a toolbar with the page's toolbar id, for setupToolbar. */
    public android.widget.LinearLayout pageWithToolbar(Context context) {
        android.widget.LinearLayout page = new android.widget.LinearLayout(context);
        page.setOrientation(android.widget.LinearLayout.VERTICAL);
        Toolbar bar = new Toolbar(context);
        bar.setId(getToolbarId());
        page.addView(bar);
        return page;
    }

    public void setUpToolbarMenu(int menuRes) {
        toolbar.inflateMenu(menuRes);
    }
}
