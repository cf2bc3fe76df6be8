package app.locked.reader;

import androidx.fragment.app.n_2;

import kotlin.jvm.internal.Intrinsics;

import fl.b0_2;
import fl.q_2;
import fl.s_2;
import fl.y_2;

import jl.f_2;

import app.reader.Cookie;
import publication.cookie.PageCookie;
import publication.view.FilePageFragment;

/**
 * kind picks the fragment type. 0 casts fragment to DownloadedPageFragment and anything else to
 * FilePageFragment. A mismatched pair fails with ClassCastException on the first request.
 */
public final class CookieInterceptor implements s_2 {
    public final int kind;
    public final n_2 fragment;

    public CookieInterceptor(int kind, n_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // fl.s_2
    public final b0_2 a(f_2 chain) {
        y_2 request = chain.f;
        int kind = this.kind;
        n_2 fragment = this.fragment;
        switch (kind) {
            case 0: {
                DownloadedPageFragment downloadedPage = (DownloadedPageFragment) fragment;
                int stable = DownloadedPageFragment.$stable;
                Intrinsics.checkNotNullParameter(downloadedPage, "this$0");
                StringBuilder builder = new StringBuilder();
                // Builds "k1=v1;k2=v2;" with a trailing semicolon and no escaping of keys or
                // values. No cookies gives an empty header value.
                for (Cookie cookie : downloadedPage.cookies) {
                    builder.append(cookie.key + "=" + cookie.value);
                    builder.append(";");
                }
                request.getClass();
                // The incoming request is not modified. A rebuilt copy carrying the Cookie header
                // goes down the chain.
                y_2.a_2 requestBuilder = new y_2.a_2(request);
                String cookieHeader = builder.toString();
                q_2.a_2 headers = requestBuilder.c;
                headers.getClass();
                q_2.a_2.b("Cookie", cookieHeader);
                headers.a("Cookie", cookieHeader);
                return chain.a(requestBuilder.a());
            }
            default: {
                FilePageFragment filePage = (FilePageFragment) fragment;
                int stable = FilePageFragment.$stable;
                Intrinsics.checkNotNullParameter(filePage, "this$0");
                StringBuilder builder = new StringBuilder();
                // Same header format as the kind 0 branch, read from FilePageFragment's cookies.
                for (PageCookie cookie : filePage.cookies) {
                    builder.append(cookie.key + "=" + cookie.value);
                    builder.append(";");
                }
                request.getClass();
                y_2.a_2 requestBuilder = new y_2.a_2(request);
                String cookieHeader = builder.toString();
                q_2.a_2 headers = requestBuilder.c;
                headers.getClass();
                q_2.a_2.b("Cookie", cookieHeader);
                headers.a("Cookie", cookieHeader);
                return chain.a(requestBuilder.a());
            }
        }
    }
}
