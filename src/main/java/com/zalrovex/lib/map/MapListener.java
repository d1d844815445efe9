package com.zalrovex.lib.map;

/**
 * Marks the game object that a level is loaded for; it declares no callbacks.
 */
public interface MapListener {
}
