package com.b.a.gameplay;

import com.talvodor.game.data.Toast2;
import com.valdelix.RaidenAir.GameConfig;

/**
 * Achievement list screen.
 * 
 * Displays all achievements with their unlock status, progress,
 * and claim rewards button.
 */
public final class AchievementScreen extends com.zalrovex.lib.screen.BaseScreen
{
	// Item container
	public static com.zalrovex.lib.scene.ScrollList achievementList;
	/**
	 * One item per achievement row. Index i is shared with GameConfig.achievements,
	 * achievementClaimed and achievementUnlocked.
	 */
	public static AchievementItem achievementItems[] = new AchievementItem[GameConfig.chineseAchievementTable.length];

	public AchievementScreen(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
		
		// create scroll list
		achievementList = new com.zalrovex.lib.scene.ScrollList(this, (short) GameConfig.chineseAchievementTable.length);
	}

	/**
	 * Claim the reward of the achievement that owns the given claim label.
	 * 
	 * @param item the claim label of the achievement
	 */
	public static void unlockAchievement(com.zalrovex.lib.widget.Panel item)
	{
		// The item is found by comparing the claim label by reference. A reward is granted only
		// when the achievement is unlocked and not yet claimed, so repeated taps pay once.
		for (int i = 0; i < achievementItems.length; i++)
		{

			if (item == achievementItems[i].getLabel)
			{
				if (GameConfig.achievementClaimed[i] == 0 && GameConfig.achievementUnlocked[i] == 1)
				{

					// mark as claimed
					((com.zalrovex.lib.ui.SpriteNode) achievementItems[i].cupLabel.content).setParam((byte) 4, new short[]{2});
					
					// hide all feedback labels
					achievementItems[i].getLabel.setVisible(false);
					achievementItems[i].hintLabel.setVisible(false);
					achievementItems[i].moneyLabel.setVisible(false);
					
					// show money earned toast
					Toast2.showNumber((int) Integer.parseInt(GameConfig.achievements[i][4]));
					
					// add money to balance
					GameConfig.money += Integer.parseInt(GameConfig.achievements[i][4]);
					// The claimed flags are written under "achievement_Get", with the balance, and flushed here.
					GameConfig.achievementClaimed[i] = 1;
					com.zalrovex.lib.util.Storage.put("achievement_Get", GameConfig.achievementClaimed);
					com.zalrovex.lib.util.Storage.putInt("money", GameConfig.money);
					com.zalrovex.lib.util.Storage.save();
					break;
				}
			}
		}
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float x, float y)
	{
		super.draw(batch, x, y);
		
		// Draw toast notifications
		Toast2.drawAll(batch);
	}
	
	@Override
	protected void onLoad()
	{
		super.onLoad();
		
		// Initialize toast manager
		Toast2.initPanels();
		// The new panel is replaced at once by the layout's "label_get_money". panels[3] keeps
		// that reference after the label is removed from this screen at the end of onLoad.
		Toast2.panels[3] = new com.zalrovex.lib.widget.Panel(null);
		Toast2.panels[3] = findChild("label_get_money");
		Toast2.panels[3].x = 0;
		Toast2.panels[3].y = 0;

		// Bind scroll list to placeholder
		achievementList.placeAt(findChild("cntr_achieve"));
		// The list height is four item heights.
		achievementList.setSize(findChild("cntr_achieve").width, findChild("cntr_achieve").height * 4);
		
		// template item from the layout
		AchievementItem template = (AchievementItem) findChild("cntr_achieve");
		template.x = 0;
		template.y = 0;

		for (int i = 0; i < achievementItems.length; i++)
		{
			// create new item from template
			achievementItems[i] = new AchievementItem(this);
			achievementItems[i].copyFrom(template);
			achievementItems[i].setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("UI_achievement", 2));
			
			// set achievement text
			((com.zalrovex.lib.ui.TextNode) achievementItems[i].titleLabel.content).setText(GameConfig.achievements[i][1]);
			((com.zalrovex.lib.ui.TextNode) achievementItems[i].contentLabel.content).setText(GameConfig.achievements[i][2]);
			((com.zalrovex.lib.ui.TextNode) achievementItems[i].moneyLabel.content).setText(GameConfig.achievements[i][4]);
			
			// apply claim/unlock state to ui
			if (GameConfig.achievementClaimed[i] == 0)
			{
				// cup state: 1 when unlocked, 0 when locked
				((com.zalrovex.lib.ui.SpriteNode) achievementItems[i].cupLabel.content).setParam((byte) 4, new short[]{(short) (GameConfig.achievementUnlocked[i] == 1 ? 1 : 0)});
				
				// show claim label only if unlocked
				achievementItems[i].getLabel.setVisible(GameConfig.achievementUnlocked[i] == 1 ? true : false);
			}
			else
			{
				// already claimed: hide labels and set cup state 2
				((com.zalrovex.lib.ui.SpriteNode) achievementItems[i].cupLabel.content).setParam((byte) 4, new short[]{2});
				achievementItems[i].getLabel.setVisible(false);
				achievementItems[i].hintLabel.setVisible(false);
				achievementItems[i].moneyLabel.setVisible(false);
			}

			// add to scroll list
			achievementList.addChild(achievementItems[i]);
		}
		
		achievementList.setFlags(3, new boolean[]
		{
			false
		});

		addChild(achievementList);
		removeChild(template);
		removeByName("label_get_money");
	}

}
