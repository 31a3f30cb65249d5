package customization;

/**
 * An option a customization picker offers, such as a theme colour.
 */
public interface CustomizationOption {
}
