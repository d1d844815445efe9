/*
 * On each page change, copies the new carousel page index into MissionSelectScreen's static
 * missionIndex and chapter, and resets difficulty to 1.
 */
package com.b.a.gameplay;

final class MissionPageListener implements PageChangeListener
{
	final MissionSelectScreen screen;

	MissionPageListener(MissionSelectScreen panel)
	{
		screen = panel;
	}

	@Override
	public void onPageSelected(int newIndex) 
	{				
		MissionSelectScreen.missionIndex = newIndex;
		MissionSelectScreen.chapter = newIndex;
		MissionSelectScreen.difficulty = 1;
	}
}
