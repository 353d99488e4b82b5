/*
 * Copies a user's browse attribution onto an order, goods view, cart entry or share request. The
 * attribution is the staff id and store id that the mini-program user service returns. Each
 * overload first marks the target as not shared. When a user is given, it looks up the browse
 * record by app id and open id. It sets the staff id and the share flag only when a staff id is
 * present, and sets the store id only when a store id is present. Only the order overload also
 * fills the share staff and share store fields.
 */
package com.lanlania.fastboot.quatatec.service.wrapper;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.vo.BrowseVO;
import com.lanlania.fastboot.quatatec.vo.ViewGoodsVO;
import com.lanlania.fastboot.quatatec.vo.ViewShareGoodsInformRequestVO;
import com.lanlania.fastboot.quatatec.vo.fegin.ShareGoodsOperatorRequestVO;
import com.lanlania.fastboot.open.service.MiniprogramUserService;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class BrowseWrapperService {
    private static  final Logger log = LoggerFactory.getLogger(BrowseWrapperService.class);

    /**
     * Values written to each target's share flag: 1 when a referring staff id was found, 0
     * otherwise.
     */
    public static final Integer SHARE_FLAG=1;
    public static final Integer NOT_SHARE_FLAG=0;

    @Resource
    @Lazy
    private MiniprogramUserService miniprogramUserService;

    public void fillBrowse(Orders orders, User user){
        // Reset first, so a null user or a record without a staff id leaves the order marked as
        // not shared, even if it arrived flagged.
        orders.setShareFlag(NOT_SHARE_FLAG);
        if(user!=null){
            BrowseVO browse = miniprogramUserService.getBrowse(user.getAppid(), user.getOpenid());
            log.info("openID:{}获取browse:{}",user.getOpenid(), JSON.toJSONString(browse));
            String sysStaffId = browse.getSysStaffId();
            String sysStoreId = browse.getSysStoreId();
            // StringUtils.isEmpty treats both null and "" as absent. For a record with staff S1
            // and an empty store, the flag becomes 1 and the staff fields become S1, while the
            // store fields keep whatever the order already held.
            if(!StringUtils.isEmpty(sysStaffId)){
                orders.setSysStaffId(sysStaffId);
                orders.setShareFlag(SHARE_FLAG);
                orders.setShareStaffId(sysStaffId);
            }
            // A store id alone never sets the share flag; only a staff id does.
            if(!StringUtils.isEmpty(sysStoreId)){
                orders.setSysStoreId(sysStoreId);
                orders.setShareStoreId(sysStoreId);
            }
        }
        // Logs the whole order as JSON after filling, whether or not a user was given.
        log.info("BrowseWrapperService_fillBrowse_orders:{}",JSON.toJSONString(orders));
    }

    /**
     * Same steps as the order overload, but only the sys staff id, sys store id and share flag are
     * written.
     */
    public void fillBrowse(ViewGoodsVO viewGoodsVO, User user){
        viewGoodsVO.setShareFlag(NOT_SHARE_FLAG);
        if(user!=null){
            BrowseVO browse = miniprogramUserService.getBrowse(user.getAppid(), user.getOpenid());
            log.info("openID:{}获取browse:{}",user.getOpenid(), JSON.toJSONString(browse));
            String sysStaffId = browse.getSysStaffId();
            String sysStoreId = browse.getSysStoreId();
            if(!StringUtils.isEmpty(sysStaffId)){
                viewGoodsVO.setSysStaffId(sysStaffId);
                viewGoodsVO.setShareFlag(SHARE_FLAG);
            }
            if(!StringUtils.isEmpty(sysStoreId)){
                viewGoodsVO.setSysStoreId(sysStoreId);
            }
        }
        log.info("BrowseWrapperService_fillBrowse_viewGoodsVO:{}",JSON.toJSONString(viewGoodsVO));
    }

    /**
     * Same steps as the goods-view overload, applied to a cart entry.
     */
    public void fillBrowse(ShopCart shopCart, User user){
        shopCart.setShareFlag(NOT_SHARE_FLAG);
        if(user!=null){
            BrowseVO browse = miniprogramUserService.getBrowse(user.getAppid(), user.getOpenid());
            log.info("openID:{}获取browse:{}",user.getOpenid(), JSON.toJSONString(browse));
            String sysStaffId = browse.getSysStaffId();
            String sysStoreId = browse.getSysStoreId();
            if(!StringUtils.isEmpty(sysStaffId)){
                shopCart.setSysStaffId(sysStaffId);
                shopCart.setShareFlag(SHARE_FLAG);
            }
            if(!StringUtils.isEmpty(sysStoreId)){
                shopCart.setSysStoreId(sysStoreId);
            }
        }
        log.info("BrowseWrapperService_fillBrowse_shopCart:{}",JSON.toJSONString(shopCart));
    }

    /**
     * Same steps as the goods-view overload, applied to a share-goods notice request.
     */
    public void fillBrowse(ViewShareGoodsInformRequestVO viewShareGoodsInformRequestVO, User user){
        viewShareGoodsInformRequestVO.setShareFlag(NOT_SHARE_FLAG);
        if(user!=null){
            BrowseVO browse = miniprogramUserService.getBrowse(user.getAppid(), user.getOpenid());
            log.info("openID:{}获取browse:{}",user.getOpenid(), JSON.toJSONString(browse));
            String sysStaffId = browse.getSysStaffId();
            String sysStoreId = browse.getSysStoreId();
            if(!StringUtils.isEmpty(sysStaffId)){
                viewShareGoodsInformRequestVO.setSysStaffId(sysStaffId);
                viewShareGoodsInformRequestVO.setShareFlag(SHARE_FLAG);
            }
            if(!StringUtils.isEmpty(sysStoreId)){
                viewShareGoodsInformRequestVO.setSysStoreId(sysStoreId);
            }
        }
        log.info("BrowseWrapperService_fillBrowse_viewShareGoodsInformRequestVO:{}",JSON.toJSONString(viewShareGoodsInformRequestVO));
    }

    /**
     * Same steps as the goods-view overload, applied to a share operator request.
     */
    public void fillBrowse(ShareGoodsOperatorRequestVO shareGoodsOperatorRequestVO, User user){
        shareGoodsOperatorRequestVO.setShareFlag(NOT_SHARE_FLAG);
        if(user!=null){
            BrowseVO browse = miniprogramUserService.getBrowse(user.getAppid(), user.getOpenid());
            log.info("openID:{}获取browse:{}",user.getOpenid(), JSON.toJSONString(browse));
            String sysStaffId = browse.getSysStaffId();
            String sysStoreId = browse.getSysStoreId();
            if(!StringUtils.isEmpty(sysStaffId)){
                shareGoodsOperatorRequestVO.setSysStaffId(sysStaffId);
                shareGoodsOperatorRequestVO.setShareFlag(SHARE_FLAG);
            }
            if(!StringUtils.isEmpty(sysStoreId)){
                shareGoodsOperatorRequestVO.setSysStoreId(sysStoreId);
            }
        }
        log.info("BrowseWrapperService_fillBrowse_shareGoodsOperatorRequestVO:{}",JSON.toJSONString(shareGoodsOperatorRequestVO));
    }
}
