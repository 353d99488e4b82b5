/*
 * Declares the paged goods query: one request VO goes in and a PageHelper PageInfo of goods
 * response VOs comes back.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsResponseVO;

public interface ApiGoodsService {

    PageInfo<ApiGetGoodsResponseVO> queryGoodsList(ApiGetGoodsRequestVO requestVO);
}
