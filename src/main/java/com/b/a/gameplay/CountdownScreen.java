/*
 * Runs a continue countdown popup. onShow resets the counter to 9 and sets the cost label to 200
 * shifted left by continueCount, so the cost doubles each time: 200, 400, 800. It then starts a
 * thread on run(), which takes one from timeLeft each second while running is set. At zero the
 * thread queues a toast, closes popup 14, plays the failure music, marks the player dead and
 * clears running. draw repaints the time label from timeLeft every frame.
 */
package com.b.a.gameplay;

import com.game.entities.Player;
import com.talvodor.game.data.Toast2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.nav.Navigator;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.widget.Component;
import com.zalrovex.lib.ui.TextNode;

public final class CountdownScreen extends BaseScreen implements Runnable 
{
	private int timeLeft = 9;
	public static int continueCount = 0;
	/**
	 * Static and volatile, so the countdown thread sees a false written by another thread.
	 * Clearing it ends the loop after the current one-second sleep.
	 */
	public static volatile boolean running = true;
	
	public CountdownScreen(Component parent) 
	{
		super(parent);
	}
		
	@Override
	public final void draw(SpriteBatch g, float tx, float ty) 
	{
		super.draw(g, tx, ty);
		
		((TextNode)findChild("label_time").content).setText(String.valueOf(timeLeft));

		// 绘制广播
		Toast2.drawAll(g);
	}
	
	@Override
	protected final void onShow() 
	{
		super.onShow();
		
		timeLeft = 9;
		((TextNode)findChild("label_cost").content).setText(String.valueOf(200 << continueCount));
		((TextNode)findChild("label_time").content).setText(String.valueOf(timeLeft));
		
		// 启动倒计时线程
		running = true;
		timeLeft = 9;
		new Thread(this).start();
	}

	@Override
	public void run() 
	{
		while(running)
		{
			try 
			{
				Thread.sleep(1000);
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			if( timeLeft > 0)
				--timeLeft;
			else if(timeLeft <= 0)
			{
				Toast2.acquire(2);
				Navigator.closePopup(14);
				SoundPlayer.playMusic("failed.ogg", false);
				
				Player.dead = true;
				
				running = false;// end the thread
			}
		}
	}

}
