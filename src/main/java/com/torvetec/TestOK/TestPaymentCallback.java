/*
 * Prints each billing callback as a debug message that names its outcome, with the result code and
 * the extra arguments. Nothing else reacts to these results.
 */
package com.torvetec.TestOK;

import com.hlsdk.fee.IPaymentResult;
import com.hlsdk.utils.DebugMessage;

import java.util.Arrays;

/**
 * Shows each billing result of the test screen.
 */
public class TestPaymentCallback implements IPaymentResult {

	public TestPaymentCallback(TestActivity activity) {
	}

	public void onFailure(int what, Object... args) {
		// Arrays.toString lists each extra argument through its own toString, and prints null if
		// the varargs array itself is null.
		DebugMessage.show("Billing failed : " + what + " " + Arrays.toString(args), true);
	}

	public void onSuccess(int what, Object... args) {
		DebugMessage.show("Billing success : " + what + " " + Arrays.toString(args), true);
	}

	public void onCancel(int what, Object... args) {
		DebugMessage.show("Billing cancelled : " + what + " " + Arrays.toString(args), true);
	}

	public void onTimesOut(int what, Object... args) {
		DebugMessage.show("Billing timed out : " + what + " " + Arrays.toString(args), true);
	}

	public void onStartComplete(boolean paramBoolean) {
		DebugMessage.show("Start complete : " + paramBoolean, true);
	}
}
