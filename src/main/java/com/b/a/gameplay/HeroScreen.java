package com.b.a.gameplay;

import com.talvodor.game.data.Banner;
import com.talvodor.game.data.Toast2;
import com.game.entities.Player;
import com.valdelix.RaidenAir.GameConfig;

/**
 * Hero selection and management screen.
 * 
 * Displays available heroes, allows selection, and handles unlocking.
 */
public final class HeroScreen extends com.zalrovex.lib.screen.BaseScreen
{
	// Hero carousel and selection
	PageCarousel heroSelector = null;
	/**
	 * Hero i counts as unlocked when i <= GameConfig.unlockedHeroCount. The count is saved as
	 * "unlock_hero_count".
	 */
	HeroCard heroCards[] = new HeroCard[4];
	public int selectedHero;
	
	// UI update throttling
	int frameCount = 0;

	public HeroScreen(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
		
		// create hero carousel
		heroSelector = new PageCarousel((byte) 1);
		Toast2.initPanels();
	}

	/**
	 * Update hero card availability and labels.
	 * Called when selected hero changes or previewed.
	 */
	final void refreshLabels()
	{
		// disable labels for hero not yet unlocked
		if (selectedHero > GameConfig.unlockedHeroCount)
		{
			findChild("label_choose_go").setVisible(false);
			findChild("label_unlock").setVisible(false);
			
			// only the next locked hero can be unlocked
			if (selectedHero == GameConfig.unlockedHeroCount + 1)
			{
				findChild("label_unlock").setVisible(true);
			}
		}
		else
		{
			// hero is available, enable selection
			findChild("label_choose_go").setVisible(true);
			findChild("label_unlock").setVisible(false);
		}
		
		// update center labels
		((com.zalrovex.lib.ui.TextNode) findChild("label_money").content).setText(String.valueOf(GameConfig.money));
		((com.zalrovex.lib.ui.TextNode) findChild("label_hero_price").content).setText(String.valueOf(GameConfig.heroPrices[selectedHero]));
		findChild("label_choose_30").setVisible(selectedHero > GameConfig.unlockedHeroCount ? true : false);
		findChild("label_hero_price").setVisible(selectedHero > GameConfig.unlockedHeroCount ? true : false);
		// Display names are 1-based: hero1 to hero4.
		findChild("label_info").setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("hero" + (selectedHero + 1), 0));
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float x, float y)
	{
		super.draw(batch, x, y);
		
		// update UI effects periodically
		frameCount++;
		Toast2.drawAll(batch);
		Banner.draw(batch);
		// Banner.update runs on every third render call, while drawing happens on every call.
		if (frameCount == 3)
		{
			Banner.update();
			frameCount = 0;
		}

		// attach page change listener
		heroSelector.pageListener = new HeroSelectListener(this);
	}

	@Override
	protected void onLoad()
	{
		super.onLoad();
		
		// Reset selected hero
		Player.heroIndex = 0;

		// Set up hero carousel
		heroSelector.placeAt(findChild("cntr_hero"));
		heroSelector.setSize(findChild("cntr_hero").width * 3, findChild("cntr_hero").height * 2);
		addChild(heroSelector);

		// template hero card from the layout
		HeroCard template = (HeroCard) findChild("cntr_hero");
		template.x = 0;
		template.y = 0;

		for (int i = 0; i < heroCards.length; i++)
		{
			// create new card from template
			heroCards[i] = new HeroCard(this);
			heroCards[i].copyFrom(template);
			
			// set hero sprite: unlocked = frame 3, locked = frame 2
			heroCards[i].setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("hero" + (i + 1), i <= GameConfig.unlockedHeroCount ? 3 : 2));
			heroSelector.addChild(heroCards[i]);
		}
		
		// layout all heroes in carousel
		heroSelector.layoutPages();
		removeChild(template);
		((com.zalrovex.lib.ui.SpriteNode) findChild("label_unlock").content).setParam((byte) 4, new short[]{0});
		findChild("label_unlock").setVisible(false);
		((com.zalrovex.lib.ui.SpriteNode) findChild("label_choose_go").content).setParam((byte) 4, new short[]{1});
		findChild("label_choose_go").setVisible(true);
		
		// initial label refresh
		refreshLabels();
	}
	
	/**
	 * Unlock the next hero and save the progress.
	 */
	public void unlockHero()
	{
		// play unlock sound
		com.zalrovex.lib.audio.SoundPlayer.play("jiesuo.ogg");
		
		// increment achievement progress and coin count
		GameConfig.achievementProgress[0]++;
		GameConfig.unlockedHeroCount++;
		
		// show achievement notification
		Banner.spawnForAchievements();
		// The unlock count and GameConfig.money are saved under "unlock_hero_count" and
		// "money".
		com.zalrovex.lib.util.Storage.putInt("unlock_hero_count", GameConfig.unlockedHeroCount);
		com.zalrovex.lib.util.Storage.putInt("money", GameConfig.money);
		
		// update hero card sprites
		for (int i = 0; i < heroCards.length; i++)
		{
			// unlock this hero if index <= new coin count
			if (i <= GameConfig.unlockedHeroCount)
			{
				heroCards[i].setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("hero" + (i + 1), 3));
				refreshLabels();
			}
		}
	}
}
