package com.b.a.gameplay;

/**
 * Gets the 0-based current page after layout or a release. It may be called more than once with
 * the same index.
 */
public interface PageChangeListener
{
	/**
	 * 当滑动过程中发生了页面跳变时，调用此方法
	 * @param index	第一页的index为0
	 */
	public void onPageSelected(int index);
}
