package sections;

/** Implemented by the fragment that lays out the customization sections. */
public interface SectionFragmentHost {
}
