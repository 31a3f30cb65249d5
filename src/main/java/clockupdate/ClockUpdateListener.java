/*
 * Callbacks the clock registry makes for each broadcast: every tick, a time or time zone change, a
 * date change and screen off.
 */
package clockupdate;

/** A clock widget told when the date changes. */
public interface ClockUpdateListener {
    void onDateChange();
    void onTimeTick();

    void onTimeChange();

    /** Stops the per-second update, e.g. while the screen is off. */
    void removeSecondUpdate();
}
