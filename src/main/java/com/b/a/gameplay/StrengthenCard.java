/*
 * A strengthening card with price, up and level labels. onLoad takes the three labels out of the
 * laid-out children and keeps them in fields. copyFrom then builds new cards from a loaded
 * template by copying each of those labels and adding it back as a child.
 */
package com.b.a.gameplay;

public final class StrengthenCard extends com.zalrovex.lib.widget.Panel
{

	public com.zalrovex.lib.widget.Panel strengthenPriceLabel;
	public com.zalrovex.lib.widget.Panel upLabel;
	public com.zalrovex.lib.widget.Panel strengthenLvLabel;

	public StrengthenCard(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
	}

	/**
	 * Reads the source's label fields, so the source's onLoad must have run before this call.
	 */
	public void copyFrom(StrengthenCard source)
	{
		super.copy(source);
		strengthenPriceLabel = new com.zalrovex.lib.widget.Panel(strengthenPriceLabel);
		strengthenPriceLabel.copy(source.strengthenPriceLabel);
		addChild(strengthenPriceLabel);

		upLabel = new com.zalrovex.lib.widget.Panel(upLabel);
		upLabel.copy(source.upLabel);
		addChild(upLabel);

		strengthenLvLabel = new com.zalrovex.lib.widget.Panel(strengthenLvLabel);
		strengthenLvLabel.copy(source.strengthenLvLabel);
		addChild(strengthenLvLabel);

	}

	@Override
	protected void onLoad()
	{
		super.onLoad();
		strengthenPriceLabel = findChild("label_strengthen_price");
		// Kept in the field first, then removed, so the label is reached through the field.
		removeByName("label_strengthen_price");

		upLabel = findChild("label_up");
		removeByName("label_up");

		strengthenLvLabel = findChild("label_strengthen_lv");
		removeByName("label_strengthen_lv");

	}

}
