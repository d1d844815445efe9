/*
 * Duplicates a template panel: it copies the template's own properties, then adds a fresh copy of
 * each of the template's children.
 */
package com.b.a.gameplay;

public final class ChildrenCopyPanelB extends com.zalrovex.lib.widget.Panel
{

	public ChildrenCopyPanelB(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
	}

	public void copyFrom(ChildrenCopyPanelB source)
	{
		super.copy(source);
		for (int i = 0; i < source.children.size; i++)
		{
			com.zalrovex.lib.widget.Panel child = new com.zalrovex.lib.widget.Panel(this);
			child.copy((com.zalrovex.lib.widget.Panel) source.children.get(i));
			// Parent is assigned after copy, so it ends as this panel whatever copy set.
			child.parent = this;
			addChild(child);
		}

	}
}
