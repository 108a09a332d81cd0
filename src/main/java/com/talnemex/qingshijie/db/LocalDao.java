/*
 * Static helpers that read and write LocalInfo rows through the LocalInfoDao of the shared session
 * returned by APP.getDaoInstance(). Nothing is cached here, so every call reaches that session
 * afresh.
 */
package com.talnemex.qingshijie.db;

import com.talnemex.qingshijie.APP;
import com.talnemex.qingshijie.model.LocalInfo;
import com.talnemex.qingshijie.model.LocalInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalDao {

    public static void insertLocal(LocalInfo localInfo) {

        // When the entity's id is null, the database assigns a new row id and the DAO writes it
        // back into the entity.
        APP.getDaoInstance().getLocalInfoDao().insertOrReplace(localInfo); // 如果已经主键已经存在
        // 则更新该记录，否则插入新的记录
    }

    public static void deleteLocal(LocalInfo localInfo) {
        APP.getDaoInstance().getLocalInfoDao().delete(localInfo);
    }

    public static void updateLocal(LocalInfo localInfo) {
        APP.getDaoInstance().getLocalInfoDao().update(localInfo);
    }

    public static void deleteAll() {
        APP.getDaoInstance().getLocalInfoDao().deleteAll();
    }

    /**
     * 根据id查询
     */
    public static LocalInfo queryById(Long id) {
        QueryBuilder<LocalInfo> qb = APP.getDaoInstance().getLocalInfoDao().queryBuilder();
        qb.where(LocalInfoDao.Properties.Id.eq(id));
        // Id maps to the _id primary key, so at most one row can match; no match yields null.
        if (qb.list() != null && qb.list().size() > 0) {
            return qb.list().get(0);
        }
        return null;
    }

}
