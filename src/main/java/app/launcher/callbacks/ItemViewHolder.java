/*
 * Immutable holder that keeps one row's primary text, thumbnail image and secondary text views,
 * assigned once in the constructor.
 */
package app.launcher.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public final TextView primaryText;
    public final ImageView thumbnailView;
    public final TextView secondaryText;

    public ItemViewHolder(TextView textView1, ImageView imageView, TextView textView2) {
        this.primaryText = textView1;
        this.thumbnailView = imageView;
        this.secondaryText = textView2;
    }
}
