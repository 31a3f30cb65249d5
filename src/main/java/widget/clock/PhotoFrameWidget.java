/*
 * Shows a user-picked photo in a widget and remembers the choice for each widgetId in the
 * launcher's shared preferences. The constructor restores the saved uri string and its path.
 * init() builds the rounded image view and a click listener. updateData() decodes the image at
 * photoSize square, first from photoUri and then from photoPath. setPhotoUri() takes a newly
 * picked uri, shows it, copies its content into the external cache through copyUriToFile(), and
 * saves a file uri to that copy, so later loads read the copy.
 */
package widget.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.f_2;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.widget.OSBasicWidget;
import com.welrovan.os14.widget.PhotoWidgetClickListener;
import com.welrovan.theme.store.util.RoundRectImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public final class PhotoFrameWidget extends OSBasicWidget {

    public final long widgetId;
    public String photoPath;
    public Uri photoUri;
    public RoundRectImageView photoView;
    public View rootView;
    public int photoSize;
    public PhotoFrameWidget(Context context,long widgetId) {
        super(context, null);

        this.widgetId=widgetId;
        this.photoPath = mLauncher.getSharedPrefs().getString("pref_gallery_content_uri_" + widgetId, "");
        try {
            if (!TextUtils.isEmpty(this.photoPath)) {
                this.photoUri = Uri.parse(this.photoPath);
                if (this.photoUri != null) {
                    this.photoPath = this.photoUri.getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateData();
    }

    // Copies the content behind the uri into a png file in the external cache dir
    public static String copyUriToFile(Context context, Uri uri) {
        try {
            try {
                // Named by the current time in milliseconds; the bytes are copied unchanged, so
                // the .png suffix does not re-encode them.
                String fileName = new Date().getTime() + ".png";
                File file = new File(context.getExternalCacheDir(), fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Both streams are closed on every path.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                     InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    while ((read = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                }
                return file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        } catch (OutOfMemoryError unused) {
            return null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateData();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RoundRectImageView roundRectImageView = this.photoView;
        if (roundRectImageView != null) {
            // Set on every layout pass, whether or not anything changed; the null check covers
            // layouts before init() finds the view.
            roundRectImageView.needReInit = true;
        }
    }

    public final void setPhotoUri(Uri uri) {
        if (uri != null) {
            this.photoUri = uri;
            updateData();
            // Copies only when the view holds a drawable after updateData; the saved value is then
            // a file uri to the cache copy, written with commit(), which blocks until the value is
            // stored.
            if (this.photoView.getDrawable() != null) {
                this.photoPath = copyUriToFile(getContext(), this.photoUri);
                if (!TextUtils.isEmpty(this.photoPath)) {
                    this.photoUri = Uri.fromFile(new File(this.photoPath));
                    this.mLauncher.getSharedPrefs().edit().putString("pref_gallery_content_uri_" + this.widgetId, this.photoUri.toString()).commit();
                }
            }
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.widget_photo_frame);
    }

    @Override
    public final void init() {
        super.init();
        LayoutInflater.from(this.mLauncher).inflate(R.layout.photo_frame_widget, this.mWidgetContainer, true);
        // The colors stay at this value until updateData shows an image and sets them to 0 along
        // with hasImage.
        this.mWidgetContainer.startColor = -1712394514;
        this.mWidgetContainer.endColor = -1712394514;
        this.rootView = this.mWidgetContainer.findViewById(R.id.photo_root);
        this.photoView = (RoundRectImageView) this.mWidgetContainer.findViewById(R.id.photo_view);
        this.photoView.cornerRadius = 40;
        TextView textView = (TextView) this.mWidgetContainer.findViewById(R.id.photo_hint);
        TextView textView2 = (TextView) this.mWidgetContainer.findViewById(R.id.photo_title);
        // Half the screen width, e.g. 1080 px gives 540, used as both decode bounds.
        this.photoSize = getResources().getDisplayMetrics().widthPixels / 2;
        this.photoView.setOnClickListener(new PhotoWidgetClickListener(this));
    }

    @Override
    public final void updateData() {
        // A successfully decoded uri wins and returns early; otherwise the path below is tried.
        if (this.photoUri!= null) {
            Context context = getContext();
            Uri uri = this.photoUri;
            Bitmap bitmap = f_2.decodeUri(context, uri, photoSize, photoSize);
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
                mWidgetContainer.startColor = 0;
                mWidgetContainer.endColor = 0;
                mWidgetContainer.hasImage = true;
                return;
            }
        }
        // Only an existing file is read; with no usable uri or path, the view and colors are left
        // unchanged.
        if (!TextUtils.isEmpty(this.photoPath) && new File(this.photoPath).exists()) {
            Bitmap pathBitmap = null;
            // On API 29 (Android 10), the path is read through a content uri from
            // Utilities.getUriFromFilePath; other API levels decode the file directly.
            if (android.os.Build.VERSION.SDK_INT == 29) {
                Uri uriFromFilePath = Utilities.getUriFromFilePath(getContext(), this.photoPath);
                if (uriFromFilePath != null) {
                    pathBitmap = f_2.decodeUri(getContext(), uriFromFilePath, this.photoSize, this.photoSize);
                }
            } else {
                pathBitmap = f_2.decodeFile(this.photoSize, this.photoSize, this.photoPath);
            }
            this.photoView.setImageBitmap(pathBitmap);
            mWidgetContainer.startColor = 0;
            mWidgetContainer.endColor = 0;
            mWidgetContainer.hasImage = true;
        }
    }
}
