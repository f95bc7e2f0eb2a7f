/*
 * Gson target for the banner reply; its private fields are filled by name from the JSON and read
 * through getters. getData().getBannerData() gives the banners, each with an image, an optional
 * link and a title.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 轮播图回复(supply/getBannerList): data.bannerData 是轮播图列表.
 */
public class BuyBannerResponse extends NCHResponse {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerDataBean> bannerData;

        public List<BannerDataBean> getBannerData() {
            return bannerData;
        }

        public static class BannerDataBean {
            private String imgurl;
            /** 点击打开的网页, 为空时不可点 */
            private String url;
            private String title;

            public String getImgurl() {
                return imgurl;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
