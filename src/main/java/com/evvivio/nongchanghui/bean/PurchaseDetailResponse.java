/*
 * Detail response for one purchase whose DataBean mixes int fields, such as uid, purchaseid and
 * collect_status, with String ones. Both classes are Serializable and override toString for
 * readable output.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class PurchaseDetailResponse extends NCHResponse implements Serializable {

    public String code;
    public DataBean data;
    public String msg;

    @Override
    public String toString() {
        // Uses DataBean.toString for data; with code "0", msg "ok" and data null, it returns
        // PurchaseDetailResponse{code='0', data=null, msg='ok'}.
        return "PurchaseDetailResponse{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean implements Serializable{

        /**
         * Typed Object, so it holds whatever value was assigned and prints through that value's
         * own toString.
         */
        public Object goodsimg;
        public int user_accred;
        public int uid;
        public int purchaseid;
        public String goodsname;
        public String imgurl;
        public String nickname;
        public String count;
        public String unit;
        public String rule;
        public String address;
        public int collect_status;
        public String starttime;
        public String endtime;
        public String validday;
        public String other_content;
        public String goodsid;
        public String is_supply;
        public String companyname;
        public int company_accred;
        public String ruleIds;
        public String pricemin;
        public String pricemax;
        /**
         * An int, so it reads 0 when unset, like collect_status.
         */
        public int collect_id;
        public int left_time;

        @Override
        public String toString() {
            // Lists only some fields, so validday, goodsid, is_supply, ruleIds, pricemin, pricemax
            // and collect_id never appear in the output; null strings print as 'null' inside
            // quotes, for example nickname='null'.
            return "DataBean{" +
                    "address='" + address + '\'' +
                    ", collect_status=" + collect_status +
                    ", company_accred=" + company_accred +
                    ", companyname='" + companyname + '\'' +
                    ", count='" + count + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", goodsimg=" + goodsimg +
                    ", goodsname='" + goodsname + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    ", left_time=" + left_time +
                    ", nickname='" + nickname + '\'' +
                    ", other_content='" + other_content + '\'' +
                    ", purchaseid=" + purchaseid +
                    ", rule='" + rule + '\'' +
                    ", starttime='" + starttime + '\'' +
                    ", uid=" + uid +
                    ", unit='" + unit + '\'' +
                    ", user_accred=" + user_accred +
                    '}';
        }
    }
}
