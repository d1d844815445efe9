/*
 * Prints each free-coin result code that the SDK passes to onResult as a debug message.
 */
package com.torvetec.TestOK;

import com.hlsdk.free.IFreeResultListener;
import com.hlsdk.utils.DebugMessage;

/**
 * Shows every free-coin result, zero included, unlike TestActivity.onResult.
 */
public class TestFreeCoinListener implements IFreeResultListener {

	public TestFreeCoinListener(TestActivity activity) {
	}

	public void onResult(int paramInt) {
		DebugMessage.show("Free coin result : " + paramInt, true);
	}
}
