/*
 * Holds one role's details and, for a purchase, the good, order, price and first-pay flag as plain
 * properties, with a getter and setter for each and a toString that lists all twelve fields.
 */
package com.velremex.koudai.and.en;

/**
 * Role and purchase data that Unity sends as JSON; fastjson fills it through the setters.
 */
public class Info {

    /**
     * The role fields are Strings even where they hold levels, so "roleLv":"12" is kept as the
     * text 12; a key absent from the JSON leaves its field null, as userId is for the purchase
     * JSON in the tests.
     */
    private String roleId;
    private String roleName;
    private String roleLv;
    private String serverName;
    private String vipLv;
    private String userId;
    /**
     * goodId and productId are separate values: the tests send goodId 10654605 together with
     * productId gg002.
     */
    private String goodId;
    private String goodName;
    private String productId;
    private String orderId;
    /**
     * Primitive, so JSON without price or firstPay leaves 0.0 and false rather than null; the
     * tests send "price":0.99 with "firstPay":true or false.
     */
    private double price;
    private boolean firstPay;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLv() {
        return roleLv;
    }

    public void setRoleLv(String roleLv) {
        this.roleLv = roleLv;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLv() {
        return vipLv;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isFirstPay() {
        return firstPay;
    }

    public void setFirstPay(boolean firstPay) {
        this.firstPay = firstPay;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order, and a null field prints as null, e.g.
        // userId=null for a purchase JSON that carries no userId.
        return "Info{roleId=" + roleId + ", roleName=" + roleName + ", roleLv=" + roleLv + ", serverName="
                + serverName + ", vipLv=" + vipLv + ", userId=" + userId + ", goodId=" + goodId + ", goodName="
                + goodName + ", productId=" + productId + ", orderId=" + orderId + ", price=" + price
                + ", firstPay=" + firstPay + "}";
    }
}
