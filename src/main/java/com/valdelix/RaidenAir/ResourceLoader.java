/*
 * GameSetup handed to startGame by Raiden2Activity: it preloads the game's sound effects in one
 * call and names StartScreen as the first screen, while the two remaining hooks have empty bodies.
 */
package com.valdelix.RaidenAir;

import com.app.ui.start.StartScreen;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.GameSetup;
import com.zalrovex.lib.audio.SoundPlayer;

public final class ResourceLoader implements GameSetup {
	  
	@Override 
	public final void loadGroupedResources() { 
		SoundPlayer.preload("binghuo.ogg","bossdie.ogg","bullet34.ogg",
				"binghuo.ogg","laserbullet.ogg","lightbullet.ogg",
				"buyprop.ogg","changebullet.ogg","click.ogg",
				"complete.ogg","danger.ogg","daodan.ogg","dazhao.ogg",
				"daojv.ogg",
				"dianjin.ogg",
				"dunpai.ogg",
				"failed.ogg",
				"herohert.ogg",
				"jiesuo.ogg",
				"shuijing.ogg",
				"smallenemyexplode.ogg",
				"icebullet.ogg",
				"hero_hert.ogg"
		); 
	}

	@Override
	public final void initResources() { 
	}

	@Override
	public final void loadSeparateResources() { 
	}

	@Override
	public final void setStartScreen() {
		// A class object is stored here, not a screen instance.
		GameGlobals.screenClass = StartScreen.class;
	} 

}
