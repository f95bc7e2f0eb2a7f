/*
 * Plain holder of price_ fields; it is not a response, extends nothing and is not Serializable.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

public class PriceBean {
    public String price_content;
    public String price_is_taxes;
    public List<String> price_imgurl;
    public String price_priceid;
    public String price_price;
    public String price_unit;
    public String price_count;
}
