/*
 * Groups a goods id, merchant id and login user, with Lombok generating the accessors.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import com.lanlania.fastboot.quatatec.entity.LoginUser;
import lombok.Data;

@Data
public class GoodsClickRequestVO {

    private Integer goodsId;

    private LoginUser loginUser;

    private Integer merchantId;
}
