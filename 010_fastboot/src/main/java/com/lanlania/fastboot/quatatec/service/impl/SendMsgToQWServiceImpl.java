/*
 * Turns goods, order and shopping-cart records into GoodsBusinessVO messages and passes them to
 * QuatatecInterface.notifyQw. Each public method converts its input on the caller's thread, which
 * includes a CompanyBrandRelation lookup by merchant id, and then submits the notification to the
 * shared ScheduledThreadPoolExecutor. The caller therefore returns before notifyQw runs, and any
 * failure inside notifyQw happens on a pool thread, not in the caller.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.dto.GoodsBusinessVO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SendMsgToQWServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(SendMsgToQWServiceImpl.class);
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;


    public void sendGoodsMsg(Goods param,String memberCode,int type){
        log.info("通知企微入参:[{}]", JSON.toJSON(param));

        GoodsBusinessVO vo = new GoodsBusinessVO();
        //入参转换
        convertData(vo,param,type);
        // This is set after convertData, so it replaces any memberCode that copyProperties may
        // have copied from the goods.
        vo.setMemberCode(memberCode);


        // The vo is fully built before submission, and the task only reads it.
        scheduledThreadPoolExecutor.execute(() -> {
            quatatecInterface.notifyQw(vo);
        });


    }


    private void convertData(GoodsBusinessVO vo,Goods param,int type){
        // The copy runs first so that the explicit setters below win over any same-named copied
        // properties.
        BeanUtils.copyProperties(param,vo);
        CompanyBrandRelation cbr = new CompanyBrandRelation();
        cbr.setMerchantId(param.getMerchantId());
        cbr = companyBrandRelationMapper.selectOne(cbr);
        vo.setBusinessType(type);
        // The lookup must return a relation: its ids are unboxed directly. The brand id comes from
        // the relation row, not from the goods.
        vo.setSysBrandId(cbr.getMerchantId().longValue());
        vo.setSysCompanyId(cbr.getCompanyId().longValue());
        vo.setGoodsId(param.getId().longValue());
        vo.setGoodsImgs(param.getCoverImg());
        vo.setGoodsName(param.getGoodsName());
        vo.setGoodsNo(param.getGoodsNo());
        vo.setGoodsPrice(param.getSalePrice());

    }



    public void sendOrdersGoodssMsg(Orders param,int type){
        log.info("通知企微入参:[{}]", JSON.toJSON(param));
        // The list is filled before submission, so the task sees every item.
        List<GoodsBusinessVO> vo = new ArrayList();
        //入参转换
        convertOrderItems(vo,param,type);


        scheduledThreadPoolExecutor.execute(() -> {
            // One task sends the items one after another, in list order. An order with no items
            // still submits a task, which sends nothing.
            vo.forEach(e->{
                quatatecInterface.notifyQw(e);
            });
        });

    }


    private void convertOrderItems(List<GoodsBusinessVO> vo,Orders param,int type){
        CompanyBrandRelation cbr = new CompanyBrandRelation();
        cbr.setMerchantId(param.getMerchantId());
        // One lookup per order serves all its items. For example, three items give three VOs that
        // carry the same brand and company ids.
        cbr = companyBrandRelationMapper.selectOne(cbr);
        long merchantId = cbr.getMerchantId();
        long sysCompanyId = cbr.getCompanyId();

        vo.addAll(param.getItems().stream().map(e -> {
            GoodsBusinessVO tem = new GoodsBusinessVO();
            BeanUtils.copyProperties(e,tem);
            tem.setBusinessType(type);
            tem.setSysBrandId(merchantId);
            tem.setSysCompanyId(sysCompanyId);
            // The goods id comes from the item's goodsId, not from its own id.
            tem.setGoodsId(e.getGoodsId().longValue());

            return tem;
        }).collect(Collectors.toList()));

    }



    public void sendShopCartGoodsMsg(ShopCart param,int type){
        log.info("通知企微入参:[{}]", JSON.toJSON(param));

        GoodsBusinessVO vo = new GoodsBusinessVO();
        //入参转换
        convertShopCartData(vo,param,type);

        scheduledThreadPoolExecutor.execute(() -> {
            quatatecInterface.notifyQw(vo);
        });


    }


    private void convertShopCartData(GoodsBusinessVO vo,ShopCart param,int type){
        BeanUtils.copyProperties(param,vo);
        CompanyBrandRelation cbr = new CompanyBrandRelation();
        cbr.setMerchantId(param.getMerchantId());
        cbr = companyBrandRelationMapper.selectOne(cbr);
        vo.setBusinessType(type);
        vo.setSysBrandId(cbr.getMerchantId().longValue());
        vo.setSysCompanyId(cbr.getCompanyId().longValue());
        // The cart's goodsId overrides any id that copyProperties copied.
        vo.setGoodsId(param.getGoodsId().longValue());

    }



}
