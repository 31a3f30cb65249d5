package u0;

/**
 * Slot type of LazyModuleFactory.holder.
 */
public final class ModuleHolder {
}
