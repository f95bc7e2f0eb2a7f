package com.evvivio.nongchanghui.bean;

import java.util.List;

/**
 * 品类规格回复(goods/getGoodsRuleInfo): 规格组 DataBean, 每组的可选项 SonBean.
 */
public class GetgoodsRuleInfoBean extends NCHResponse {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /** 规格组名 */
        public String name;
        /** "1" 必选, "0" 可选 */
        public String is_checked;
        public List<SonBean> son;

        /**
         * 一个规格项. Picked items travel between screens as a Gson list.
         */
        public static class SonBean {
            /** 规格项 id */
            public String rid;
            public String name;
            /** 选中状态, 只在本地用 */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
