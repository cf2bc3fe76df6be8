/*
 * OkHttp interceptor that adds the owning reader fragment's cookies to every outgoing request as
 * one Cookie header. kind chooses the cast for fragment: 0 for DownloadedPageFragment and any
 * other value for FilePageFragment, so a mismatched pair fails with ClassCastException on the
 * first request. The cookie list is read again on each request, so later changes to it apply to
 * later calls.
 */
package app.locked.reader;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.Interceptor.Chain;

import app.reader2.Cookie;
import publication.view.FilePageFragment;

public final class CookieInterceptor implements Interceptor {
    public final int kind;
    public final Fragment fragment;

    public CookieInterceptor(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                DownloadedPageFragment downloadedPage = (DownloadedPageFragment) fragment;
                Intrinsics.checkNotNullParameter(downloadedPage, "this$0");
                StringBuilder builder = new StringBuilder();
                // Each cookie is written as key=value followed by a semicolon: cookies a=1 and b=2
                // give "a=1;b=2;", and an empty list gives an empty header value.
                for (Cookie cookie : downloadedPage.cookies) {
                    builder.append(cookie.key + "=" + cookie.value);
                    builder.append(";");
                }
                request.getClass();
                Request.Builder requestBuilder = request.newBuilder();
                String cookieHeader = builder.toString();
                // addHeader appends rather than replaces, so any Cookie header already on the
                // request stays next to this one.
                requestBuilder.addHeader("Cookie", cookieHeader);
                return chain.proceed(requestBuilder.build());
            }
            default: {
                // The same steps for FilePageFragment.
                FilePageFragment filePage = (FilePageFragment) fragment;
                Intrinsics.checkNotNullParameter(filePage, "this$0");
                StringBuilder builder = new StringBuilder();
                for (app.reader2.Cookie cookie : filePage.cookies) {
                    builder.append(cookie.key + "=" + cookie.value);
                    builder.append(";");
                }
                request.getClass();
                Request.Builder requestBuilder = request.newBuilder();
                String cookieHeader = builder.toString();
                requestBuilder.addHeader("Cookie", cookieHeader);
                return chain.proceed(requestBuilder.build());
            }
        }
    }
}
