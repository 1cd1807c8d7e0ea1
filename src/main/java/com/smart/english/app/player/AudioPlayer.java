/*
 * Declares an empty class that holds no fields or methods.
 */
package com.smart.english.app.player;

public class AudioPlayer {
}
