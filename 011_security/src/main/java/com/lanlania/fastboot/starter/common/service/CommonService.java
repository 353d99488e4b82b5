/*
 * Gives single-table services a full set of CRUD signatures whose defaults all throw the exception
 * built by notImplementException. An implementation overrides only what it supports, and callers
 * find out at run time which operations are absent.
 */
package com.lanlania.fastboot.starter.common.service;

import java.util.List;

/**
 * 单表业务的通用操作。实现类只覆盖它支持的操作，其余调用抛出 notImplementException。
 *
 * @param <T> 实体类型
 */
public interface CommonService<T> {

    default T add(T object) {
        throw notImplementException("add");
    }

    default List<T> add(List<T> objectList) {
        throw notImplementException("add list");
    }

    /**
     * @return 更新的行数
     */
    default int update(T updateObject) {
        throw notImplementException("update");
    }

    /**
     * @return 删除的行数
     */
    default int delete(Integer id) {
        throw notImplementException("delete");
    }

    /**
     * delete(Integer) and delete(Integer[]) both accept a null literal, so a bare delete(null)
     * does not compile and the argument must be cast. The same holds for the two findById
     * overloads.
     */
    default int delete(Integer[] idArr) {
        throw notImplementException("delete array");
    }

    /**
     * 在条件范围内按 id 删除
     */
    default int delete(Integer id, T condition) {
        throw notImplementException("delete with condition");
    }

    default T findById(Integer id) {
        throw notImplementException("find by id");
    }

    /**
     * 按业务编号查找（如订单号）
     */
    default T findById(String id) {
        throw notImplementException("find by no");
    }

    default List<T> findByCondition(T condition) {
        throw notImplementException("find by condition");
    }

    default T findOneByCondition(T condition) {
        throw notImplementException("find one by condition");
    }

    /**
     * 未实现的操作
     */
    default UnsupportedOperationException notImplementException(String operation) {
        // getClass() gives the runtime implementation class, so calling add on
        // RichTextCommonServiceImpl reports that class name followed by "does not implement add".
        // findById(String) reports "find by no". The exception is returned rather than thrown so
        // that each default method can throw it.
        return new UnsupportedOperationException(getClass().getName() + " does not implement " + operation);
    }
}
