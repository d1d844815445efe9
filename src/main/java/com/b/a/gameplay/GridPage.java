/*
 * Lays its children out as a grid. draw puts child i in column i % columns and moves down one row
 * after each full row, by that child's height plus spacingY. hit turns a local point into a row
 * and column from the template's size plus spacing, and passes the touch to the child at that
 * index. columns, rows, spacing and template must be set before draw or hit; columns of 0 would
 * divide by zero.
 */
package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.util.MathUtil;
import com.zalrovex.lib.widget.Component;

public final class GridPage extends Component 
{
	byte columns;
	byte rows;
	short spacingX,spacingY;

	Component template;

	public GridPage(Component parent)
	{
		super(parent);
	}
	
	@Override
	public final void draw(SpriteBatch g, float tx, float ty)
	{
		short yShift = 0;
				
		for(short i = 0; i < children.size; ++i)
		{
			Component child = (Component) children.get(i);
			child.draw(g, tx + (i % columns) * (child.width + spacingX), ty + yShift);

			if((i+1) % columns == 0)
				yShift += child.height + spacingY;
		}		
	}
	
	@Override
	public final Component hit(float tx, float ty)
	{
		Component retComp = null;
		
		if(tx > (template.width + spacingX) * columns || ty > (template.height + spacingY) * rows)
			return retComp;
		
		short clickedIndex = (short)MathUtil.toIndex((byte)Math.floor(ty / (template.height + spacingY)), (byte)Math.floor(tx / (template.width + spacingX)), columns);
					
		if(clickedIndex < children.size)
		{
			Component child = (Component) children.get(clickedIndex);
		
			retComp = child.hit(tx, ty);
		}

		return retComp;
	}
}
