/*
 * Holds a provider client and a context, and turns the provider's comma-separated name list into
 * icon-back options. parseNames is static, so it needs no instance.
 */
package iconstore;

import android.content.Context;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;
import java.util.List;

/** The icon-back options, named in the blur provider's comma-separated list. */
public class IconBackStore {
    public final Object loader;
    public final Context context;
    public List<IconBackOption> names;

    public IconBackStore(Object loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    /** Splits the provider's comma-separated list of names into one option each. */
    public static List<IconBackOption> parseNames(String text) {
        List<IconBackOption> options = new ArrayList<>();
        // Null or empty text gives an empty list, not one option with an empty name. split drops
        // trailing empty parts, so "round,square," gives two options, while "round,,square" gives
        // three with an empty one in the middle.
        for (String name : text == null || text.isEmpty() ? new String[0] : text.split(",")) {
            options.add(new IconBackOption(name));
        }
        return options;
    }
}
