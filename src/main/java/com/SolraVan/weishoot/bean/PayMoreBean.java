/*
 * Built through setters only, from a MoreBean holding auth_nickname and a PayBean holding num and
 * pay_type, all Strings. With no getters, the values can leave the object only through reflection,
 * such as a JSON serializer reading the fields.
 */
package com.SolraVan.weishoot.bean;

public class PayMoreBean {
    private MoreBean more;
    private PayBean pay;

    public void setMore(MoreBean more) {
        this.more = more;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    public static class MoreBean {
        private String auth_nickname;

        public void setAuth_nickname(String auth_nickname) {
            this.auth_nickname = auth_nickname;
        }
    }

    public static class PayBean {
        private String num;
        private String pay_type;

        public void setNum(String num) {
            this.num = num;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }
    }
}
