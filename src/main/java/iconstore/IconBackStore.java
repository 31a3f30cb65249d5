package iconstore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The icon-back names read from the blur provider. */
public class IconBackStore {
    public final Object loader;
    public final Context context;
    public List<String> names;

    public IconBackStore(Object loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    /** Splits the provider's comma-separated list of names. */
    public static List<String> parseNames(String text) {
        return text == null || text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",")));
    }
}
