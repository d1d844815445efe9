/*
 * Shows help pages in a swipeable carousel. onLoad puts the static PageCarousel where the layout's
 * cntr_help container sits, fills it with four copies of that container, each with its own UI_help
 * display, and then removes the template. The constructor replaces the carousel for every new
 * screen. draw reinstalls a HelpSelectListener each frame and writes selectedIndex into
 * label_xvhao, and the listener updates both when the page changes.
 */
package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.widget.DisplayFactory;

public final class HelpScreen extends BaseScreen
{
	int selectedIndex;
	com.zalrovex.lib.widget.Panel indexLabel;
	int selected = 0;
	static PageCarousel stage = null;
	ChildrenCopyPanelA helpCards[] = new ChildrenCopyPanelA[4];
	int panelWidth = 375, panelHeight = 480;
	int panelSpacing = 250;
	int maxIndex = 5;
	
	public HelpScreen(com.zalrovex.lib.widget.Panel parent) 
	{
		super(parent);
		stage = new PageCarousel((byte) 1);
	}
	@Override
	public void draw(SpriteBatch batch, float offsetX, float offsetY) 
	{
		super.draw(batch, offsetX, offsetY);
		stage.pageListener = new HelpSelectListener(this);
		((SpriteNode)findChild("label_xvhao").content).setParam((byte)4,new short[]{(short)selectedIndex});
	}
	@Override
	protected void onLoad() 
	{
		super.onLoad();
		 indexLabel = findChild("label_xvhao");
		
		stage.placeAt(findChild("cntr_help"));
		addChild(stage);
		// The container from the layout serves as the template for every help page
		ChildrenCopyPanelA helpPanel = (ChildrenCopyPanelA)findChild("cntr_help");
		helpPanel.x =  0;
		helpPanel.y =  0;
		for (int i = 0; i < helpCards.length; ++i) {
			helpCards[i] = new ChildrenCopyPanelA(this);
			helpCards[i].copyFrom(helpPanel);
			// Card i gets UI_help display i + 3, so the four cards use displays 3 to 6.
			helpCards[i].setDisplay(DisplayFactory.load("UI_help", (short)(i+3)));
			stage.addChild(helpCards[i]);
		}
		stage.layoutPages();
		// The template is removed only after every card has copied it.
		removeChild(helpPanel);
	}
	
}
