package iconback;

import java.util.ArrayList;

/** Holds the icon-back names loaded from the blur provider. */
public class IconBackHolder {
    public ArrayList<String> iconBackNames;
}
