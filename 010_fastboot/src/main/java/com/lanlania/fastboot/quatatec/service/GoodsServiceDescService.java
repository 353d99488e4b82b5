package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

/**
 * All methods are abstract. The list returns a raw PageInfo, so its element type is unchecked, and
 * pageIndex and pageSize go straight to the implementation.
 */
public interface GoodsServiceDescService {

    /**
     * 根据ID进行判断 是新增服务描述模板 还是 编辑服务描述模板
     * @param goodsServiceDescPO
     * @return
     */
    ResponseData addOrUpdateGoodsServiceDesc(GoodsServiceDescPO goodsServiceDescPO);

    /**
     * 获取服务描述模板
     * @param id
     * @return
     */
    GoodsServiceDescPO getGoodsServiceDesc(Integer id);

    /**
     * 获取服务描述模板列表
     * @param merchantId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    PageInfo getGoodsServiceDescList(Integer merchantId, Integer pageIndex, Integer pageSize);
}
