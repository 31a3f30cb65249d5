package clockupdate;

/** A clock widget told when the date changes. */
public interface ClockUpdateListener {
    void onDateChange();
}
