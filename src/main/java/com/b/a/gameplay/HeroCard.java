/*
 * Builds a hero card from a template by copying the template's properties and adding a new copy of
 * each of its children.
 */
package com.b.a.gameplay;

public final class HeroCard extends com.zalrovex.lib.widget.Panel
{

	public HeroCard(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
	}

	public void copyFrom(HeroCard source)
	{
		super.copy(source);
		for (int i = 0; i < source.children.size; i++)
		{
			com.zalrovex.lib.widget.Panel child = new com.zalrovex.lib.widget.Panel(this);
			child.copy((com.zalrovex.lib.widget.Panel) source.children.get(i));
			// Assigned after copy, so the child's parent ends as this card.
			child.parent = this;
			addChild(child);
		}

	}
}
