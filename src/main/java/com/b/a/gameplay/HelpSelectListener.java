package com.b.a.gameplay;

import com.zalrovex.lib.ui.PageListener;
import com.zalrovex.lib.widget.FrameComponent;

/**
 * Keeps the screen's selectedIndex and its page number label in step with the pager.
 */
final class HelpSelectListener implements PageListener
{
	final HelpScreen screen;
	HelpSelectListener(HelpScreen ii_helpScreen){screen = ii_helpScreen;}
	
	@Override 
	public void onSelect(int selectedIndex) 
	{
		screen.selectedIndex = selectedIndex;
		((FrameComponent)screen.indexLabel.component).setValues((byte)4,new short[]{(short)selectedIndex});
	}	
}
