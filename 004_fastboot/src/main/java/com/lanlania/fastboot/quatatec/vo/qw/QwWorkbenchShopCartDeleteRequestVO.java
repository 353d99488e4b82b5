/*
 * Request to delete cart entries by id, added to the QwWorkbenchBaseVO fields.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@Data
public class QwWorkbenchShopCartDeleteRequestVO extends QwWorkbenchBaseVO {

    /**
     * 用户购物车id列表
     */
    @NotEmpty
    private List<Integer> qwShopCartIds;

}
