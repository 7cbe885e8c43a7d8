package app.rx.disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A container that holds multiple Disposables and disposes them together.
 */
public final class CompositeDisposable implements io.reactivex.disposables.Disposable, DisposableContainer {
	/**
	 * If not null, holds all of the Disposables to be disposed at cleanup/termination time
	 */
	List<io.reactivex.disposables.Disposable> disposables;
	/** Indicates the Disposables have been disposed. */
	volatile boolean disposed;

	/**
	 * Dispose all items in the {@code disposables} list
	 *
	 * @param disposables the list to process.
	 */
	void disposeAll(List<io.reactivex.disposables.Disposable> disposables) {
		// Null when nothing was added before dispose.
		if (disposables == null) {
			return;
		}
		List<Throwable> errors = null;
		for (io.reactivex.disposables.Disposable d : disposables) {
			try {
				// Keeps going after a failure so every item gets disposed. Errors are collected.
				d.dispose();
			} catch (Throwable ex) {
				// Fatal errors are rethrown at once, and the remaining items are skipped.
				io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
				if (errors == null) {
					errors = new ArrayList<Throwable>();
				}
				errors.add(ex);
			}
		}

		if (errors != null) {
			// A single error is thrown on its own, wrapped if checked. Several errors are thrown
			// as one CompositeException.
			if (errors.size() == 1) {
				throw ExceptionHelper.wrapOrThrow(errors.get(0));
			}
			throw new CompositeException(errors);
		}
	}

	/**
	 * Adds the given disposable to the container or
	 * disposes it if the container has been disposed.
	 *
	 * @return true  if successful, false if this container has been disposed.
	 */
	@Override
	public boolean add(io.reactivex.disposables.Disposable d) {
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "d is null");
		// The lock-free read of the volatile flag skips locking once disposed. It is rechecked
		// under the lock because dispose may run in between.
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					List<io.reactivex.disposables.Disposable> set = disposables;
					if (set == null) {
						// Created on the first add. Duplicates are kept.
						set = new LinkedList<io.reactivex.disposables.Disposable>();
						disposables = set;
					}
					set.add(d);
					return true;
				}
			}
		}
		// Reached only after dispose, so the item is disposed right away instead of being held.
		d.dispose();
		return false;
	}

	/**
	 * Removes the provided disposable from this {@code CompositeDisposable} without disposing it.
	 *
	 * @return {@code true} if the operation was successful, {@code false} if the
	 * {@code CompositeDisposable} was already disposed or did not contain the item.
	 * @throws NullPointerException if the item is {@code null}
	 */
	@Override
	public boolean delete(io.reactivex.disposables.Disposable d) {
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "Disposable item is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			List<io.reactivex.disposables.Disposable> set = disposables;
			// Removes only the first element equal to d.
			if (set == null || !set.remove(d)) {
				return false;
			}
		}
		return true;
	}

	// -----------------------------------------------------
	// Methods

	/**
	 * Disposes the contents of this {@code CompositeDisposable}.
	 *
	 * Afterwards the {@code CompositeDisposable} is disposed and
	 * any Disposable added later is disposed immediately.
	 */
	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		List<io.reactivex.disposables.Disposable> set;
		synchronized (this) {
			if (disposed) {
				return;
			}
			// The flag is set and the list detached under the lock. Items are then disposed with
			// the lock released.
			disposed = true;
			set = disposables;
			disposables = null;
		}

		disposeAll(set);
	}

	/**
	 * Removes the given Disposable and disposes it.
	 *
	 * @return {@code true} if the operation was successful, {@code false} if the
	 * {@code CompositeDisposable} was already disposed or did not contain the item.
	 * @throws NullPointerException if the item is {@code null}
	 */
	@Override
	public boolean remove(io.reactivex.disposables.Disposable d) {
		if (delete(d)) {
			// Disposed outside the lock, and only if it was found.
			d.dispose();
			return true;
		}
		return false;
	}

	// -----------------------------------------------------
	// Checks and queries methods

	/**
	 * Returns true if the {@code CompositeDisposable} has been disposed.
	 * @return {@code true} if the {@code CompositeDisposable} is disposed
	 */
	@Override
	public boolean isDisposed() {
		return disposed;
	}
}
