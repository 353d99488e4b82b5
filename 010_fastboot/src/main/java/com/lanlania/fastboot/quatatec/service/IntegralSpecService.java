/*
 * Declares create, update, delete and per-goods listing of IntegralSpec records.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralSpec;

import java.util.List;

public interface IntegralSpecService {


    IntegralSpec add(IntegralSpec integralSpec);

    /**
     * The add method returns the IntegralSpec, while update and delete return only an int.
     */
    int update(IntegralSpec integralSpec);


    int delete(Integer id);

    List<IntegralSpec> getList(Integer goodsId);
}
