/*
 * Wraps each PanelController call in a runnable posted to libGDX, so the call runs on the render
 * thread at the start of a later frame, in posting order.
 */
package com.zalrovex.lib.nav;

import com.badlogic.gdx.Gdx;
import com.zalrovex.lib.TorvetecGame;
import com.zalrovex.lib.ui.Scene;
import com.zalrovex.lib.widget.PanelController;

/**
 * Screen and popup navigation. Calls may come from game threads, so they run later on the
 * render thread.
 */
public final class Navigator {
	/** Replaces every open panel with the layout; className may be null (plain screen). */
	public static void switchTo(final String className, final String layout, boolean animate, Object[] args) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				// PanelController.current is read when the runnable runs, not when the call is
				// made.
				PanelController.current.switchTo(className, layout);
			}
		});
	}

	public static void showPopup(final String className, final String layout) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				PanelController.current.showPopup(className, layout);
			}
		});
	}

	public static void closePopup(final int id) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				PanelController.current.closePopup(id);
			}
		});
	}

	public static void handleBack() {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				PanelController.current.handleBack();
			}
		});
	}

	public static Scene current() {
		// Unlike the other methods, this one reads the scene at once, on the caller's thread.
		return TorvetecGame.scene;
	}
}
