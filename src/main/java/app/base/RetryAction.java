/*
 * Zero-argument Kotlin function that calls onRetryStart on the BaseActivity it was built with each
 * time it is invoked, and returns Unit.
 */
package app.base;

import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final BaseActivity host;

    public RetryAction(BaseActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final kotlin.Unit invoke() {
        host.onRetryStart();
        return kotlin.Unit.INSTANCE;
    }
}
