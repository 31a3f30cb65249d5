package widget;

/** The actions of a preview's bottom bar. */
public enum BottomAction {
    INFORMATION, APPLY
}
