/*
 * Stand-in for the UC game SDK's event receiver (cn.uc.gamesdk.even.SDKEventReceiver): the game
 * subclasses it and marks its handlers with @Subscribe; the SDK stand-in calls them.
 */
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
