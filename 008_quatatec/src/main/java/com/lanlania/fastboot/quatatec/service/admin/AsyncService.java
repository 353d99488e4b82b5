package com.lanlania.fastboot.quatatec.service.admin;

import java.util.Date;

/**
 * @Description 异步
 **/
public interface AsyncService {

    /**
     * 店铺装修的修改数据备份
     */
    void insertIndexSubjectLog(Integer merchantId, Integer moduleType, String json, String loginUser, Date date);
}
