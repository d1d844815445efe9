/*
 * A card with three labels: price, left and buy. onLoad finds each label among the laid-out
 * children, keeps it in a field and removes it from the child list. copyFrom builds a card from
 * such a template by copying each kept label and adding it as a child.
 */
package com.b.a.gameplay;

public final class PriceCard extends com.zalrovex.lib.widget.Panel
{

	public com.zalrovex.lib.widget.Panel priceLabel;
	public com.zalrovex.lib.widget.Panel leftLabel;
	public com.zalrovex.lib.widget.Panel buyLabel;

	public PriceCard(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
	}

	/**
	 * The source must have run onLoad first, or its label fields are still unset.
	 */
	public void copyFrom(PriceCard source)
	{
		super.copy(source);
		priceLabel = new com.zalrovex.lib.widget.Panel(priceLabel);
		priceLabel.copy(source.priceLabel);
		addChild(priceLabel);

		leftLabel = new com.zalrovex.lib.widget.Panel(leftLabel);
		leftLabel.copy(source.leftLabel);
		addChild(leftLabel);

		buyLabel = new com.zalrovex.lib.widget.Panel(buyLabel);
		buyLabel.copy(source.buyLabel);
		addChild(buyLabel);
	}

	@Override
	protected void onLoad()
	{
		super.onLoad();
		priceLabel = findChild("label_price");
		removeByName("label_price");

		leftLabel = findChild("label_left");
		removeByName("label_left");

		buyLabel = findChild("label_buy");
		removeByName("label_buy");
	}

}
