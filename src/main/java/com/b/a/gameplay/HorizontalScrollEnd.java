/*
 * Tween callback for the horizontal scroll: it clears the carousel's dragging flag and drops its
 * scrollTween reference, so the next release starts a fresh tween.
 */
package com.b.a.gameplay;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback run when the horizontal scroll ends.
 */
final class HorizontalScrollEnd implements TweenCallback 
{
	final PageCarousel carousel;
	
	HorizontalScrollEnd(PageCarousel pageCarousel)
	{
		carousel = pageCarousel;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source)
	{
		carousel.dragging = false;
		carousel.scrollTween = null;
	}
}
