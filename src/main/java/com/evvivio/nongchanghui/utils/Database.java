/*
 * Holds a lazily created, process-wide wrapper around one LiteOrm instance opened on
 * nongchanghui.db with the application context. getInstance is synchronized so concurrent first
 * calls still build only one instance, and save, query and deleteAll pass straight through to
 * LiteOrm.
 */
package com.evvivio.nongchanghui.utils;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;

/**
 * 本地数据库（地区数据等），单例，基于 LiteOrm
 */
public class Database {

    private static final String DB_NAME = "nongchanghui.db";
    private static Database instance;
    private final LiteOrm liteOrm;

    private Database() {
        liteOrm = LiteOrm.newSingleInstance(SoftApplication.softApplication, DB_NAME);
    }

    public static synchronized Database getInstance() {
        if (instance == null) {
            instance = new Database();
        }
        return instance;
    }

    /**
     * 保存一个对象（连同它映射的子对象），返回 LiteOrm 的结果
     */
    public long save(Object entity) {
        return liteOrm.save(entity);
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return liteOrm.query(claxx);
    }

    public <T> int deleteAll(Class<T> claxx) {
        return liteOrm.deleteAll(claxx);
    }
}
