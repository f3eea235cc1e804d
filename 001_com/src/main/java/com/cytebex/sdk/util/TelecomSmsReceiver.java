/*
 * Another broadcast receiver with an empty onReceive, so any broadcast delivered to it is simply
 * dropped.
 */
package com.cytebex.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TelecomSmsReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
	}
}
