/*
 * Reply whose data is a list of DataBean entries. Each entry is a LiteOrm row with an
 * auto-increment mid key and a one-to-many son list of CityNameBean.
 */
package com.evvivio.nongchanghui.bean;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryNameBean extends NCHResponse implements Serializable {
    public String code;
    public String msg;

    public List<DataBean> data;

    @Table("CountryNameBeanDataBean")
    public static class DataBean implements Serializable {

        public String id;
        public String name;
        public String pid;
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private int mid;
        /**
         * Children here hold their own XianNameBean lists, so the entries nest three levels deep:
         * DataBean, then CityNameBean, then XianNameBean.
         */
        @Mapping(Relation.OneToMany)
        public ArrayList<CityNameBean> son;
    }
}
