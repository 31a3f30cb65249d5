/*
 * The field is volatile, so a value set on one thread is seen by readers on other threads.
 */
package control;

/** Holds one value that is set later (the control center panel a tile belongs to). */
public class AtomicHolder {
    public volatile Object value;
}
