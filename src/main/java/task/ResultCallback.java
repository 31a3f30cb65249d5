/*
 * A single-method callback that takes a request's result body as text.
 */
package task;

/** Receives the body of a finished request, null when it failed. */
public interface ResultCallback {
    void back(String result);
}
