package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.ShopCartPO;
import com.lanlania.fastboot.quatatec.po.ShopCartPOExample;

import java.util.List;

/**
 * Shopping cart rows. selectByPrimaryKey gives null for an unknown id.
 */
public interface ShopCartPOMapper {
    List<ShopCartPO> selectByExample(ShopCartPOExample example);

    ShopCartPO selectByPrimaryKey(Integer id);
}
