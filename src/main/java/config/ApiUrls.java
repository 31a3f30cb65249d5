/*
 * The base and the URLs are fixed when the class loads, so setting the property afterwards has no
 * effect.
 */
package config;

/** Addresses of the online lists; the "api.base" system property points them at a server. */
public final class ApiUrls {
    public static final String BASE = System.getProperty("api.base", "http://127.0.0.1:8080");
    public static String themedIconUrl = BASE + "/themed_icon.json";
    public static String frameWidgetUrl = BASE + "/frame_widget.json";

    private ApiUrls() {
    }
}
