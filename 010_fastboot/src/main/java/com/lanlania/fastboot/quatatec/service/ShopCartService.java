/*
 * Extends CommonService for ShopCart; the cart-goods query and count default to throwing, so
 * getAllShopCard is the only method an implementation must supply.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.ShopCartDTO;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface ShopCartService extends CommonService<ShopCart> {

   default List<ShopCartDTO> queryShopCartGoods(ShopCart shopCart){
      // The throw needs notImplementException to return a throwable; its message names the
      // operation that has no override.
      throw notImplementException("query shop cart");
   }

   default Integer queryCount(ShopCart shopCart){
      throw notImplementException("queryCount ");
   }

    /**
     * Takes an appid and a memberId and returns the result wrapped in PageInfo.
     */
    PageInfo<ShopCartDTO> getAllShopCard(Integer appid, Integer memberId);
}
