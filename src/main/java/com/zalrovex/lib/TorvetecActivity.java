/*
 * Serves as the Android activity base for games built on this library. startGame creates the
 * libGDX view inside a RelativeLayout, publishes the activity as the static instance, builds the
 * first Scene by reflection and installs AppFileAccess. After that the lifecycle, back, result and
 * exit events are forwarded to TorvetecFacade. Most facade calls are gated by GameGlobals flag
 * bits, so the set flags decide which services take part. Other threads post UI work through
 * messageHandler, and handleMessage serves it by message code.
 */
package com.zalrovex.lib;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zalrovex.lib.ui.Scene;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.Dialogs;
import com.zalrovex.lib.util.Tracker;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.nav.Navigator;
import com.hlsdk.TorvetecFacade;
import com.hlsdk.fee.IPaymentResult;
import com.hlsdk.free.IFreeResultListener;

public abstract class TorvetecActivity
 extends AndroidApplication
 implements PlatformListener, IPaymentResult, IFreeResultListener {

	private ProgressDialog progressDialog;
	protected PlatformListener parentListener;

	public static TorvetecActivity instance = null;
	public static RelativeLayout rootLayout;
	public MessageHandler messageHandler = new MessageHandler();

	/**
	 * Banner ads are shown only when flag bit 2 is set.
	 */
	public static void showAd2(boolean show, byte pos) {
        if (GameGlobals.hasFlag(2))
    		TorvetecFacade.Instance().showAd(show, (byte) 1, pos);
	}

	public static void showMoreGame2() {
        // When flag 32 is off, or the facade's moreGame returns false, the more-games screen is
        // used instead, but only if flag 256 is set.
        if (!GameGlobals.hasFlag(32) || !TorvetecFacade.Instance().moreGame()) {
            if (GameGlobals.hasFlag(256))
			    TorvetecFacade.Instance().showMoreGame();
		}
	}

	public final void startGame(Class paramClass,
			Class paramClass2, PlatformListener paramIParent, boolean... paramVarArgs) {
		AndroidApplicationConfiguration localAndroidApplicationConfiguration = new AndroidApplicationConfiguration();
		// GL30 is requested only when the first extra argument is true. With no extra arguments it
		// stays off.
		boolean bool = (0 < paramVarArgs.length) && (true == paramVarArgs[0]);
		localAndroidApplicationConfiguration.useGL30 = bool;
		// The AndroidApplication creation step runs here with no saved state, before instance and
		// the game view are set up.
		super.onCreate(null);
		instance = this;
		rootLayout = new RelativeLayout(this);
		parentListener = paramIParent;
		TorvetecGame android = new TorvetecGame(paramClass, this);
		rootLayout.addView(initializeForView(android, localAndroidApplicationConfiguration));
		try {
			// Both assignments share one try block, so if the scene class cannot be instantiated,
			// fileAccess is left unset as well.
			GameGlobals.currentScreen = ((Scene) paramClass2.newInstance());
			GameGlobals.fileAccess = new AppFileAccess(this);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		android.init();
		setContentView(rootLayout);
		TorvetecFacade.Instance().init(this);
        if (GameGlobals.hasFlag(32)) {
			TorvetecFacade.Instance().setPaymentCallback(this);
            // With flag 32 set and payment type 2, sound and music both start disabled.
            if (TorvetecFacade.Instance().getPaymentType() == 2) {
				SoundPlayer.setSoundEnabled(false);
				SoundPlayer.setMusicEnabled(false);
			}
		}
	}

	/**
	 * Codes: 1 shows a dialog from the message bundle, 6 shows a toast with obj as text and arg1
	 * as duration, 8 opens one non-cancelable progress dialog, 9 dismisses it and 10 closes all
	 * dialogs. Any other code returns false as unhandled.
	 */
	protected final boolean handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 1:
			Dialogs.show(paramMessage.getData());
			break;
		case 6:
			Toast.makeText(this, (CharSequence) paramMessage.obj,
					paramMessage.arg1).show();
			break;
		case 8:
			if (progressDialog == null) {
				// obj must be a String array. With two or more entries they become the title and
				// message. Otherwise a blank dialog holding a bare ProgressBar is used.
				String[] arrayOfString = (String[]) paramMessage.obj;
				if (1 < arrayOfString.length)
					progressDialog = ProgressDialog.show(this, arrayOfString[0],
							arrayOfString[1]);
				else {
					progressDialog = ProgressDialog.show(this, "", "");
					progressDialog.setContentView(new ProgressBar(this));
				}
				progressDialog.setCancelable(false);
			}
			break;
		case 9:
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			break;
		case 10:
			Dialogs.closeAll();
			break;
		default:
			return false;
		}
		return true;
	}

	@Override
	public final void sendNotification() {
		// The call is forwarded unless the parent listener is this activity, which avoids calling
		// itself.
		if (parentListener != this)
			parentListener.sendNotification();
		// When the font is missing, a what=1 message is posted whose bundle carries title t,
		// message m, f=5, i=0 and an empty b array. handleMessage passes that bundle to
		// Dialogs.show.
		if (GameGlobals.fontMissing) {
			int[] arrayOfInt = new int[0];
			String str1 = Dialogs.getText(TextIds.noticeTitle, new Object[0]);
			String str2 = Dialogs.getText(TextIds.noticeMessage, new Object[0]);
			int i = 5;
			int j = 0;
			Message localMessage = new Message();
			localMessage.what = 1;
			Bundle localBundle = new Bundle();
			localBundle.putString("t", str1);
			localBundle.putString("m", str2);
			localBundle.putInt("f", i);
			localBundle.putInt("i", j);
			localBundle.putIntArray("b", arrayOfInt);
			localMessage.setData(localBundle);
			instance.messageHandler.sendMessage(localMessage);
		}
	}

	@Override
	public final void onExit() {
        // Exit ads are shown only when flag 32 is off or the facade's onQuit returns false.
        if (!GameGlobals.hasFlag(32)
				|| !TorvetecFacade.Instance().onQuit()) {
			TorvetecFacade.Instance().showTorvetecExitAds();
		}
	}

	@Override
	public final void showInterstitial() {
        if (GameGlobals.hasFlag(16)) {
			TorvetecFacade.Instance().showAd(true, (byte) 2, (byte) 0);
		}
	}

	@Override
	public final void onStartGame() {
		parentListener.onStartGame();
        if (GameGlobals.hasFlag(1024)){
			Tracker.init(this);
		}
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
        // The base activity sees the result only when the facade is disabled or does not consume
        // it.
        if (!GameGlobals.hasFlag(32)
				|| !TorvetecFacade.Instance().onActivityResult(paramInt1,
						paramInt2, paramIntent))
			super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	@Override
	public void onBackPressed() {
		Navigator.handleBack();
	}

	@Override
	public void onDestroy() {
		TorvetecFacade.Instance().destroy();
        if (GameGlobals.hasFlag(32))
			TorvetecFacade.Instance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Storage is saved on every pause, before the pause popup is shown for a set bit 64.
		Storage.save();
        if (GameGlobals.hasFlag(64)) GameGlobals.showPauseDialog();
		TorvetecFacade.Instance().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Flag mask 30 matches any of bits 2, 4, 8 or 16, and the same test is used in onStart and
        // onStop.
        if (GameGlobals.hasFlag(30)) TorvetecFacade.Instance().resume();
		TorvetecFacade.Instance().onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
        if (GameGlobals.hasFlag(30)) TorvetecFacade.Instance().start();
        if (GameGlobals.hasFlag(32)) TorvetecFacade.Instance().onStart();
	}

	@Override
	public void onStartComplete(boolean paramBoolean) {
		// Both sound and music follow the flag, and the current screen is reloaded to reflect it.
		SoundPlayer.setSoundEnabled(paramBoolean);
		SoundPlayer.setMusicEnabled(paramBoolean);
		Navigator.current().reload();
	}

	@Override
	public void onStop() {
		super.onStop();
        if (GameGlobals.hasFlag(30)) TorvetecFacade.Instance().stop();
        if (GameGlobals.hasFlag(32)) TorvetecFacade.Instance().onStop();
	}

}
