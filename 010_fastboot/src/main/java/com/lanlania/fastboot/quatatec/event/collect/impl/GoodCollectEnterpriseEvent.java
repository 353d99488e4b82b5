/*
 * Listens for collect events and, for add or cancel types, turns each collected record into a
 * share-goods operator request and sends it through QuatatecInterface. onApplicationEvent maps the
 * event type to an operator code and stops early for other types. For each CollectPO it then
 * writes the record's favoriteId into the shared CollectEventVO as the goods id before calling
 * build. build combines the merchant's company and brand, the member's service store and guide
 * from a member-info lookup, browse data filled from the user, and the goods number loaded by id.
 * Only requests whose share flag equals BrowseWrapperService.SHARE_FLAG are sent.
 */
package com.lanlania.fastboot.quatatec.event.collect.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.CollectTypeEnum;
import com.lanlania.fastboot.quatatec.enums.enterprise.ShareGoodsOperatorEnum;
import com.lanlania.fastboot.quatatec.event.collect.GoodCollectEvent;
import com.lanlania.fastboot.quatatec.newmapper.CollectPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.CollectPO;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.quatatec.vo.collect.CollectEventVO;
import com.lanlania.fastboot.quatatec.vo.fegin.ShareGoodsOperatorRequestVO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class GoodCollectEnterpriseEvent implements ApplicationListener<GoodCollectEvent> {

    private static final Logger log = LoggerFactory.getLogger(GoodCollectEnterpriseEvent.class);

    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;
    @Resource
    private GoodsPOMapper goodsPOMapper;
    @Autowired
    private BrowseWrapperService browseWrapperService;
    @Resource
    private CollectPOMapper collectPOMapper;

    @Override
    public void onApplicationEvent(GoodCollectEvent goodCollectEvent) {
        Integer type = goodCollectEvent.getType();
        CollectEventVO collectEventVO = goodCollectEvent.getCollectEventVO();
        // Zero is the no-operation marker checked below; if either enum code were 0, that event
        // would be skipped too.
        Integer operator = 0;
        String operatorDesc = null;
        if (CollectTypeEnum.ADD.getCode().equals(type)) {
            log.info("新增收藏事件:{}", JSON.toJSONString(goodCollectEvent));
            operator = ShareGoodsOperatorEnum.COLLECT_ADD.getCode();
            operatorDesc = ShareGoodsOperatorEnum.COLLECT_ADD.getDesc();
        } else if (CollectTypeEnum.DEL.getCode().equals(type)) {
            log.info("取消收藏事件:{}", JSON.toJSONString(goodCollectEvent));
            operator = ShareGoodsOperatorEnum.COLLECT_DEL.getCode();
            operatorDesc = ShareGoodsOperatorEnum.COLLECT_DEL.getDesc();
        } else {
            // Any other type, including null, leaves operator at 0; this description only feeds
            // the log line below.
            operatorDesc = "直接return";
        }

        log.info("收藏事件:{},data:{}", operatorDesc, JSON.toJSONString(goodCollectEvent));

        if (operator == 0) {
            return;
        }

        List<CollectPO> collectPOS = collectEventVO.getCollectPOS();

        for (CollectPO collectPO : collectPOS) {
            String favoriteId = collectPO.getFavoriteId();
            // favoriteId must parse as an integer or Integer.valueOf throws NumberFormatException,
            // and the remaining records are not processed. The VO is changed in place, so after
            // the loop it holds the last record's goods id.
            collectEventVO.setGoodsId(Integer.valueOf(favoriteId));

            ShareGoodsOperatorRequestVO build = build(collectEventVO, operator);

            // Records whose built request does not carry the share flag are logged and skipped,
            // not sent.
            if (BrowseWrapperService.SHARE_FLAG != build.getShareFlag()) {
                log.info("非分享操作不推送商秀shareGoodsRpc/insertShareGoodsOperator.do");
                continue;
            }
            quatatecInterface.insertShareGoodsOperatorUrl(build);
        }
    }

    /**
     * Assembles one request from the VO's member code, merchant id, user and goods id. Each call
     * makes one company-brand lookup, one member-info lookup and one goods query.
     */
    public ShareGoodsOperatorRequestVO build(CollectEventVO collectEventVO, Integer operator) {
        String memberCode = collectEventVO.getMemberCode();
        Integer merchantId = collectEventVO.getMerchantId();
        User user = collectEventVO.getUser();
        Integer goodsId = collectEventVO.getGoodsId();

        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationService.getPOByMerchantId(merchantId);
        ShareGoodsOperatorRequestVO shareGoodsOperatorRequestVO = new ShareGoodsOperatorRequestVO();
        shareGoodsOperatorRequestVO.setOperator(operator);
        shareGoodsOperatorRequestVO.setMemberCode(memberCode);

        JSONObject singleMemberInfoJSON = quatatecInterface.getSingleMemberInfoJSON(memberCode);
        singleMemberInfoJSON.getInteger("openCardGuideId");
        singleMemberInfoJSON.getInteger("openCardStoreId");
        // Both values are later converted with toString, so a member record missing either one
        // causes a NullPointerException.
        Integer serviceStoreId = singleMemberInfoJSON.getInteger("serviceStoreId");
        Integer serviceGuideId = singleMemberInfoJSON.getInteger("serviceGuideId");

        // Loaded so goodsNo can be copied; a goods id with no row leaves goodsPO null, and the
        // getGoodsNo call below then throws.
        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);

        // 所属企业
        shareGoodsOperatorRequestVO.setSysCompanyId(companyBrandRelationPO.getCompanyId().longValue());
        shareGoodsOperatorRequestVO.setSysBrandId(companyBrandRelationPO.getBrandId().longValue());
        shareGoodsOperatorRequestVO.setSysStaffId(serviceGuideId.toString());
        shareGoodsOperatorRequestVO.setSysStoreId(serviceStoreId.toString());
        // Remaining browse fields are filled from the user by BrowseWrapperService.
        browseWrapperService.fillBrowse(shareGoodsOperatorRequestVO, user);
        // 商品
        shareGoodsOperatorRequestVO.setGoodsId(goodsId.longValue());
        shareGoodsOperatorRequestVO.setGoodsNo(goodsPO.getGoodsNo());
        shareGoodsOperatorRequestVO.setOperator(operator);
        return shareGoodsOperatorRequestVO;
    }

}
