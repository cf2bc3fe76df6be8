/*
 * Forwards an abort broadcast to DownloadServiceV2 as a service intent with the abort action,
 * copying the integer download id stored under the id_key string resource.
 */
package com.belrinor.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrinor.R;
import com.belrinor.download.service.DownloadServiceV2;

public final class AbortDownloadingReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent abortIntent = new Intent(context, DownloadServiceV2.class);
        abortIntent.setAction("com.belrinor.abort");
        // A broadcast without that extra forwards id 0.
        abortIntent.putExtra(context.getString(R.string.id_key),
        intent.getIntExtra(context.getString(R.string.id_key), 0));
        context.startService(abortIntent);
    }
}
