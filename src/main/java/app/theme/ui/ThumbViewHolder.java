/*
 * Holds a wallpaper grid cell and keeps its RoundImageView thumbnail, looked up by id when the
 * holder is created, for the adapter to load images into.
 */
package app.theme.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.RoundImageView;
import com.welrovan.theme.R;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageView thumbnail;

    public ThumbViewHolder(View itemView) {
        super(itemView);

        this.thumbnail = itemView.findViewById(R.id.wallpaper_thumb);
        ImageView overlay = itemView.findViewById(R.id.wallpaper_overlay);
    }
}
