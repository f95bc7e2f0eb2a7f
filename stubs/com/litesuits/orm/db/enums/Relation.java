/*
 * Stand-in for LiteOrm (com.litesuits.orm.db.enums), written for this app.
 */
package com.litesuits.orm.db.enums;

/**
 * 实体间的关系.
 */
public enum Relation {
    /** 一个 List 字段里的子实体, 各存在自己的表中, 并与父行关联 */
    OneToMany
}
