package com.b.a.gameplay;

import aurelienribon.tweenengine.k;

/**
 * Tween callback run when the horizontal scroll ends.
 */
final class HorizontalScrollEnd implements k 
{
	final PageCarousel carousel;
	
	HorizontalScrollEnd(PageCarousel pageCarousel)
	{
		carousel = pageCarousel;
	}

	/**
	 * Marks the horizontal scroll as finished and forgets the tween.
	 */
	@Override
	public void a()
	{
		carousel.dragging = false;
		carousel.scrollTween = null;
	}
}
