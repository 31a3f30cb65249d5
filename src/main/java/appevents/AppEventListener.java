/*
 * A single-method callback that receives an app event as a plain Object.
 */
package appevents;

/** Told of an event about an app, such as an AppEntry chosen from a list. */
public interface AppEventListener {

    void event(Object event);
}
