/*
 * Binds the media-player row. It finds the header time and date, the artwork, the container, the
 * open button and the volume bar and keeps them for the adapter. It also wires the transport
 * buttons and two seek bars to their listeners once, at construction.
 */
package app.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ClickDispatcher;
import com.welrovan.os14.launcher.R;

public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final ImageView artView;
    public final TextView dateView;
    public final ConstraintLayout container;
    public final ImageView openView;
    public final SeekBar volumeBar;
    public final TextView timeView;

    public MusicViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.timeView = itemView.findViewById(R.id.notification_header_time);
        this.dateView = itemView.findViewById(R.id.notification_header_date);
        this.artView = itemView.findViewById(R.id.notification_music_art);
        this.container = itemView.findViewById(R.id.notification_music);
        ImageView shuffleView = itemView.findViewById(R.id.notification_music_shuffle);
        TextView elapsedView = itemView.findViewById(R.id.notification_music_elapsed);
        TextView durationView = itemView.findViewById(R.id.notification_music_duration);
        ImageView prevView = itemView.findViewById(R.id.notification_music_previous);
        ImageView playView = itemView.findViewById(R.id.notification_music_play);
        ImageView skipNextView = itemView.findViewById(R.id.notification_music_skip_next);
        this.openView = itemView.findViewById(R.id.notification_music_open);
        this.volumeBar = itemView.findViewById(R.id.notification_music_volume);
        SeekBar positionBar = itemView.findViewById(R.id.notification_music_position);
        TextView countView = itemView.findViewById(R.id.notification_music_count);
        TextView remainView = itemView.findViewById(R.id.notification_music_remaining);

        // The row body and the container get separate listeners; the container is a clickable
        // child, so taps on it are handled by its own listener and do not reach the row's.
        itemView.setOnClickListener(new ResultListProvider(0));
        this.container.setOnClickListener(new ClickDispatcher(this, 6));
        this.openView.setOnClickListener(new MediaControlClickListener(this, 0));
        // MediaSkipClickListener treats tag 0 as previous and any other tag as next, while the
        // open and play buttons share MediaControlClickListener with tags 0 and 1.
        prevView.setOnClickListener(new MediaSkipClickListener(this, 0));
        playView.setOnClickListener(new MediaControlClickListener(this, 1));
        skipNextView.setOnClickListener(new MediaSkipClickListener(this, 1));
        this.volumeBar.setOnSeekBarChangeListener(new com.liveeffectlib.preview.PreviewSeekListener(this, 1));
        // The position bar seeks the session in whole seconds through MediaSeekListener, and the
        // volume bar uses a listener built with this holder and tag 1.
        positionBar.setOnSeekBarChangeListener(new MediaSeekListener());
    }
}
