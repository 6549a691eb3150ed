/*
 * Stand-in for the UC game SDK's OrderInfo: the object the pay events carry. DwUnionPlats reads
 * nothing from it.
 */
package cn.uc.gamesdk.open;

public class OrderInfo {
}
