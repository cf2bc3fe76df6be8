/*
 * Forwards a cancel broadcast to DownloadServiceV2 as a service intent with the cancel action,
 * carrying over the integer id stored under the id_key string resource.
 */
package com.belrinor.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrinor.R;
import com.belrinor.download.service.DownloadServiceV2;

public final class CancelPendingReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent cancelIntent = new Intent(context, DownloadServiceV2.class);
        cancelIntent.setAction("com.belrinor.cancel");
        // When the incoming intent lacks the extra, id 0 is sent.
        cancelIntent.putExtra(context.getString(R.string.id_key),
        intent.getIntExtra(context.getString(R.string.id_key), 0));
        context.startService(cancelIntent);
    }

}
