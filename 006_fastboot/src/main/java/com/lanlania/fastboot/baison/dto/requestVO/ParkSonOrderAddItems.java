package com.lanlania.fastboot.baison.dto.requestVO;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, keeping snake_case names, e.g.
 * getOrder_sn.
 */
@Data
public class ParkSonOrderAddItems {
	 private String order_sn;     //订单编号
	 private String deal_code;    //交易号
	 private String sku;          //商品SKU
	 private String goods_sn;     //商品款号
	 private String goods_name;   //商品名称
	 private String color_code;   //商品颜色
	 private String size_code;    //商品尺码 
	 /**
	  * Boxed fields stay null until set.
	  */
	 private Float  market_price; //商品原价
	 private Float  shop_price;   //实际售价
	 private Float  goods_price;  //优惠后价格
	 private Integer goods_number;//购买数量
	 private Integer is_gift;     //是否赠品
}
