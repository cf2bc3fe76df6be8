/*
 * Holds the Transport through which the report queue sends CrashlyticsReport objects; h is set
 * once, at construction.
 */
package app.tasks;

import com.google.android.datatransport.Transport;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * The report queue's sender: reports go out through its transport h.
 */
public final class d_2 {
    public final Transport<CrashlyticsReport> h;

    public d_2(Transport<CrashlyticsReport> h) {
        this.h = h;
    }
}
