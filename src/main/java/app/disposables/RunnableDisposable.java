/*
 * Disposable wrapping a Runnable that runs on the first dispose. toString reports whether it is
 * disposed and the action it still holds, which is null after disposal.
 */
package app.disposables;

public final class RunnableDisposable extends AtomicDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable action) {
        super(action);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RunnableDisposable(disposed=");
        builder.append(get() == null);
        builder.append(", ");
        builder.append(get());
        builder.append(")");
        return builder.toString();
    }
}
