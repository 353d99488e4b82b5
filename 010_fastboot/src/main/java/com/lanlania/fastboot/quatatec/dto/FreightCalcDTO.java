package com.lanlania.fastboot.quatatec.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 运费模板运费计算入参：收货地区和商品明细
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FreightCalcDTO {

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 区
     */
    private String area;

    /**
     * 商品明细
     */
    private List<Msg> msg;

    /**
     * 一条商品明细
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Msg {

        /**
         * 商品id
         */
        private Integer goodsId;

        /**
         * sku 编号
         */
        private String skuNo;

        /**
         * 数量
         */
        private Integer num;
    }
}
