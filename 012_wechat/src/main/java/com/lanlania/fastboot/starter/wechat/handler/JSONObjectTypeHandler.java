/*
 * MyBatis handler that stores a fastjson JSONObject as JSON text in a character column and parses
 * it back on read; all three read paths share parse. With includeNullJdbcType, it also applies
 * when a mapping names no JDBC type.
 */
package com.lanlania.fastboot.starter.wechat.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

/**
 * JSONObject 字段与文本列（JSON 字符串）的转换
 */
@MappedTypes(JSONObject.class)
@MappedJdbcTypes(value = {JdbcType.VARCHAR, JdbcType.LONGVARCHAR}, includeNullJdbcType = true)
public class JSONObjectTypeHandler extends BaseTypeHandler<JSONObject> {

    // BaseTypeHandler writes SQL NULL itself, so this method only ever receives non-null objects.
    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, JSONObject parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter.toJSONString());
    }

    @Override
    public JSONObject getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return parse(rs.getString(columnName));
    }

    @Override
    public JSONObject getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return parse(rs.getString(columnIndex));
    }

    @Override
    public JSONObject getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return parse(cs.getString(columnIndex));
    }

    private static JSONObject parse(String value) {
        // Null and empty columns both read as null. Any other text that is not valid JSON makes
        // fastjson throw.
        return value == null || value.isEmpty() ? null : JSON.parseObject(value);
    }
}
