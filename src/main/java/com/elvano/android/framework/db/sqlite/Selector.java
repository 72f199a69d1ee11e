/*
 * Builds a single-table SELECT from one optional where condition, one optional sort column and a
 * limit. toSql emits one ? placeholder and getArgs the matching value, so both must be read from
 * the same state. A later where or orderBy call replaces the earlier one.
 */
package com.elvano.android.framework.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询条件: 表 (实体类), 一个 where 条件 (值作为参数), 排序.
 */
public class Selector {

    private final Class<?> entityType;
    private String whereColumn;
    private String whereOp;
    private Object whereValue;
    private String orderColumn;
    private boolean orderDesc;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Column and operator go into the SQL text as given; only the value is bound as a parameter.
     */
    public Selector where(String column, String op, Object value) {
        this.whereColumn = column;
        this.whereOp = op;
        this.whereValue = value;
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        this.orderColumn = column;
        this.orderDesc = desc;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * SELECT * FROM table [WHERE col op ?] [ORDER BY col [DESC]] [LIMIT n]
     */
    public String toSql(String table, int limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (whereColumn != null) {
            sql.append(" WHERE ").append(whereColumn).append(' ').append(whereOp).append(" ?");
        }
        if (orderColumn != null) {
            sql.append(" ORDER BY ").append(orderColumn).append(orderDesc ? " DESC" : "");
        }
        // Zero or negative means no LIMIT clause; DbUtils.findFirst passes 1.
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<String>();
        if (whereColumn != null) {
            // Booleans become 1 or 0, matching how DbUtils stores them. Other values go through
            // String.valueOf, so a null value is sent as the text "null".
            Object value = whereValue instanceof Boolean ? (((Boolean) whereValue) ? 1 : 0) : whereValue;
            args.add(String.valueOf(value));
        }
        return args.toArray(new String[0]);
    }
}
