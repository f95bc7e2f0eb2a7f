/*
 * Holds one selection made of a CountryNameBean.DataBean, a CityNameBean and a XianNameBean, all
 * set by the constructor and kept in public fields; none of the arguments is checked for null.
 */
package com.evvivio.nongchanghui.bean.bus;

import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.XianNameBean;

public class CountrySelectBusBean {
    public CountryNameBean.DataBean countryNameBean;
    public CityNameBean cityNameBean;
    public XianNameBean xianNameBean;

    public CountrySelectBusBean(CountryNameBean.DataBean countryNameBean, CityNameBean cityNameBean, XianNameBean xianNameBean) {
        this.countryNameBean = countryNameBean;
        this.cityNameBean = cityNameBean;
        this.xianNameBean = xianNameBean;
    }
}
