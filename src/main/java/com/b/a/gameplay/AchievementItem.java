package com.b.a.gameplay;

/**
 * List item panel for displaying a single achievement.
 * 
 * Contains title, content, money reward, cup icon, and claim label.
 */
public final class AchievementItem extends com.zalrovex.lib.widget.Panel
{
	// UI labels for achievement display
	public com.zalrovex.lib.widget.Panel titleLabel;
	public com.zalrovex.lib.widget.Panel contentLabel;
	public com.zalrovex.lib.widget.Panel moneyLabel;
	public com.zalrovex.lib.widget.Panel cupLabel;
	public com.zalrovex.lib.widget.Panel getLabel;
	public com.zalrovex.lib.widget.Panel hintLabel;

	public AchievementItem(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
	}

	/**
	 * Copy display properties from template item.
	 * 
	 * @param item achievement item to copy from
	 */
	public void copyFrom(AchievementItem item)
	{
		super.copy(item);
		
		// Title label with pink color
		titleLabel = new com.zalrovex.lib.widget.Panel(titleLabel);
		titleLabel.copy(item.titleLabel);
		// The copied display is replaced with a fixed text style, which differs between title and
		// content.
		titleLabel.setDisplay(com.zalrovex.lib.widget.DisplayFactory.parse("{f:0:30:#FFbb15b9::2}"));
		addChild(titleLabel);

		// Content label with green color
		contentLabel = new com.zalrovex.lib.widget.Panel(contentLabel);
		contentLabel.copy(item.contentLabel);
		contentLabel.setDisplay(com.zalrovex.lib.widget.DisplayFactory.parse("{f:0:30:#FF00FF00::2}"));
		addChild(contentLabel);

		// Money reward label
		moneyLabel = new com.zalrovex.lib.widget.Panel(moneyLabel);
		moneyLabel.setDisplay(com.zalrovex.lib.widget.DisplayFactory.parse("{i:number:1:0}0"));
		moneyLabel.copy(item.moneyLabel);
		addChild(moneyLabel);

		cupLabel = new com.zalrovex.lib.widget.Panel(cupLabel);
		cupLabel.copy(item.cupLabel);
		addChild(cupLabel);

		// Claim button label
		getLabel = new com.zalrovex.lib.widget.Panel(getLabel);
		getLabel.copy(item.getLabel);
		addChild(getLabel);

		hintLabel = new com.zalrovex.lib.widget.Panel(hintLabel);
		hintLabel.copy(item.hintLabel);
		addChild(hintLabel);
	}

	@Override
	protected void onLoad()
	{
		// Initialize labels
		super.onLoad();
		// Each named label is kept in a field and taken out of the layout's children. Rows then
		// hold only the copies added by copyFrom.
		titleLabel = findChild("label_title0");
		removeByName("label_title0");

		contentLabel = findChild("label_content");
		removeByName("label_content");

		moneyLabel = findChild("label_money");
		removeByName("label_money");

		cupLabel = findChild("label_cup");
		removeByName("label_cup");

		getLabel = findChild("label_get");
		removeByName("label_get");

		hintLabel = findChild("label");
		removeByName("label");
	}
}
