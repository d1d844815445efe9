package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.ui.UiScreen;
import com.zalrovex.lib.widget.FrameComponent;
import com.zalrovex.lib.widget.SpriteLibrary;

/**
 * Help pager with four pages, each copied from the "cntr_help" layout container.
 */
public final class HelpScreen extends UiScreen
{
	int selectedIndex;
	com.zalrovex.lib.widget.Widget indexLabel;
	int selected = 0;
	static com.zalrovex.lib.ui.PagerView stage = null;
	ChildrenCopyPanelA helpCards[] = new ChildrenCopyPanelA[4];
	int panelWidth = 375, panelHeight = 480;
	int panelSpacing = 250;
	int maxIndex = 5;
	
	public HelpScreen(com.zalrovex.lib.widget.Widget ii_ontoll) 
	{
		super(ii_ontoll);
		stage = new com.zalrovex.lib.ui.PagerView(this);
	}
	@Override
	public void render(SpriteBatch batch, float offsetX, float offsetY) 
	{
		super.render(batch, offsetX, offsetY);
		// A new listener is attached on every frame, replacing the previous one.
		stage.setPageListener(new HelpSelectListener(this));
		((FrameComponent)findWidget("label_xvhao").component).setValues((byte)4,new short[]{(short)selectedIndex});
	}
	@Override
	protected void initLayout() 
	{
		super.initLayout();
		 indexLabel = findWidget("label_xvhao");
		
		// Attached while cntr_help is still in the layout, before it is copied and removed.
		stage.attachTo(findWidget("cntr_help"));
		addWidget(stage);
		// The container from the layout serves as the template for every help page
		ChildrenCopyPanelA helpPanel = (ChildrenCopyPanelA)findWidget("cntr_help");
		helpPanel.x =  0;
		helpPanel.y =  0;
		// Pages use frames 3 to 6 of "UI_help".
		for (int i = 0; i < helpCards.length; ++i) {
			helpCards[i] = new ChildrenCopyPanelA(this);
			helpCards[i].copyFrom(helpPanel);
			helpCards[i].setFrame(SpriteLibrary.getFrame("UI_help", (short)(i+3)));
			stage.addPage(helpCards[i]);
		}
		// Runs after every page is added, so the layout covers all four.
		stage.layoutPages();
		// The template is removed once copied, so only the pager's copies are shown.
		removeWidget(helpPanel);
	}
	
}
