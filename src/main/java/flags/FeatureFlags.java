package flags;

/**
 * The feature switches the performance monitor reads through an AsyncProvider.
 */
public interface FeatureFlags {
}
