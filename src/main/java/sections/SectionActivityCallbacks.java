package sections;

/** Implemented by the activity that hosts the customization sections, to hear from them. */
public interface SectionActivityCallbacks {
}
