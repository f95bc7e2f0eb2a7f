/*
 * LiteOrm table row for one named entry with id and pid strings, holding its XianNameBean children
 * in son. mid is the auto-increment key that the ORM assigns.
 */
package com.evvivio.nongchanghui.bean;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;

@Table("CityNameBean")
public class CityNameBean implements Serializable {
    public String id;
    public String name;
    public String pid;
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int mid;
    /**
     * Mapped one-to-many, so each child in son is stored as its own related row.
     */
    @Mapping(Relation.OneToMany)
    public ArrayList<XianNameBean> son;
}
