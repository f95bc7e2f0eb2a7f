/*
 * Stand-in for LiteOrm (com.litesuits.orm.db.enums), written for this app.
 */
package com.litesuits.orm.db.enums;

/**
 * 主键的取值方式.
 */
public enum AssignType {
    /** 保存时由数据库自增生成, 写回字段 (int/long) */
    AUTO_INCREMENT
}
