/*
 * Stand-in for the UC game SDK's AliLackActivityException: a call was made with no activity.
 */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("no activity");
    }
}
