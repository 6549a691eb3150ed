/*
 * Stand-in for the UC game SDK's UCOrientation: the screen orientation of the SDK's own UI.
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
