/*
 * Shows the photo kept for a widget id, and reloads it whenever the update broadcast arrives while
 * the view is attached. create inflates the widget panel and sets the id and type on its photo
 * view. A tap records the type in the static sWidgetType before the click handler opens the
 * picker. The photo's file names come from the rahmen_photos preferences, under frame_ followed by
 * the widget id.
 */
package photowidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.welrovan.os14.R;

import java.io.File;

import app.clicklistener.ClickHandler;

/** A photo widget; a tap picks its picture (ClickHandler 19), a rahmen update shows the one kept for it. */
public class PhotoWidgetView extends ImageView {
    /**
     * Stays 0 until create sets it. It selects the preference key the photo is read from.
     */
    public int widgetId;
    /** 0 a frame widget (the frame editor), 1 a round photo widget (CropPhotoActivity). */
    public int type;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPhoto();
        }
    };

    public PhotoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(0xFFB0BEC5);
        setOnClickListener(new ClickHandler(this, 19));
    }

    /** A new widget of the type, on its blurred panel (layout photo_widget). */
    public static View create(Context context, int widgetId, int type) {
        // The layout must hold a PhotoWidgetView with the id photo_widget; otherwise findViewById
        // returns null and the next line throws.
        View panel = View.inflate(context, R.layout.photo_widget, null);
        PhotoWidgetView photo = panel.findViewById(R.id.photo_widget);
        photo.widgetId = widgetId;
        photo.type = type;
        return panel;
    }

    @Override
    public boolean performClick() {
        // the picker that the tap opens serves this kind of photo widget
        sWidgetType = type;
        // super runs the click listener, so the type is recorded before the picker opens.
        return super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is not exported, so only this app and the system can deliver the update. It
        // is paired with the unregister in onDetachedFromWindow.
        ContextCompat.registerReceiver(getContext(), updateReceiver,
                new IntentFilter("com.welrovan.os14..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The photo is also loaded right away, because no broadcast reached this view while it was
        // detached.
        showPhoto();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(updateReceiver);
    }

    /** Shows the first photo file kept for this widget in the files dir. */
    void showPhoto() {
        String names = getContext().getSharedPreferences("rahmen_photos", Context.MODE_PRIVATE).getString("frame_" + widgetId, "");
        // Only the first name counts: "a.jpg,b.jpg" shows a.jpg from the files dir.
        File file = new File(getContext().getFilesDir(), names.split(",")[0]);
        // An empty entry or a missing file leaves the current image. decodeFile gives null for an
        // unreadable file, and that clears the image.
        if (!names.isEmpty() && file.isFile()) {
            setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
    /** The kind of photo widget being edited. */
    public static int sWidgetType;
}
