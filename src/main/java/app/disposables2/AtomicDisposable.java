package app.disposables2;

import app.disposables.b_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one disposable. Disposing stores DISPOSED and disposes the held value at most once.
 */
public final class AtomicDisposable
extends AtomicReference<b_2>
implements b_2
{

	private static final long serialVersionUID = -754898800686245608L;

	@Override
	public final void a()
	{
		DisposedState.dispose(this);
	}
}
