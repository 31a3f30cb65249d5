/*
 * Tints a list item's indeterminate progress spinner with the theme's colorAccent. SRC_IN keeps
 * the drawable's shape and alpha but replaces its colour.
 */
package app.iconedit;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.R;

import util.ImageUtils;

public final class ProgressHolder extends RecyclerView.ViewHolder {
    public ProgressHolder(WallpaperFragment wallpaperFragment, View view) {
        super(view);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
        progressBar.getIndeterminateDrawable().setColorFilter(ImageUtils.getColorAttr(wallpaperFragment.getActivity(), android.R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
    }
}
