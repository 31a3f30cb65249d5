/*
 * Lets app code take Glide image results through two short methods: the default Glide callbacks
 * pass the resource, or the error, together with its target to onLoaded or onLoadFailed.
 */
package imageload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** The app's image-load callback, handed to Glide as its request listener. */
public interface ImageLoadListener extends RequestListener<Drawable> {
    void onLoaded(Object resource, Target target);

    void onLoadFailed(GlideException error, Target target);

    @Override
    default boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource, target);
        // Returning false leaves the result unhandled, so Glide still delivers the drawable to the
        // target itself.
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        onLoadFailed(e, target);
        // Returning false here likewise lets Glide go on and show the target's error drawable.
        return false;
    }
}
