/*
 * Builds the MyBatis XML script for insertList once per mapped statement. The script has a guard
 * against an empty list, the entity's column list, and one VALUES tuple per record in which each
 * null property becomes DEFAULT. MapperTemplate calls the method whose name matches the mapper
 * method.
 */
package com.lanlania.fastboot.core.orm;

import org.apache.ibatis.mapping.MappedStatement;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.mapperhelper.MapperTemplate;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

/**
 * {@link InsertListMapper#insertList} 的 SQL：INSERT INTO 表 (列...) VALUES (...), (...)，每行中值为 null 的列写 DEFAULT。
 */
public class InsertListProvider extends MapperTemplate {

    public InsertListProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String insertList(MappedStatement ms) {
        final Class<?> entityClass = getEntityClass(ms);
        StringBuilder sql = new StringBuilder();
        // The bind runs the check at execution time and fails with the statement id in the message
        // when the list is null or empty, so no malformed INSERT is sent.
        sql.append("<bind name=\"listNotEmptyCheck\" value=\"@tk.mybatis.mapper.util.OGNL@notEmptyCollectionCheck(list, '")
                .append(ms.getId()).append(" 方法参数为空')\"/>");
        // The table name is resolved from the first record, so all records go to that one table.
        sql.append(SqlHelper.insertIntoTable(entityClass, tableName(entityClass), "list[0]"));
        // Lists all insertable non-id columns. The loop below uses the same filter, so each tuple
        // has exactly as many values as there are columns.
        sql.append(SqlHelper.insertColumns(entityClass, true, false, false));
        sql.append(" VALUES ");
        sql.append("<foreach collection=\"list\" item=\"record\" separator=\",\" >");
        sql.append("<trim prefix=\"(\" suffix=\")\" suffixOverrides=\",\">");
        for (EntityColumn column : EntityHelper.getColumns(entityClass)) {
            if (!column.isId() && column.isInsertable()) {
                // Example: with columns name and valid, a record with name set and valid null
                // yields (the name placeholder, DEFAULT).
                sql.append("<choose><when test=\"record.").append(column.getProperty()).append(" != null\">")
                        .append(column.getColumnHolder("record")).append("</when><otherwise>DEFAULT</otherwise></choose>,");
            }
        }
        sql.append("</trim>");
        sql.append("</foreach>");
        // Marks the primary-key properties as key properties, so generated keys are written back
        // into each record.
        EntityHelper.setKeyProperties(EntityHelper.getPKColumns(entityClass), ms);
        return sql.toString();
    }
}
