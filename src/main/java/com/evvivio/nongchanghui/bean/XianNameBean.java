/*
 * Row type for the LiteOrm table named XianNameBean.
 */
package com.evvivio.nongchanghui.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("XianNameBean")    //指定表名
public class XianNameBean extends NCHResponse implements Serializable{

    public String id;
    public String name;
    public String pid;
    /**
     * mid is the auto-increment primary key assigned on insert, separate from the string id field.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)//设置主键自增
    private int mid;
}
