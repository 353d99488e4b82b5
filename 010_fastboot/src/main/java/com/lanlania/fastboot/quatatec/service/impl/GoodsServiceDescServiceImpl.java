/*
 * Saves, fetches and lists a merchant's goods service descriptions through
 * GoodsServiceDescPOMapper, stamping timestamps and a valid flag on the way in. A record with no
 * id is inserted as new and valid, and one with an id is updated in place. The list returns only
 * one merchant's valid rows, newest change first, paged by PageHelper.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.newmapper.GoodsServiceDescPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO;
import com.lanlania.fastboot.quatatec.po.GoodsServiceDescPOExample;
import com.lanlania.fastboot.quatatec.service.GoodsServiceDescService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description: 商品服务说明
 */
@Service
public class GoodsServiceDescServiceImpl implements GoodsServiceDescService {

    private static final Logger log = LoggerFactory.getLogger(GoodsServiceDescServiceImpl.class);

    private Integer id;

    @Resource
    private GoodsServiceDescPOMapper goodsServiceDescPOMapper;


    /**
     * @Description: 新增/编辑商品服务说明
     * @param: [goodsServiceDescPO]
     * @return: com.lanlania.fastboot.quatatec.utils.response.ResponseData
     */
    @Override
    public ResponseData addOrUpdateGoodsServiceDesc(GoodsServiceDescPO goodsServiceDescPO) {

        log.info("GoodsServiceDescServiceImpl_addGoodsServiceDesc:{}", JSON.toJSONString(goodsServiceDescPO));

        // A null id is the only sign of a new record; any non-null id takes the update branch,
        // even if no row has that key.
        if (goodsServiceDescPO.getId() == null){
            goodsServiceDescPO.setGmtCreate(new Date());
            goodsServiceDescPO.setValid(true);
            // Creation and modification times come from two separate Date calls, so they can
            // differ by a few milliseconds.
            goodsServiceDescPO.setGmtModified(new Date());
            goodsServiceDescPOMapper.insert(goodsServiceDescPO);
        }else{
            goodsServiceDescPO.setGmtModified(new Date());
            // A selective update writes only non-null fields, so a caller can send the id plus
            // just the changed fields; gmtCreate and valid keep their stored values unless sent.
            goodsServiceDescPOMapper.updateByPrimaryKeySelective(goodsServiceDescPO);
        }

        // Returns an empty response whatever the insert or update affected.
        return new ResponseData<>();
    }

    /**
     * @Description: 商品服务说明详情
     * @param: [id]
     * @return: com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO
     */
    @Override
    public GoodsServiceDescPO getGoodsServiceDesc(Integer id) {
        this.id = id;
        GoodsServiceDescPO goodsServiceDescPO = goodsServiceDescPOMapper.selectByPrimaryKey(id);
        log.info("GoodsServiceDescServiceImpl_getGoodsServiceDesc:{}", JSON.toJSONString(goodsServiceDescPO));
        return goodsServiceDescPO;
    }


    /**
     * @Description: 商品服务说明列表
     * @param: [merchantId, page, pageSize]
     * @return: com.github.pagehelper.PageInfo<com.lanlania.fastboot.quatatec.po.GoodsServiceDescPO>
     */
    @Override
    public PageInfo<GoodsServiceDescPO> getGoodsServiceDescList(Integer merchantId, Integer page, Integer pageSize) {
        GoodsServiceDescPOExample goodsServiceDescPOExample = new GoodsServiceDescPOExample();
        // PageHelper applies paging to the next query run on this thread, so startPage must stay
        // just before selectByExample with no other query between them; building the criteria runs
        // no query.
        PageHelper.startPage(page, pageSize);
        goodsServiceDescPOExample.createCriteria().andMerchantIdEqualTo(merchantId).andValidEqualTo(true);
        goodsServiceDescPOExample.setOrderByClause("gmt_modified desc");
        List<GoodsServiceDescPO> goodsServiceDescPOList = goodsServiceDescPOMapper.selectByExample(goodsServiceDescPOExample);
        // PageInfo reads the paged list to expose totals: page 2 of size 10 over 25 matching rows
        // holds rows 11 to 20 and reports a total of 25.
        PageInfo<GoodsServiceDescPO> pageInfo = new PageInfo<GoodsServiceDescPO>(goodsServiceDescPOList);
        log.info("GoodsServiceDescServiceImpl_getGoodsServiceDescList:{}", pageInfo);
        return pageInfo;
    }

}
