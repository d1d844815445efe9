// Stand-in for the third-party ad/billing/sign-in SDK (com.hlsdk); not the real library.
package com.hlsdk;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.hlsdk.achievement.IAchievementsListener;
import com.hlsdk.fee.IPaymentResult;
import com.hlsdk.free.IFreeResultListener;
import com.hlsdk.utils.DebugMessage;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Logs what the SDK would do. Billing always fails; sign-in, scores and achievements are kept in
 * memory only.
 */
public class TorvetecFacade {

	private static final String TAG = "TorvetecFacade";
	private static TorvetecFacade instance;

	private Activity activity;
	private IPaymentResult paymentCallback;
	private boolean signedIn;
	/** Best score per leaderboard id. */
	private Map<String, Long> scores = new LinkedHashMap<String, Long>();
	/** Steps per revealed achievement id. */
	private Map<String, Integer> steps = new LinkedHashMap<String, Integer>();
	private Set<String> unlocked = new LinkedHashSet<String>();

	public static TorvetecFacade Instance() {
		if (instance == null)
			instance = new TorvetecFacade();
		return instance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getName());
		this.activity = activity;
		DebugMessage.activity = activity;
	}

	/** Logs what the SDK does and shows it to the user. */
	private static void show(String what) {
		Log.i(TAG, what);
		DebugMessage.show(what, false);
	}

	// Ads: no ad is fetched; what would show is told.

	public void showAd(boolean show, byte type, byte pos) {
		show((type == 2 ? "Interstitial ad" : "Banner ad at " + pos) + (show ? " shown" : " hidden"));
	}

	public void showTorvetecContinueAds() {
		show("Continue ad shown");
	}

	/**
	 * The real SDK ends the activity after its exit ad.
	 */
	public void showTorvetecExitAds() {
		show("Exit ad shown");
		activity.finish();
	}

	/**
	 * Returns false: the stand-in has no own more-games page.
	 */
	public boolean moreGame() {
		Log.i(TAG, "moreGame: not handled");
		return false;
	}

	public void showMoreGame() {
		show("More games shown");
	}

	public void showFreeCoin() {
		show("Free coins: no offers");
	}

	public void share(boolean paramBoolean) {
		show("Shared (" + paramBoolean + ")");
	}

	// Device

	public String getLangCode() {
		return Locale.getDefault().getLanguage();
	}

	public String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public String getUniqueIdentifier() {
		return Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	// Billing

	public void setPaymentCallback(IPaymentResult callback) {
		Log.i(TAG, "setPaymentCallback " + callback.getClass().getName());
		paymentCallback = callback;
	}

	/**
	 * 0: no payment type.
	 */
	public int getPaymentType() {
		Log.i(TAG, "getPaymentType: 0");
		return 0;
	}

	/**
	 * The stand-in cannot take payments, so every request ends unpaid.
	 */
	public void doBilling(int index) {
		Log.i(TAG, "doBilling " + index + ": unpaid");
		if (paymentCallback != null)
			paymentCallback.onFailure(index, "no billing in the stand-in SDK");
	}

	// Sign-in, leaderboards, achievements

	public void signIn() {
		Log.i(TAG, "signIn");
		signedIn = true;
		DebugMessage.show("Signed in", false);
	}

	public void signOut() {
		signedIn = false;
		show("Signed out");
	}

	public void submitScore(String id, long score) {
		Log.i(TAG, "submitScore " + id + " " + score);
		scores.merge(id, score, Math::max);
	}

	public void showAllLeaderBoards() {
		Log.i(TAG, "showAllLeaderBoards " + scores);
		DebugMessage.show(signedIn ? "Leaderboards : " + scores : "Not signed in", true);
	}

	public void unlockAchievement(String id) {
		steps.putIfAbsent(id, 0);
		unlocked.add(id);
		show("Achievement unlocked : " + id);
	}

	public void revealAchievement(String id) {
		steps.putIfAbsent(id, 0);
		show("Achievement revealed : " + id);
	}

	public void incrementAchievement(String id, int count) {
		show("Achievement " + id + " steps : " + steps.merge(id, count, Integer::sum));
	}

	public void showAchievements() {
		Log.i(TAG, "showAchievements steps=" + steps + " unlocked=" + unlocked);
		DebugMessage.show(signedIn ? "Achievements : " + steps + " unlocked " + unlocked
				: "Not signed in", true);
	}

	public void loadAchievements(IAchievementsListener listener) {
		Log.i(TAG, "loadAchievements");
		listener.onAchievementsLoaded(steps, unlocked);
	}

	// Life cycle

	/**
	 * Returns false: the stand-in leaves the exit to the app.
	 */
	public boolean onQuit() {
		Log.i(TAG, "onQuit: not handled");
		return false;
	}

	/**
	 * Returns false: no result belongs to the stand-in.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + ": not handled");
		return false;
	}

	public void start() {
		Log.i(TAG, "start");
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	/**
	 * Reports the free coins earned since the last report: none, as showFreeCoin offers nothing.
	 */
	public void onResume(IFreeResultListener listener) {
		Log.i(TAG, "onResume: 0 free coins");
		listener.onResult(0);
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void stop() {
		Log.i(TAG, "stop");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
