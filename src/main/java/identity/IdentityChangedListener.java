package identity;

/**
 * Registered with an identity repository (custom device ids, identity link, deeplink
 * augmentation) as one that wants its identities; the repository keeps its listeners. The
 * tracker reads the identities when its profile loads.
 */
public interface IdentityChangedListener {
}
