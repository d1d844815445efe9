// Stand-in for the third-party ad/billing/sign-in SDK (com.hlsdk); not the real library.
package com.hlsdk.free;

/**
 * Receives the free coins earned since the last report.
 */
public interface IFreeResultListener {

	void onResult(int paramInt);
}
