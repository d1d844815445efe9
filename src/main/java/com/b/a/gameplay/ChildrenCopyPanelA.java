package com.b.a.gameplay;

/**
 * Panel that copies the children of its template.
 */
public final class ChildrenCopyPanelA extends com.zalrovex.lib.widget.Panel
{

	public ChildrenCopyPanelA(com.zalrovex.lib.widget.Panel parent)
	{
		super(parent);
	}

	/**
	 * Copy panel and all its children.
	 * 
	 * @param panel source panel to copy
	 */
	public void copyFrom(ChildrenCopyPanelA panel)
	{
		// Copies this panel's own properties, then each source child into a new plain Panel
		// parented to this one. The source keeps its own children.
		super.copy(panel);
		
		// copy all child panels
		for (int i = 0; i < panel.children.size; i++)
		{
			com.zalrovex.lib.widget.Panel childPanel = new com.zalrovex.lib.widget.Panel(this);
			childPanel.copy((com.zalrovex.lib.widget.Panel) panel.children.get(i));
			childPanel.parent = this;
			addChild(childPanel);
		}
	}
}
