package app.theme.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.RoundImageView;

/**
 * Holder for one cell of WallpaperGridAdapter. It keeps the rounded thumbnail that images load
 * into.
 */
public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageView thumbnail;

    public ThumbViewHolder(View itemView) {
        super(itemView);

        this.thumbnail = itemView.findViewById(2131364577);
        ImageView overlay = itemView.findViewById(2131363560);
    }
}
