package com.b.a.gameplay;

import com.game.entities.Player;

/**
 * Listens for hero page changes in the carousel.
 * Updates Player.heroIndex to match the selected hero.
 */
final class HeroSelectListener implements PageChangeListener
{
	final HeroScreen owner;
	
	HeroSelectListener(HeroScreen screen)
	{
		owner = screen;
	}

	@Override
	public void onPageSelected(int index)
	{
		// Update both the screen's selectedHero counter
		// and the Player's active hero index.
		owner.selectedHero = index;
		Player.heroIndex = index;
		owner.refreshLabels();
	}
}
