/*
 * Records the page the carousel selects in HelpScreen.selectedIndex and shows that number on the
 * screen's index label at once.
 */
package com.b.a.gameplay;

import com.zalrovex.lib.ui.SpriteNode;

final class HelpSelectListener implements PageChangeListener
{
	final HelpScreen screen;
	HelpSelectListener(HelpScreen helpScreen){screen = helpScreen;}
	
	@Override 
	public void onPageSelected(int selectedIndex) 
	{
		screen.selectedIndex = selectedIndex;
		((SpriteNode)screen.indexLabel.content).setParam((byte)4,new short[]{(short)selectedIndex});
	}	
}
