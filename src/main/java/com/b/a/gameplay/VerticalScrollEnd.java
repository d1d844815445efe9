package com.b.a.gameplay;

import aurelienribon.tweenengine.k;

/**
 * Tween callback run when the vertical scroll ends.
 */
final class VerticalScrollEnd implements k 
{
	final PageCarousel carousel;
	
	VerticalScrollEnd(PageCarousel pageCarousel)
	{
		carousel = pageCarousel;
	}

	/**
	 * Marks the vertical scroll as finished and forgets the tween.
	 */
	@Override
	public void a() 
	{
		carousel.dragging = false;
		carousel.scrollTween = null;
	}
}
