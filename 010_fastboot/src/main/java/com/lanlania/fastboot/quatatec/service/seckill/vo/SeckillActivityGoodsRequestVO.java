package com.lanlania.fastboot.quatatec.service.seckill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *  积分商品获取参数信息
 **/
@Data
public class SeckillActivityGoodsRequestVO {
    /**
     *  商户Id
     */
    private Integer merchantId;
    /**
     *  品牌会员Key
     */
    private String clubId;
    /**
     *  租户Id
     */
    private Long sysCompanyId;
    /**
     *  商品分类Id
     */
    @ApiModelProperty("商品分类Id")
    private String classifyId;
    /**
     *  商品名称或编码
     */
    @ApiModelProperty("商品名称或编码")
    private String searchValue;
    /**
     * 页长
     */
    private Integer pageSize = 10;
    /**
     * 页码
     */
    private Integer pageNum = 1;


}
