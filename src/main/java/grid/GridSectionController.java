package grid;

/** The app-grid entry of the icon settings; navigator opens its page. */
public class GridSectionController {
    public final Object navigator;

    public GridSectionController(Object navigator) {
        this.navigator = navigator;
    }
}
