/*
 * Touch input view: it tracks in the static touching flag whether a finger is down, which
 * Raiden2Activity reads to suspend tilt control. First and second finger presses, scaled by
 * GameGlobals.scaleX and scaleY, go to the current screen unless the game is paused. Finger
 * movement becomes Player.drag offsets.
 */
package com.valdelix.RaidenAir;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.game.core.controller.ScreenController;
import com.b.a.gameplay.GameScreen;
import com.game.entities.Player;
import com.zalrovex.lib.GameGlobals;

/*
 * 描述: 触屏
 */
public final class TouchView extends View { 

	/**
	 * The down point is kept, so a move passes the total displacement since the press: down at
	 * (100, 300) and a move to (130, 280) give drag(30, -20).
	 */
	private float downX,downY,moveX,moveY;
	public static boolean touching=false;

	public TouchView(Context context) { 
		super(context); 
	}
	/**
	 * 重写onTouchEvent方法
	 */
	@Override
	public final	boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		switch (paramMotionEvent.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			touching=true; int i=paramMotionEvent.getActionIndex();
			Player.lastTouchX=Player.lastTouchY=0;
			downX= paramMotionEvent.getX(i);
			downY = paramMotionEvent.getY(i);
			if ((ScreenController.current != null)&&!GameScreen.paused) ScreenController.current.touch((int)(downX*GameGlobals.scaleX), (int)(downY*GameGlobals.scaleY));
			break;
		case MotionEvent.ACTION_MOVE:
			touching=true;
		    if(Player.dead||Player.bombActive||!Player.dragging)break;
		    // getX() without an index reads the first pointer.
		    moveX=paramMotionEvent.getX(); 
		    moveY=paramMotionEvent.getY(); 
		    Player.drag((moveX-downX), (moveY-downY)); 
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			touching=true;
			// Only the second finger forwards a touch, and not while paused; a third or later finger is
			// ignored.
			if (paramMotionEvent.getPointerCount() == 2)
			{
				int i2 = paramMotionEvent.getActionIndex();
				if (ScreenController.current != null && !GameScreen.paused)
				{
					ScreenController.current.touch((int)(paramMotionEvent.getX(i2)*GameGlobals.scaleX), (int)(paramMotionEvent.getY(i2)*GameGlobals.scaleY));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touching=false;
			 break;
		}
		// Events are consumed during play; when paused, dead or auto-scrolling they go to View's
		// default handling.
		return ((GameScreen.paused)||(Player.dead)||(Player.autoScroll))?super.onTouchEvent(paramMotionEvent):true;
	}

}
