/*
 * Serves a paged list of goods for the external API. The request is turned into a query model,
 * PageHelper is armed with the page number and size, the SKU mapper query runs, and the resulting
 * list is wrapped in a PageInfo that carries the page totals.
 */
package com.lanlania.fastboot.quatatec.service.api;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.api.dto.ApiGetGoodsDTO;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsModel;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsRequestVO;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsResponseVO;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ApiGoodsServiceImpl implements ApiGoodsService {

    private static final Logger log = LoggerFactory.getLogger(ApiGoodsServiceImpl.class);

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;

    @Override
    public PageInfo<ApiGetGoodsResponseVO> queryGoodsList(ApiGetGoodsRequestVO requestVO) {
        ApiGetGoodsModel apiGetGoodsModel = new ApiGetGoodsDTO().convert(requestVO);
        // PageHelper pages only the next query run on this thread, so this call must stay directly
        // before the mapper call; page 2 with size 10 asks for rows 11 to 20.
        PageHelper.startPage(requestVO.getPageNum(), requestVO.getPageSize());
        List<ApiGetGoodsResponseVO> apiGetGoodsResponseVOS = goodsSkuDetailMapper.apiSkusWithGood(apiGetGoodsModel);
        PageInfo<ApiGetGoodsResponseVO> goodsPageInfo = new PageInfo<>(apiGetGoodsResponseVOS);
        return goodsPageInfo;
    }
}
