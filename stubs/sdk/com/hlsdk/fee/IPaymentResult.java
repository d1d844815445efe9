// Stand-in for the third-party ad/billing/sign-in SDK (com.hlsdk); not the real library.
package com.hlsdk.fee;

/**
 * Receives the outcome of a billing request; what is the billing point index.
 */
public interface IPaymentResult {

	void onFailure(int what, Object... args);

	void onSuccess(int what, Object... args);

	void onCancel(int what, Object... args);

	void onTimesOut(int what, Object... args);

	void onStartComplete(boolean paramBoolean);
}
