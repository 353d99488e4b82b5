/*
 * Import request carrying a list of goods numbers as strings.
 */
package com.lanlania.fastboot.quatatec.vo.qdqm;

import lombok.Data;

import java.util.List;

@Data
public class ImportGoodsVO {

    /**
     * 商品

     */
    private List<String> goodsNoList;
}
