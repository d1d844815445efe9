/*
 * Scrolling pager that wraps each child in a one-cell GridPage and moves through them horizontally
 * or vertically. Pages are drawn a third of its size apart, each scaled by its distance from the
 * centre. layoutPages must run after the children are added and before draw. hit records a press
 * on the current page, onDrag adds to dragDelta, and onRelease either passes the release to the
 * pressed child or snaps to a page with a Tween on this component. That tween's getPosition and
 * setPosition read and write scrollPosition.
 */
package com.b.a.gameplay;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.widget.Component;

public final class PageCarousel extends Component {
	short currentIndex;
	GridPage[] pages;

	PageChangeListener pageListener;

	short offsetX, offsetY;

	float lastTouchX;
	float lastTouchY;

	/**
	 * The constructor sets this to 1.2. A neighbour page sits width/3 from the centre, so it draws
	 * at 1 - (1/3) * 1.2 = 0.6 scale.
	 */
	float scaleFactor = 1.0f;

	float scrollPosition;
	boolean dragging = false;
	boolean wrapped = false;

	/**
	 * A short, so each scaled onDrag step is narrowed and fractions of a pixel are dropped. Reset
	 * to 0 on every release.
	 */
	short dragDelta;
	Tween scrollTween;
	// 1: horizontal, 2: vertical
	byte direction;

	public PageCarousel(byte direction) {
		super(null);
		setTouchable(true);

		this.direction = direction;

		scaleFactor = 1.2f;
	}

	private void notifyPageChanged() {
		if (pageListener != null)
			pageListener.onPageSelected(currentIndex);
	}

	@Override
	public final void draw(SpriteBatch g, float tx, float ty) {
		GameGlobals.beginClip(g, tx, ty, width, height);

		// render the pages around the current one, scaled by their distance
		// to the centre
		switch (direction) {
		case 1: // horizontal
			// Four slots, from two pages before the current one to one after. At rest
			// scrollPosition is -currentIndex*width/3, so the current page's centre lands at
			// width/2 with scale 1. Low indexes wrap with floorMod and high ones subtract the page
			// count: with 9 pages and currentIndex 0, slots -2 and -1 draw pages 7 and 8.
			for (int i = currentIndex - 2; i < currentIndex + 2; ++i) {
				if (i < 0)// 负数索引
				{
					((Component) pages[Math.floorMod(i, pages.length)].children.get(0))
							.setScale(width / 6, height / 2,
									1.0f
											- Math.abs(
													(width) / 2
															- (scrollPosition + dragDelta + (i + 1) * width
																	/ 3 + width / 6))
													/ (width) * scaleFactor,
									1.0f
											- Math.abs(
													(width) / 2
															- (scrollPosition + dragDelta + (i + 1) * width
																	/ 3 + width / 6))
													/ (width) * scaleFactor);
					pages[Math.floorMod(i, pages.length)].draw(g, scrollPosition + tx
							+ dragDelta + (i + 1) * width / 3, offsetY + ty);
				} else if (i < pages.length) {
					((Component) pages[i].children.get(0)).setScale(
							width / 6,
							height / 2,
							1.0f
									- Math.abs(
											(width) / 2
													- (scrollPosition + dragDelta + (i + 1) * width
															/ 3 + width / 6))
											/ (width) * scaleFactor,
							1.0f
									- Math.abs(
											(width) / 2
													- (scrollPosition + dragDelta + (i + 1) * width
															/ 3 + width / 6))
											/ (width) * scaleFactor);
					pages[i].draw(g, scrollPosition + tx + dragDelta + (i + 1)
							* width / 3, offsetY + ty);
				} else// 数组越界
				{
					((Component) pages[i - pages.length].children.get(0))
							.setScale(width / 6, height / 2,
									1.0f
											- Math.abs(
													(width) / 2
															- (scrollPosition + dragDelta + (i + 1) * width
																	/ 3 + width / 6))
													/ (width) * scaleFactor,
									1.0f
											- Math.abs(
													(width) / 2
															- (scrollPosition + dragDelta + (i + 1) * width
																	/ 3 + width / 6))
													/ (width) * scaleFactor);
					pages[i - pages.length].draw(g, scrollPosition + tx
							+ dragDelta + (i + 1) * width / 3, offsetY + ty);
				}
			}

			break;

		case 2: // vertical
			// Vertical mode spaces pages height/3 apart but does not wrap, so slots outside
			// 0..pages.length-1 are skipped.
			for (int i = currentIndex - 2; i < currentIndex + 2; ++i) {
				if (i >= 0 && i < pages.length) {
					((Component) pages[i].children.get(0))
							.setScale(width / 2,
									height / 6,
									1.0f
											- Math.abs(
													height / 2
															- (scrollPosition + dragDelta + (i + 1) * height
																	/ 3 + height / 6))
													/ height * scaleFactor,
									1.0f
											- Math.abs(
													height / 2
															- (scrollPosition + dragDelta + (i + 1) * height
																	/ 3 + height / 6))
													/ height * scaleFactor);
					pages[i].draw(g, offsetX + tx,
							scrollPosition + ty + dragDelta + (i + 1) * height / 3);
				}
			}

			break;
		}

		GameGlobals.endClip(g);
	}

	@Override
	public final void getPosition(float[] out) {
		// Position tweens move the scroll, so they start from the settled scroll offset.
		out[0] = out[1] = scrollPosition;
	}

	@Override
	public final void setPosition(float tx, float ty) {
		// Writes only the axis that matches direction, so the tween's other target value is
		// ignored.
		switch (direction) {
		case 1:
			scrollPosition = tx;
			break;

		case 2:
			scrollPosition = ty;
			break;
		}
	}

	@Override
	public final Component hit(float tx, float ty) {
		// Only the page at currentIndex can be pressed. The touch is moved into page space by
		// taking off the carousel's position and the first child's offset.
		capturedChild = pages[currentIndex].hit(tx - x - offsetX, ty - y - offsetY);

		lastTouchX = tx;
		lastTouchY = ty;

		return this;// the carousel itself receives the drags, even over its
					// grid pages
	}

	@Override
	public final void addChild(Component element) {
		children.add(element);
	}

	@Override
	public final boolean onDrag(float tx, float ty) {
		dragging = true;

		switch (direction) {
		case 1:
			// scale the drag distance up
			dragDelta += (tx - lastTouchX) * 1.3f;

			break;

		case 2:
			dragDelta += (ty - lastTouchY) * 1.3f;

			break;
		}

		lastTouchX = tx;
		lastTouchY = ty;

		// a drag of more than 10 pixels cancels the press on the captured
		// child

		if (dragDelta < -10 || dragDelta > 10) {
			if (capturedChild != null) {
				capturedChild.setPressed(false);
				capturedChild = null;
			}
		}

		return true;
	}

	@Override
	public final boolean onRelease(float tx, float ty) {
		// The captured child is kept only while the drag stays within ±10 pixels. A tap therefore
		// goes to the child and leaves the scroll unchanged.
		if (capturedChild != null && capturedChild != this) {
			capturedChild.onRelease(tx, ty);
			capturedChild = null;
			dragDelta = 0;
		} else {
			float finalX = x;
			float finalY = y;
			float duration = 2.0f;

			switch (direction) {
			case 1:
				// A drag past a ninth of the width changes page: with width 900, dragging right
				// more than 100 pixels goes back one page. Horizontal mode wraps at both ends and
				// sets wrapped for the shift below.
				if (dragDelta > width / 9) {
					--currentIndex;

					if (currentIndex < 0) {
						currentIndex = (short) (pages.length - 1);

						notifyPageChanged();
						wrapped = true;
					} else
						notifyPageChanged();
				} else if (dragDelta < -width / 9) {
					++currentIndex;

					if (currentIndex >= pages.length) {
						currentIndex = 0;

						notifyPageChanged();
						wrapped = true;
					} else
						notifyPageChanged();
				}

				scrollPosition += dragDelta;
				dragDelta = 0;

				finalX = -currentIndex * width / 3;
				// After a wrap the strip of pages shifts by its whole length, so the pages in view
				// stay put and the tween goes on one page instead of back across all of them.
				if (wrapped)
					scrollPosition += (scrollPosition > finalX ? -width : width) * pages.length / 3;
				wrapped = false;
				// Duration grows with the distance left. One page, width/3, gives 2.5 * (1/3) / 9,
				// about 0.09 seconds.
				duration = 2.5f * (Math.abs(finalX - scrollPosition)
						/ (float) (width) / 9.0f);
				break;

			case 2:
				// Vertical mode stops at both ends instead of wrapping, and tells the listener
				// only when the index really changed.
				if (dragDelta > height / 9) {
					--currentIndex;

					if (currentIndex < 0) {
						currentIndex = 0;
					} else
						notifyPageChanged();
				} else if (dragDelta < -height / 9) {
					++currentIndex;

					if (currentIndex >= pages.length) {
						currentIndex = (short) (pages.length - 1);
					} else
						notifyPageChanged();
				}

				scrollPosition += dragDelta;
				dragDelta = 0;

				finalY = -currentIndex * height / 3;
				duration = 5.0f * (Math.abs(finalY - scrollPosition)
						/ (float) (height) / 9.0f);
				break;
			}

			final float[] values = new float[] { finalX, finalY, duration };

			// Any running tween is killed first, so only one tween writes scrollPosition at a
			// time.
			if (scrollTween != null) {
				scrollTween.kill();
				scrollTween = null;
			}

			switch (direction) {
			case 1:
				scrollTween = (Tween) ((Tween) ((Tween) Tween.to(this,
						0, values[2]).target(values[0], values[1]))
						.ease(aurelienribon.tweenengine.equations.Quad.OUT))
						.start(GameGlobals.tweenManager);
				scrollTween.setCallback(new HorizontalScrollEnd(this));
				break;

			case 2:
				scrollTween = (Tween) ((Tween) ((Tween) Tween.to(this,
						0, values[2]).target(values[0], values[1]))
						.ease(aurelienribon.tweenengine.equations.Quad.OUT))
						.start(GameGlobals.tweenManager);
				scrollTween.setCallback(new VerticalScrollEnd(this));
				break;
			}
		}

		return true;
	}

	@Override
	public final void onShow() {
		setTouchable(true);
	}

	/**
	 * 调用此方法来重新计算分页器的排布（在所有控件skeleton指定且对象被初始化以后）
	 */
	public final void layoutPages() {
		// currentIndex holds the child count only while the pages are built and is reset to 0
		// below. children.first() needs at least one child.
		currentIndex = (short) children.size;
		offsetX = (short) ((Component) children.first()).x;// 计算相对位移
		offsetY = (short) ((Component) children.first()).y;

		pages = new GridPage[currentIndex];

		switch (direction) {
		case 1:
			dragDelta = 0;
			break;

		case 2:
			dragDelta = 0;
			break;
		}

		for (short i = 0; i < currentIndex; ++i) {
			pages[i] = new GridPage(this);
			pages[i].placeAt((Component) this);
			pages[i]
					.addChild((Component) children.get(i));

			// 初始化每一页的spacing
			GridPage page = pages[i];
			// One-cell grid: each page holds just its one child, which draw scales through
			// children.get(0).
			page.columns = 1;
			page.rows = 1;
			page.template = (Component) page.children.first();
			page.spacingX = 10;
			page.spacingY = 10;

		}

		scrollPosition = 0;
		currentIndex = 0;

		notifyPageChanged();
	}
}
