package sections;

/** Implemented by the activity that hosts the customization sections. */
public interface SectionActivityHost {
}
