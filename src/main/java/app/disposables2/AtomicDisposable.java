/*
 * Keeps one Disposable in an atomic slot and is itself a Disposable. Disposal is handed to
 * DisposedState, which swaps in its DISPOSED marker.
 */
package app.disposables2;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable
extends AtomicReference<Disposable>
implements Disposable
{

	private static final long serialVersionUID = -754898800686245608L;

	@Override
	public final void dispose()
	{
		DisposedState.dispose(this);
	}

	@Override
	public final boolean isDisposed()
	{
		// An empty slot (null) or any live value counts as not disposed. Only the DISPOSED marker
		// counts as disposed.
		return get() == DisposedState.DISPOSED;
	}
}
