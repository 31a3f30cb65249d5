/*
 * Immutable event row: a title, a time range and a colour string.
 */
package widget.clock;

/** One upcoming calendar event as the clock widget lists it. */
public class CalendarEvent {
    public final String title;
    public final String timeRange;
    public final String color;

    public CalendarEvent(String title, String timeRange, String color) {
        this.title = title;
        this.timeRange = timeRange;
        this.color = color;
    }

    /** A line of text in place of an event. */
    public CalendarEvent(String title) {
        // The time range and colour stay null, which marks a text-only line.
        this(title, null, null);
    }
}
