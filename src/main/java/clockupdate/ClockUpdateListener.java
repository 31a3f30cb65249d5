package clockupdate;

/** A clock view told by ClockReceiverRegistry when the time or date moves. */
public interface ClockUpdateListener {
    void onTimeTick();

    void onTimeChange();

    void onDateChange();

    /** Stops the per-second update, e.g. while the screen is off. */
    void removeSecondUpdate();
}
