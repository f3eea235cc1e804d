/*
 * Wraps startup of the voice engine in a lazily created, synchronized singleton whose init hands
 * the context to IMEngine.Init.
 */
package com.lannoria.youmevoice;

import android.content.Context;
import android.util.Log;

import com.youme.imengine.IMEngine;
import com.lannoria.plugin.sdk.ThirdSdkVoice;

public class ThirdPartySdk extends ThirdSdkVoice {
	private static ThirdPartySdk sInstance;
	
	public static synchronized ThirdPartySdk getInstance() {
		if (sInstance == null) {
			sInstance = new ThirdPartySdk();
		}
		return sInstance;
	}

	@Override
	public void init(Context context) {
		// Any exception from Init is printed and swallowed, so the caller's startup goes on.
		try {
			Log.e("VoiceSdk", "com.youme.imengine.IMEngine.Init");
			IMEngine.Init(context);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
