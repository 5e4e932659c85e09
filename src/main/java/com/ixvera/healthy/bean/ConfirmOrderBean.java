/*
 * Models an order confirmation as an order number string plus a nested TestInfoBean that holds a
 * health coin count, a health account price and a total pay price. Both levels are plain mutable
 * holders whose getters and setters pass values through unchanged.
 */
package com.ixvera.healthy.bean;

public class ConfirmOrderBean {

    /**
     * order_no : BBm93GXqPn
     * test_info : {"healthCoin":120,"healthAccountPrice":30,"total_pay_price":970}
     */

    private String order_no;
    /**
     * Stays null until set, so callers must check it before reading the nested amounts.
     */
    private TestInfoBean test_info;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public TestInfoBean getTest_info() {
        return test_info;
    }

    public void setTest_info(TestInfoBean test_info) {
        this.test_info = test_info;
    }

    /**
     * The class is static, so it can be created without an outer ConfirmOrderBean instance.
     */
    public static class TestInfoBean {
        /**
         * healthCoin : 120
         * healthAccountPrice : 30
         * total_pay_price : 970
         */

        private Integer healthCoin;
        private Integer healthAccountPrice;
        /**
         * This is a Double while the other two amounts are Integer, so a fractional total survives
         * but sums across the three mix types.
         */
        private Double total_pay_price;

        public Integer getHealthCoin() {
            return healthCoin;
        }

        public void setHealthCoin(Integer healthCoin) {
            this.healthCoin = healthCoin;
        }

        public Integer getHealthAccountPrice() {
            return healthAccountPrice;
        }

        public void setHealthAccountPrice(Integer healthAccountPrice) {
            this.healthAccountPrice = healthAccountPrice;
        }

        public Double getTotal_pay_price() {
            return total_pay_price;
        }

        public void setTotal_pay_price(Double total_pay_price) {
            this.total_pay_price = total_pay_price;
        }
    }
}
