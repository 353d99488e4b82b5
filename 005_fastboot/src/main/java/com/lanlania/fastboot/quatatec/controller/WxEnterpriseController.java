/*
 * Serves endpoints under /enterprise. One resolves a goods list into stored goods of one merchant.
 * Another records a customer's view of a shared goods link and sends it on as two notifications.
 * Two more are pass-through lookups for an appid and a parameter configuration. The browse flow
 * matches the body's wxAppid to a merchant record, its goodsId to a goods row and the merchant to
 * a company-brand relation, then fills and sends the notifications through browseWrapperService
 * and quatatecInterface. Every failure in that flow is logged, and none reaches the caller.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.dto.SysParamConfigurationDTO;
import com.lanlania.fastboot.quatatec.entity.CompanyBrandRelation;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.WechatMchNew;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.WechatMchNewMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.ViewGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import tk.mybatis.mapper.entity.Example;

/**
 * 企业微信 对接fastboot提供的接口
 * */
@RestController
@RequestMapping("enterprise")
public class WxEnterpriseController {

    private static final Logger log = LoggerFactory.getLogger(WxEnterpriseController.class);


    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Autowired
    private WechatMchNewMapper wechatMchNewMapper;

    @Autowired
    private BrowseWrapperService browseWrapperService;

    @PostMapping("goods")
    public List<Goods> getGoodsList(@RequestBody String jsonObject) {
        // The raw body is parsed as a JSON array of Goods, and only goodsNo values and the first
        // entry's merchantId are used.
        List<Goods> goods = JSON.parseObject(jsonObject, new TypeReference<List<Goods>>() {
        });
        // The first entry's merchantId scopes the whole query, and the merchantIds of later
        // entries are not checked. An empty list or a missing merchantId returns null, not an
        // empty list.
        if(!CollectionUtils.isEmpty(goods)&&!StringUtils.isEmpty(goods.get(0).getMerchantId())){
            log.info("入参:merchantId:[{}],goodsList长度:[{}],goodsList:[{}]",goods.get(0).getMerchantId(),goods.size(),JSON.toJSON(goods));
            Example example = new Example(Goods.class);
            Example.Criteria criteria = example.createCriteria();
            criteria.andEqualTo("merchantId",goods.get(0).getMerchantId());
            criteria.andEqualTo("isDel",false);
            // Returns only stored, non-deleted goods of that merchant whose goodsNo is in the
            // input. For example, input A, B, X with X unknown gives two rows.
            criteria.andIn("goodsNo",goods.stream().map(e->e.getGoodsNo()).collect(Collectors.toList()));
            goods = goodsMapper.selectByExample(example);
            log.info("返参:goodsList:[{}]",JSON.toJSON(goods));
            return goods;
        }else{
            return null;
        }
    }

    @PostMapping("browse")
    public void customerBrowse(@RequestBody String viewGoodsVO){
        log.info("browse分享入参:[{}]",JSON.toJSON(viewGoodsVO));
        try {
            User user = QuatatecSecurityContext.getUser();
            ViewGoodsVO vg = JSON.parseObject(viewGoodsVO, ViewGoodsVO.class);
            //比对appid
            WechatMchNew wm = new WechatMchNew();
            Example example = new Example(WechatMchNew.class);
            example.createCriteria().andEqualTo("appId",vg.getWxAppid());
            // The first merchant record with this appId is used. If none exists, UserException
            // aborts the flow, and the outer handler catches it.
            List<WechatMchNew> wechatMchNews = wechatMchNewMapper.selectByExample(example);
            if (CollectionUtils.isEmpty(wechatMchNews)) {
                log.warn("appid:[{}]", vg.getWxAppid());
                throw new UserException("appid匹配不到数据");
            } else {
                wm = wechatMchNews.get(0);
            }
            // Visitor avatar and nickname are copied from the body's avatarUrl and nickName.
            vg.setVisitorImgs(vg.getAvatarUrl());
            vg.setVisitorNick(vg.getNickName());
            //根据商品id查询商品具体信息
            Goods goods = goodsMapper.selectByPrimaryKey(vg.getGoodsId());
            if (goods == null) {
                log.warn("goodsId:[{}]", vg.getGoodsId());
                throw new UserException("goodsId匹配不到数据");
            }
            vg.setGoodsName(goods.getGoodsName());
            //根据merchantId查询品牌、企业信息
            CompanyBrandRelation companyBrandRelation = new CompanyBrandRelation();
            companyBrandRelation.setMerchantId(wm.getMerchantId());
            // With no relation for the merchant, the browse notification is skipped, but the
            // share-view notification below is still sent.
            companyBrandRelation = companyBrandRelationMapper.selectOne(companyBrandRelation);
            if (companyBrandRelation != null) {
                // sysBrandId takes the relation's merchantId, and sysCompanyId takes its
                // companyId.
                vg.setSysBrandId(companyBrandRelation.getMerchantId());
                vg.setSysCompanyId(companyBrandRelation.getCompanyId());
                // A failure here is logged and does not stop the share-view notification.
                try {
                    browseWrapperService.fillBrowse(vg,user);
                    quatatecInterface.notifyBrowse(vg);
                } catch (Exception e) {
                    log.warn("浏览推送企微失败:msg:[{}]_[{}]", e.getMessage(), e);
                }
            }
            // Built after the first notification, so sysCompanyId is set only when the relation
            // was found. goodsName and goodsId come from the stored goods row, not the body.
            ViewShareGoodsInformRequestVO build = ViewShareGoodsInformRequestVO.builder()
                    .goodsName(goods.getGoodsName())
                    .goodsNo(vg.getGoodsNo())
                    .memberCode(vg.getMemberCode())
                    .staffCode(vg.getStaffCode())
                    .goodsImg(vg.getGoodsImg())
                    .salePrise(vg.getSalePrise())
                    .shareTime(vg.getShareTime())
                    .visitorNick(vg.getNickName())
                    .visitorImgs(vg.getAvatarUrl())
                    .sysStaffId(vg.getSysStaffId())
                    .sysStoreId(vg.getSysStoreId())
                    .goodsId(goods.getId())
                    .sysCompanyId(vg.getSysCompanyId())
                    .build();
            try {
                browseWrapperService.fillBrowse(build,user);
                quatatecInterface.viewShareGoodsInfo(build);
            } catch (Exception e) {
                log.warn("浏览分享链接推送企微失败:msg:[{}]_[{}]", e.getMessage(), e);
            }
        }catch (Exception e){
            // Any failure is only logged, including the UserExceptions above, and the endpoint
            // returns nothing in every case.
            log.warn("推送企微失败:msg:[{}],[{}]", e.getMessage(), e);
        }
    }

    @PostMapping("getAppid")
    public String getAppid(@RequestBody String sysBrandId){
        // The raw body string is forwarded unchanged as the brand id.
        return quatatecInterface.getAppid(sysBrandId);
    }

    @PostMapping("getParamConfiguration")
    public ResponseData<SysParamConfigurationDTO> getParamConfiguration(@RequestHeader("appid") String appid){
        // Delegates with the appid header, and the remote ResponseData is returned as is.
        return quatatecInterface.getParamConfiguration(appid);
    }

}
