/*
 * Installed as MapParser.listener by the GameScreen constructor, and only keeps a reference to
 * that screen.
 */
package com.b.a.gameplay;

import com.zalrovex.lib.map.MapListener;

final class GameListener implements MapListener {
	final GameScreen screen;
	GameListener(GameScreen gameScreen) { screen = gameScreen; }
}
