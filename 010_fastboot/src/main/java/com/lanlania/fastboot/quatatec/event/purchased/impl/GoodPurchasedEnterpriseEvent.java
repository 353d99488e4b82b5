/*
 * Listens for GoodPurchasedEvent and, for add or delete types, sends one share-goods operator
 * request per cart line to QuatatecInterface. onApplicationEvent maps the event type to an
 * operator code, then for each cart line writes that line's goods id into the shared payload and
 * calls build. build combines the merchant's company and brand, the member's service guide and
 * store from a member JSON lookup, browse data and the goods number. A request is sent only when
 * its share flag equals BrowseWrapperService.SHARE_FLAG.
 */
package com.lanlania.fastboot.quatatec.event.purchased.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.PurchasedTypeEnum;
import com.lanlania.fastboot.quatatec.enums.enterprise.ShareGoodsOperatorEnum;
import com.lanlania.fastboot.quatatec.event.purchased.GoodPurchasedEvent;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.ShopCartPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.wrapper.BrowseWrapperService;
import com.lanlania.fastboot.quatatec.vo.fegin.ShareGoodsOperatorRequestVO;
import com.lanlania.fastboot.quatatec.vo.purchased.PurchasedEventVO;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 加购/删购推送事件
 */
@Component
public class GoodPurchasedEnterpriseEvent implements ApplicationListener<GoodPurchasedEvent> {
    private static final Logger log = LoggerFactory.getLogger(GoodPurchasedEnterpriseEvent.class);
    @Autowired
    private QuatatecInterface quatatecInterface;
    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;
    @Resource
    private GoodsPOMapper goodsPOMapper;
    @Autowired
    private BrowseWrapperService browseWrapperService;

    @Override
    public void onApplicationEvent(GoodPurchasedEvent goodPurchasedEvent) {
        Integer type = goodPurchasedEvent.getType();
        PurchasedEventVO purchasedEventVO = goodPurchasedEvent.getPurchasedEventVO();

        // Zero marks an unrecognized type: neither branch below assigns it, so the method logs and
        // returns at the check after the log.
        Integer operator = 0;
        String operatorDesc = null;
        // The enum code is the receiver of equals, so a null type does not throw and falls through
        // to the final else.
        if (PurchasedTypeEnum.ADD.getCode().equals(type)) {
            operator = ShareGoodsOperatorEnum.PURCHASED_ADD.getCode();
            operatorDesc = ShareGoodsOperatorEnum.PURCHASED_ADD.getDesc();
        } else if (PurchasedTypeEnum.DEL.getCode().equals(type)) {
            operator = ShareGoodsOperatorEnum.PURCHASED_DEL.getCode();
            operatorDesc = ShareGoodsOperatorEnum.PURCHASED_DEL.getDesc();
        } else {
            operatorDesc = "直接return";
        }

        // Logging happens before the early return, so events with unhandled types are still
        // recorded with their full JSON form.
        log.info("加购事件:{},data:{}", operatorDesc, JSON.toJSONString(goodPurchasedEvent));
        if (operator == 0) {
            return;
        }

        // The list must be non-null; an empty list sends nothing.
        List<ShopCartPO> shopCartPOs = purchasedEventVO.getShopCartPOs();
        for (ShopCartPO shopCartPO : shopCartPOs) {
            // build reads the goods id from the payload, so it must be set before each call; after
            // the loop the payload holds the last cart line's id.
            purchasedEventVO.setGoodsId(shopCartPO.getGoodsId());
            ShareGoodsOperatorRequestVO build = build(purchasedEventVO, operator);
            // The share flag is only set inside build, through fillBrowse; a request whose flag
            // differs is skipped, and the loop moves on to the next cart line.
            if (BrowseWrapperService.SHARE_FLAG != build.getShareFlag()) {
                log.info("非分享操作不推送商秀shareGoodsRpc/insertShareGoodsOperator.do");
                continue;
            }
            quatatecInterface.insertShareGoodsOperatorUrl(build);
        }
    }

    /**
     * 构建商秀请求参数
     */
    public ShareGoodsOperatorRequestVO build(PurchasedEventVO purchasedEventVO, Integer operator) {
        String memberCode = purchasedEventVO.getMemberCode();
        Integer merchantId = purchasedEventVO.getMerchantId();
        User user = purchasedEventVO.getUser();
        Integer goodsId = purchasedEventVO.getGoodsId();
        // The company and brand ids are unboxed with longValue below, so a merchant without a
        // relation record fails at that point.
        CompanyBrandRelationPO companyBrandRelationPO = companyBrandRelationService.getPOByMerchantId(merchantId);
        ShareGoodsOperatorRequestVO shareGoodsOperatorRequestVO = new ShareGoodsOperatorRequestVO();

        shareGoodsOperatorRequestVO.setOperator(operator);
        shareGoodsOperatorRequestVO.setMemberCode(memberCode);

        // Member info is fetched again for every cart line, because build runs once per line;
        // serviceGuideId and serviceStoreId must be present, since toString on a null value
        // throws.
        JSONObject singleMemberInfoJSON = quatatecInterface.getSingleMemberInfoJSON(memberCode);
        Integer openCardGuideId = singleMemberInfoJSON.getInteger("openCardGuideId");
        Integer openCardStoreId = singleMemberInfoJSON.getInteger("openCardStoreId");
        Integer serviceStoreId = singleMemberInfoJSON.getInteger("serviceStoreId");
        Integer serviceGuideId = singleMemberInfoJSON.getInteger("serviceGuideId");

        // goodsNo is read from this record below, so a goods id with no row fails there.
        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsId);

        shareGoodsOperatorRequestVO.setSysCompanyId(companyBrandRelationPO.getCompanyId().longValue());
        shareGoodsOperatorRequestVO.setSysBrandId(companyBrandRelationPO.getBrandId().longValue());
        // Staff and store ids come from the member's service guide and service store, converted to
        // strings.
        shareGoodsOperatorRequestVO.setSysStaffId(serviceGuideId.toString());
        shareGoodsOperatorRequestVO.setSysStoreId(serviceStoreId.toString());

        // Nothing else in build sets the share flag that onApplicationEvent checks after this
        // method returns.
        browseWrapperService.fillBrowse(shareGoodsOperatorRequestVO, user);

        shareGoodsOperatorRequestVO.setGoodsId(goodsId.longValue());
        shareGoodsOperatorRequestVO.setGoodsNo(goodsPO.getGoodsNo());
        shareGoodsOperatorRequestVO.setOperator(operator);
        return shareGoodsOperatorRequestVO;
    }
}
