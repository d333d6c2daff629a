/*
 * Holds five order fields; only the product order id can be read back, and toString prints them
 * all.
 */
package com.quickgame.android.sdk.bean;

/**
 * Stand-in for QuickGame's order bean: keeps what is set and prints it.
 */
public class QGOrderInfo {

    private String orderSubject;
    private String productOrderId;
    private String goodsId;
    private double amount;
    private String extrasParams;

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    @Override
    public String toString() {
        return "QGOrderInfo{orderSubject=" + orderSubject + ", productOrderId=" + productOrderId + ", goodsId="
                + goodsId + ", amount=" + amount + ", extrasParams=" + extrasParams + "}";
    }
}
