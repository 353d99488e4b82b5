/*
 * Puts a merchant's scheduled points goods on the shelf. It selects valid goods that are off the
 * shelf, have no lower-shelf time and whose upper-shelf time is now or earlier. It then marks each
 * one shelved and saves it, logging whether any were found.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.service.CommonIntegralGoodsService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class CommonIntegralGoodsServiceImpl implements CommonIntegralGoodsService {
	
	private static final Logger log = LoggerFactory.getLogger(CommonIntegralGoodsServiceImpl.class);
	
	@Autowired
	private IntegralGoodsMapper integralGoodsMapper;

	@Override
	public void getNotShelves(Integer merchantId) {
		Example example = new Example(IntegralGoods.class);
		example.createCriteria()
		.andEqualTo("shelf", false)
		.andEqualTo("valid", true)
		.andEqualTo("merchantId", merchantId)
		.andIsNull("lowerShelfTime")
		.andLessThanOrEqualTo("upperShelfTime", new Date());
		List<IntegralGoods> list = integralGoodsMapper.selectByExample(example);
		if(list.size()>0) {
			log.info("品牌:{},有可上架的商品。",merchantId);
			for (IntegralGoods integralGoods : list) {
				log.info("系统自动上架商品名称:{}",integralGoods.getGoodsName());
				integralGoods.setShelf(true);
				integralGoods.setGmtModified(new Date());
				// updateByPrimaryKey writes every column of the loaded row, not only the two
				// changed fields.
				integralGoodsMapper.updateByPrimaryKey(integralGoods);
			}
		}else {
			log.info("品牌:{},无可上架上架商品。。。。",merchantId);
		}
	}
	
	
}
