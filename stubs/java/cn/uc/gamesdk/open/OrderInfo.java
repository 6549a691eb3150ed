/*
 * Stand-in for the UC game SDK's OrderInfo: what the pay events carry, the order's cpOrderId.
 */
package cn.uc.gamesdk.open;

public class OrderInfo {
    private final String cpOrderId;

    public OrderInfo(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
