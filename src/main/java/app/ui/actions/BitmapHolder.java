package app.ui.actions;

/**
 * Slot type of LazyModuleFactory.bitmapHolder.
 */
public final class BitmapHolder {
}
