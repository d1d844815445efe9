/*
 * Mission selection screen built around a vertical PageCarousel. onShow copies the "cntr_mission"
 * container nine times into the carousel, each copy with its own mission image and a locked or
 * unlocked frame set from GameConfig.unlockedLevel, then removes the template. The carousel's
 * listener writes the chosen page into the static missionIndex and chapter. draw reads those
 * statics and difficulty every frame to allow or block selection, pick the boss-info image, set
 * the difficulty button frames and show the top three scores from ResultScreen.levelScores.
 */
package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.ui.TextNode;
import com.zalrovex.lib.widget.DisplayFactory;
import com.valdelix.RaidenAir.GameConfig;

public final class MissionSelectScreen extends BaseScreen
{
	public static int missionIndex = 0;
	public static int difficulty = 1;
	public static int chapter = 0;

	PageCarousel missionCarousel = null;
	
	/**
	 * Nine slots give nine carousel pages, so the page index the listener reports, and with it
	 * missionIndex and chapter, runs from 0 to 8.
	 */
	ChildrenCopyPanelB[] missionItems = new ChildrenCopyPanelB[9];
	
	/**
	 * 构造器
	 */
	public MissionSelectScreen(Component parent) 
	{
		super(parent);
		// vertical carousel
		missionCarousel = new PageCarousel((byte) 2);
		
		missionIndex = 0;
		difficulty = 1;
		chapter = 0;
	}
	
	@Override
	public final void draw(SpriteBatch g, float tx, float ty) 
	{
		super.draw(g, tx, ty);
		
		// Missions above GameConfig.unlockedLevel cannot be selected. The same test sets the easy
		// button's state below.
		findChild("btn_select").setTouchable(missionIndex <= GameConfig.unlockedLevel ? true : false);
		
		// The boss-info image index is 12 plus the mission, e.g. mission 0 loads entry 12 of
		// "UI_mission". The page images in onShow use entries 1 to 9.
		findChild("label_boss_info").setDisplay(DisplayFactory.load("UI_mission", (short)(12 + missionIndex)));
		((SpriteNode)findChild("label_boss_info").content).setParam((byte) 4, new short[]{(short)(difficulty - 1)});
		
		((SpriteNode)findChild("btn_easy").content).setParam((byte) 4, new short[]{(short)(missionIndex <= GameConfig.unlockedLevel ? 2 : 1)});
		((SpriteNode)findChild("btn_normall").content).setParam((byte) 4, new short[]{(short)(GameConfig.levelProgress[missionIndex] >= 2 ? 2 : 1)});
		((SpriteNode)findChild("btn_hard").content).setParam((byte) 4, new short[]{(short)(GameConfig.levelProgress[missionIndex] >= 3 ? 2 : 1)});
		
		// The selected difficulty's button gets frame 0, over the frame 2 or 1 set just above.
		// Easy gets it only when the mission is unlocked.
		switch(difficulty)
		{
			case 1:
				if(missionIndex <= GameConfig.unlockedLevel)
				((SpriteNode)findChild("btn_easy").content).setParam((byte) 4, new short[]{(short)(0)});
				break;
				
			case 2:
				((SpriteNode)findChild("btn_normall").content).setParam((byte) 4, new short[]{(short)(0)});
				break;
				
			case 3:
				((SpriteNode)findChild("btn_hard").content).setParam((byte) 4, new short[]{(short)(0)});
				break;
		}
		
		((TextNode)findChild("label_first").content).setText(String.valueOf(ResultScreen.levelScores[chapter][difficulty - 1][0]));
		((TextNode)findChild("label_second").content).setText(String.valueOf(ResultScreen.levelScores[chapter][difficulty - 1][1]));
		((TextNode)findChild("label_third").content).setText(String.valueOf(ResultScreen.levelScores[chapter][difficulty - 1][2]));
		
		missionCarousel.pageListener = new MissionPageListener(this);
	}

	@Override
	protected final void onShow()
	{
		super.onShow();
		
		missionIndex = 0;
		difficulty = 1;
		chapter = 0;
		
		missionCarousel.placeAt(findChild("cntr_mission"));
		// Three times the container height because vertical mode spaces pages height/3 apart, so
		// three pages fit in view with the current one in the middle.
		missionCarousel.setSize(findChild("cntr_mission").width, findChild("cntr_mission").height * 3);
		addChild(missionCarousel);
		
		ChildrenCopyPanelB originalMissionItem = (ChildrenCopyPanelB)findChild("cntr_mission");// template for the mission items
		// The template is placed into the carousel before its x and y are zeroed here. layoutPages
		// then takes the page offset from the first copy's position.
		originalMissionItem.x = 0;
		originalMissionItem.y = 0;
		for(int i = 0; i < missionItems.length; ++i)
		{
			missionItems[i] = new ChildrenCopyPanelB(this);
			missionItems[i].copyFrom(originalMissionItem);
			missionItems[i].setDisplay(DisplayFactory.load("UI_mission", (short)(i + 1)));
			
			((SpriteNode)missionItems[i].content).setParam((byte) 4, new short[]{(short)(i <= GameConfig.unlockedLevel ? 0 : 1)});
			
			missionCarousel.addChild(missionItems[i]);
		}
		missionCarousel.layoutPages();
		
		removeChild(originalMissionItem);// the template itself is not shown
		
		((SpriteNode)findChild("btn_easy").content).setParam((byte) 4, new short[]{(short)(GameConfig.levelProgress[missionIndex] > 0 ? 2 : 1)});
		((SpriteNode)findChild("btn_normall").content).setParam((byte) 4, new short[]{(short)(GameConfig.levelProgress[missionIndex] >= 2 ? 2 : 1)});
		((SpriteNode)findChild("btn_hard").content).setParam((byte) 4, new short[]{(short)(GameConfig.levelProgress[missionIndex] >= 3 ? 2 : 1)});
	
		((SpriteNode)findChild("label_boss_info").content).setParam((byte) 2, new short[] {1});
		// layoutPages has already notified the listener. On the first show that listener is still
		// null, since draw assigns it. Resetting these here makes every showing start on mission 0
		// at easy.
		missionIndex = 0;
		difficulty = 1;
		chapter = 0;
	}
}
