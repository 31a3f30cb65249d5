/*
 * volatile makes a value written on one thread visible to the thread that next reads it.
 */
package app.ui.actions;

/** A value handed from one thread to another (kind 18: a captured Bitmap); also LazyModuleFactory.bitmapHolder's slot type. */
public final class BitmapHolder {
    public final int kind;
    public volatile Object value;

    public BitmapHolder(int kind) {
        this.kind = kind;
    }
}
