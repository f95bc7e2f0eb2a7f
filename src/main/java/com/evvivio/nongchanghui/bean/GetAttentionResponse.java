/*
 * Parsed reply carrying the goods category tree as nested lists: each DataBean holds SonBean
 * children, and each SonBean holds SonBeanOne leaves. All three levels are Serializable and carry
 * a selected flag, so a picking screen can mark choices at any depth and pass the picked beans on.
 * Gson leaves selected false when the JSON has no such key.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品类树回复(goods/getGoodsInfo): 一级品类 DataBean, 二级 SonBean, 三级 SonBeanOne.
 */
public class GetAttentionResponse extends NCHResponse {

    private String code;
    private String msg;
    /**
     * Top-level categories in server order; null when the reply carries no data key.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一级品类. Serializable because the screens pass picked categories in Intent extras.
     */
    public static class DataBean implements Serializable {
        /**
         * Java serialization of a DataBean also writes its son list, which only works because
         * SonBean and SonBeanOne implement Serializable too. Removing that from a nested class
         * makes writing the parent throw NotSerializableException.
         */
        private String goodsid;
        private String goodsname;
        /** 品类图标 URL */
        private String icon;
        /** 品类说明 */
        private String content;
        /** 二级品类, 没有时为 null */
        private List<SonBean> son;
        /** 选中状态, 只在本地用 */
        private boolean selected;

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        /**
         * The name, icon and son setters let local code build or rename a DataBean, not just read
         * a parsed one.
         */
        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the list held by this bean, not a copy, so edits made through it change this
         * bean.
         */
        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Marks this top-level category only. Children keep their own flags, so selecting a whole
         * branch means walking son and setting each child.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * 二级品类.
         */
        public static class SonBean implements Serializable {
            private String goodsid;
            private String goodsname;
            /** 三级品类, 没有时为 null */
            private List<SonBeanOne> son;
            /** 选中状态, 只在本地用 */
            private boolean selected;

            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            /**
             * Returns the bean's own list, so any change made to it is seen by every holder of
             * this SonBean.
             */
            public List<SonBeanOne> getSon() {
                return son;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Like the parent flag, this does not cascade to the SonBeanOne leaves or up to the
             * DataBean.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * 三级品类.
             */
            public static class SonBeanOne implements Serializable {
                private String goodsid;
                private String goodsname;
                /** 选中状态, 只在本地用 */
                private boolean selected;

                public String getGoodsid() {
                    return goodsid;
                }

                /**
                 * Leaves also have id and name setters, so a picker can build a leaf by hand.
                 */
                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
