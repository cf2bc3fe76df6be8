package app.base;

import ek.k_2;

public final class RetryAction extends k_2 implements dk.a_2 {
    public final BaseActivity host;

    public RetryAction(BaseActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object a() {
        // Zero-argument callback; each call starts a retry on the host activity.
        host.onRetryStart();
        return tj.i_2.a;
    }
}
