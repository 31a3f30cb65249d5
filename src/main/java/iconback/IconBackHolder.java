package iconback;

import iconstore.IconBackStore;

import java.util.ArrayList;

/** Holds the icon-back names loaded from the blur provider. */
public class IconBackHolder {
    public IconBackStore iconBackStore;
    public ArrayList<String> iconBackNames;
}
