/*
 * Builds the all-apps screen once its children are inflated. It finds the pages, the colour-sort
 * button and the nav bar, adds a drop-down host on top, and wires the pages and sort buttons. The
 * static helpers give other classes the drop-down host, the Launcher context, the colour-sort
 * visibility and the pages that take the bottom inset.
 */
package com.welrovan.os14.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The all-apps screen: the pages of apps, the colour-sort button and the nav bar. */
public class AppsCustomizeTabHost extends FrameLayout {

    public ImageView mColorSortView;
    public View mNavBar;
    private AppsCustomizePagedView mAppsCustomizePane;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen here, not in the constructor, because the children exist only after
        // inflation ends.
        mAppsCustomizePane = findViewById(R.id.apps_customize_pane_content);
        mColorSortView = findViewById(R.id.apps_color_sort);
        mNavBar = findViewById(R.id.apps_nav_bar);
        mDropDownHost = new DropDownHost(getContext());
        mDropDownHost.setBackgroundColor(0xFF303030);
        // Added last, so it draws above the pages and the buttons.
        addView(mDropDownHost, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The header opens a list of the pages; a tap on one goes there.
        findViewById(R.id.apps_pages_button).setOnClickListener(v -> {
            // The list is rebuilt on every tap, so it always matches the current page count.
            mDropDownHost.removeAllViews();
            for (int i = 0; i < mAppsCustomizePane.getChildCount(); i++) {
                // A per-item copy of i for the lambda, since the loop variable keeps changing.
                int page = i;
                TextView item = new TextView(getContext());
                // Labels are one-based, so the first page shows as 1.
                item.setText(getContext().getString(R.string.apps_page, i + 1));
                item.setTextColor(0xFFFFFFFF);
                item.setPadding(32, 24, 32, 24);
                item.setOnClickListener(p -> {
                    mAppsCustomizePane.snapToPage(page);
                    mDropDownHost.toggleDropDownList(mDropDownHost);
                });
                mDropDownHost.addView(item);
            }
            new FolderReorderAlarmListener(this, 1).onComplete();
        });
        FolderColorChangeListener sortListener = new FolderColorChangeListener(new AppsSortTabHostRef(this), 2);
        // The dialog's index picks the value at the same index of apps_sort_values, so the two
        // arrays must stay in the same order. The preference argument is passed as null.
        findViewById(R.id.apps_sort_button).setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(R.array.apps_sort_names, (d, which) -> sortListener.onPreferenceChange(null,
                        getResources().getStringArray(R.array.apps_sort_values)[which]))
                .show());
    }

    private DropDownHost mDropDownHost;

    static DropDownHost getDropDownHost(AppsCustomizeTabHost host) {
        return host.mDropDownHost;
    }

    static Launcher getLauncherContext(AppsCustomizeTabHost host) {
        // Works only while the view's context is the Launcher activity itself; any other context
        // throws a ClassCastException.
        return (Launcher) host.getContext();
    }

    /** The colour-sort button shows only while apps are sorted by colour. */
    static void setShowColorSort(AppsCustomizeTabHost host, boolean show) {
        if (host.mColorSortView != null) {
            host.mColorSortView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** The pages, which keep their bottom inset clear of the nav bar. */
    static AppsCustomizePagedView getInsertTarget(AppsCustomizeTabHost host) {
        return host.mAppsCustomizePane;
    }
}
