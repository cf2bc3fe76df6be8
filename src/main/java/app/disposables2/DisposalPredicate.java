package app.disposables2;

import app.disposables.b_2;

/**
 * Single-method test over a disposable, so a lambda can implement it.
 */
public interface DisposalPredicate {
    boolean test(b_2 disposable);
}
