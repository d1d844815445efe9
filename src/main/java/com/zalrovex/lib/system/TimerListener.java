/*
 * Receives the callback from TimerManager when a timer is due.
 */
package com.zalrovex.lib.system;

public interface TimerListener {
	/**
	 * id is the value TimerManager.register returned for the timer that fired.
	 */
	void onTimer(short id);
}
