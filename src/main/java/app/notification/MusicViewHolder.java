package app.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ClickDispatcher;

/**
 * Holder for the media player row. Only the fields kept here are used later; other views are
 * looked up just to attach listeners.
 */
public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final ImageView artView;
    public final TextView artistView;
    public final ConstraintLayout container;
    public final ImageView nextView;
    public final SeekBar seekBar;
    public final TextView titleView;

    public MusicViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = (TextView) itemView.findViewById(2131363337);
        this.artistView = (TextView) itemView.findViewById(2131363336);
        this.artView = (ImageView) itemView.findViewById(2131363320);
        this.container = (ConstraintLayout) itemView.findViewById(2131363321);
        ImageView shuffleView = (ImageView) itemView.findViewById(2131363327);
        TextView elapsedView = (TextView) itemView.findViewById(2131363334);
        TextView durationView = (TextView) itemView.findViewById(2131363332);
        ImageView prevView = (ImageView) itemView.findViewById(2131363326);
        ImageView playView = (ImageView) itemView.findViewById(2131363325);
        ImageView skipNextView = (ImageView) itemView.findViewById(2131363324);
        this.nextView = (ImageView) itemView.findViewById(2131363323);
        this.seekBar = (SeekBar) itemView.findViewById(2131363331);
        SeekBar volumeSeekBar = (SeekBar) itemView.findViewById(2131363330);
        TextView countView = (TextView) itemView.findViewById(2131363335);
        TextView remainView = (TextView) itemView.findViewById(2131363333);

        // The row and its container each have their own click handler, so taps on either are
        // handled separately.
        itemView.setOnClickListener(new ResultListProvider(0));
        this.container.setOnClickListener(new ClickDispatcher(this, 6));
        this.nextView.setOnClickListener(new MediaControlClickListener(this, 0));
        // In MediaSkipClickListener, action 0 skips to the previous track and 1 skips to the next.
        prevView.setOnClickListener(new MediaSkipClickListener(this, 0));
        playView.setOnClickListener(new MediaControlClickListener(this, 1));
        skipNextView.setOnClickListener(new MediaSkipClickListener(this, 1));
        this.seekBar.setOnSeekBarChangeListener(new com.liveeffectlib.preview.PreviewSeekListener(this, 1));
        // This listener seeks the playback position, treating progress as seconds.
        volumeSeekBar.setOnSeekBarChangeListener(new MediaSeekListener());
    }
}
