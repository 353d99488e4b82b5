/*
 * Holds one order line item: goods, barcode, colour, size, quantity and brand, with each field
 * named exactly like its response node.
 */
package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

@Data
public class BaisonOrderDetailGetResponse {


    /***
     *  商品编码（节点名称：goods_sn）
     */
    private String goods_sn;

    /***
     *  商品条形码（节点名称：barcode）
     */
    private String barcode;

    /***
     *  颜色编码（节点名称：color_code）
     */
    private String color_code;

    /***
     *  颜色名称（节点名称：color_name）
     */
    private String color_name;

    /***
     *  尺码编码（节点名称：size_code）
     */
    private String size_code;

    /***
     *  尺码名称（节点名称：size_name）
     */
    private String size_name;

    /***
     *  购买数量（节点名称：goods_number）
     */
    private Integer goods_number;

    /**
     * 品牌id
     */
    private Integer brand_id;

    /**
     * Display name of the brand whose numeric id is held in brand_id.
     */
    private String brand_name;
}
