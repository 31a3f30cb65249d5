/*
 * Callback for radius, offset and alpha values given as floats.
 */
package app.iconedit;

public interface FloatValueListener {
    void onRadiusChanged(float newValue);
    void onOffsetChanged(float newValue);
    void onAlphaChanged(float newValue);
}
