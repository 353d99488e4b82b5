/*
 * Shopping-cart access: project-Mapper CRUD, a count increment and a DTO listing.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.dto.ShopCartDTO;
import com.lanlania.fastboot.quatatec.entity.ShopCart;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

public interface ShopCartMapper extends Mapper<ShopCart> {

    /**
     * Returns the number of rows updated.
     */
    int incrementCount(ShopCart shopCart);

    List<ShopCartDTO> selects(ShopCart shopCart);
}
