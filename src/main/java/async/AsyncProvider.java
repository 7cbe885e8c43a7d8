package async;

/**
 * Hands out a dependency that may only become available later; get returns null until then.
 */
public interface AsyncProvider<T> {
    T get();
}
