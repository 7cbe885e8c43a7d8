package app.rx.disposables;

import io.reactivex.disposables.Disposable;

/**
 * Represents a disposable resource container that allows adding and removing Disposables.
 */
public interface DisposableContainer {
	/**
	 * Adds the given disposable, or disposes it if the container has been disposed.
	 */
	boolean add(Disposable disposable);

	/**
	 * Removes the given Disposable without disposing it.
	 */
	boolean delete(Disposable disposable);

	/**
	 * Removes and disposes the given Disposable.
	 */
	boolean remove(Disposable disposable);
}
