/*
 * A single-method check that gives true or false for a Disposable.
 */
package app.disposables2;

import io.reactivex.disposables.Disposable;

public interface DisposalPredicate {
    boolean test(Disposable disposable);
}
