/*
 * Mutable holder of one checkbox state, off until set.
 */
package app.iconedit

/** A checkbox setting: whether it is on. */
class SettingsHolder {
    var checked = false
}
