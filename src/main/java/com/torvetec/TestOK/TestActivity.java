/*
 * Test screen that maps 22 buttons to single calls on the shared TorvetecFacade: ads, language,
 * country and id lookups shown through DebugMessage, billing, sign-in, leaderboards, achievements,
 * more games, free coins and sharing. onCreate fetches the facade singleton and calls init(this)
 * before any listener is registered. The start, resume, pause and destroy lifecycle steps are
 * forwarded to the facade. The activity is also the IFreeResultListener handed to facade.onResume,
 * and its onResult reports positive amounts.
 */
package com.torvetec.TestOK;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.hlsdk.TorvetecFacade;
import com.hlsdk.free.IFreeResultListener;
import com.hlsdk.utils.DebugMessage;
import com.valdelix.RaidenAir.R;

import java.util.Random;

public class TestActivity extends Activity implements View.OnClickListener,
		IFreeResultListener {

	/**
	 * Set in onCreate; every other method dereferences it, and Android delivers onCreate before
	 * the other lifecycle callbacks and before any click.
	 */
	private TorvetecFacade facade;

	public void onClick(View paramView) {

		switch (paramView.getId()) {
		case R.id.button1:
			// Buttons 1 to 3 all call showAd and differ only in the flag and the two byte
			// arguments.
			facade.showAd(true, (byte) 2, (byte) 0);
			break;
		case R.id.button2:
			facade.showAd(true, (byte) 1, (byte) 8);
			break;
		case R.id.button3:
			facade.showAd(false, (byte) 1, (byte) 8);
			break;
		case R.id.button4:
			facade.showTorvetecContinueAds();
			break;
		case R.id.button5:
			facade.showTorvetecExitAds();
			break;
		case R.id.button6:
			DebugMessage.show(facade.getLangCode(), true);
			break;
		case R.id.button7:
			DebugMessage.show(facade.getCountryCode(), true);
			break;
		case R.id.button8:
			DebugMessage.show(facade.getUniqueIdentifier(), true);
			break;
		case R.id.button9:
			// A new TestPaymentCallback is handed to the facade on each click, before doBilling(0)
			// is called.
			facade.setPaymentCallback(new TestPaymentCallback(this));
			facade.doBilling(0);
			break;
		case R.id.button10:
			// Sign-out runs before sign-in, so each press goes through both steps in that order.
			facade.signOut();
			facade.signIn();
			break;
		case R.id.button11:
			facade.showAllLeaderBoards();
			break;
		case R.id.button12:
			facade.showAchievements();
			break;
		case R.id.button13: {
			// nextLong returns any 64-bit value, so the submitted score may be negative or zero;
			// the same value is then shown.
			long score = (new Random()).nextLong();
			facade.submitScore("YOUR_LEADERBOARD_ID", score);
			DebugMessage.show("Submit score : " + score, true);
			break;
		}
		case R.id.button14:
			facade.loadAchievements(new TestAchievementsListener(this));
			break;
		case R.id.button15:
			facade.unlockAchievement("YOUR_ACHIEVEMENT_ID");
			break;
		case R.id.button16:
			facade.revealAchievement("YOUR_ACHIEVEMENT_ID");
			break;
		case R.id.button17:
			facade.incrementAchievement("YOUR_ACHIEVEMENT_ID", 1);
			break;
		case R.id.button18:
			facade.showMoreGame();
			break;
		case R.id.button19:
			facade.showFreeCoin();
			break;
		case R.id.button20:
			// Unlike the lifecycle onResume, which passes this activity, this button passes a new
			// TestFreeCoinListener.
			facade.onResume(new TestFreeCoinListener(this));
			break;
		case R.id.button21:
			facade.share(false);
			break;
		case R.id.button22:
			facade.share(true);
			break;
		}
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.torvetec_progress);
		facade = TorvetecFacade.Instance();
		facade.init(this);

		// R.string.MB_OK is a generated int resource id, so this prints that number, not the
		// string text.
		System.out.println(R.string.MB_OK);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button5).setOnClickListener(this);
		findViewById(R.id.button6).setOnClickListener(this);
		findViewById(R.id.button7).setOnClickListener(this);
		findViewById(R.id.button8).setOnClickListener(this);
		findViewById(R.id.button9).setOnClickListener(this);

		findViewById(R.id.button10).setOnClickListener(this);
		findViewById(R.id.button11).setOnClickListener(this);
		findViewById(R.id.button12).setOnClickListener(this);
		findViewById(R.id.button13).setOnClickListener(this);
		findViewById(R.id.button14).setOnClickListener(this);
		findViewById(R.id.button15).setOnClickListener(this);
		findViewById(R.id.button16).setOnClickListener(this);
		findViewById(R.id.button17).setOnClickListener(this);
		findViewById(R.id.button18).setOnClickListener(this);
		findViewById(R.id.button19).setOnClickListener(this);
		findViewById(R.id.button20).setOnClickListener(this);
		findViewById(R.id.button21).setOnClickListener(this);
		findViewById(R.id.button22).setOnClickListener(this);
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		getMenuInflater().inflate(R.menu.activity_test, paramMenu);
		return true;
	}

	protected void onDestroy() {
		super.onDestroy();
		facade.destroy();
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// System.exit(0) ends the process at once, so onPause, onStop and onDestroy, and with them
		// facade.onPause and facade.destroy, are not reached on this path.
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	protected void onPause() {
		super.onPause();
		facade.onPause();
	}

	public void onResult(int paramInt) {
		// Zero and negative amounts are ignored without any message.
		if (paramInt > 0)
			DebugMessage.show("Get Free Coins : " + paramInt, true);
	}

	protected void onResume() {
		super.onResume();
		facade.onResume(this);
	}

	protected void onStart() {
		super.onStart();
		facade.onStart();
	}


	/**
	 * Unlike the other lifecycle steps, stopping is not forwarded to the facade.
	 */
	protected void onStop() {
		super.onStop();
	}
}
