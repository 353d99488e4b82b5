/*
 * Saves a merchant's base configuration and, when the bargain or assemble flag is on, copies that
 * feature's head image URL onto the merchant's goods classification with the matching coding. Both
 * add and update validate through verify, write the config row, and then update the classification
 * rows. add looks up a single classification per coding, while update picks any one whose pid is
 * not 0.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Primary
public class ConfigServiceImpl implements ConfigService {

	private static final Logger log= LoggerFactory.getLogger(ConfigServiceImpl.class);

	@Resource
	private ConfigMapper configMapper;

	@Resource
	private GoodsClassifyMapper goodsClassifyMapper;

	@Override
	public Config add(Config config) {
		// Any exception from validation is logged and rethrown as a CustomException carrying the
		// same message. update, by contrast, lets the validator's exception through unchanged.
		try{
			verify(config);
		}catch(Exception e){
			log.error("config异常:[{}]_[{}]",e.getMessage(),e);
			throw new CustomException(e.getMessage());
		}
		config.setGmtCreate(new Date());
		configMapper.insertSelective(config);
		Example example = new Example(GoodsClassify.class);
		// Boolean.TRUE.equals treats a null flag as off, so no classification is touched unless
		// the flag is explicitly true.
		if(Boolean.TRUE.equals(config.getBargain())){
			example.createCriteria().andEqualTo("merchantId", config.getMerchantId()).andEqualTo("coding", "bargain");
			GoodsClassify classify = goodsClassifyMapper.selectOneByExample(example);
			// If the merchant has no bargain classification, the config is still saved and nothing
			// else changes.
			if(classify != null){
				classify.setPic(config.getBargainHeadUrl());
				goodsClassifyMapper.updateByPrimaryKeySelective(classify);
			}
		}
		if(Boolean.TRUE.equals(config.getAssemble())){
			// a second createCriteria on a used Example is not applied, so start from a fresh one
			example = new Example(GoodsClassify.class);
			example.createCriteria().andEqualTo("merchantId", config.getMerchantId()).andEqualTo("coding", "assemble");
			GoodsClassify classify = goodsClassifyMapper.selectOneByExample(example);
			if(classify != null){
				classify.setPic(config.getAssembleHeadUrl());
				goodsClassifyMapper.updateByPrimaryKeySelective(classify);
			}
		}
		return config;
	}

	@Override
	public int update(Config config) {
		log.info("更新基础配置:{}", JSONObject.toJSONString(config));
			verify(config);
			config.setGmtModified(new Date());
		// The row count of the config update is kept and returned; the classification writes do
		// not affect it.
		int i = configMapper.updateByPrimaryKeySelective(config);
			Example example = new Example(GoodsClassify.class);
			if(Boolean.TRUE.equals(config.getAssemble())){
				example.createCriteria().andEqualTo("merchantId", config.getMerchantId()).andEqualTo("coding", "assemble");
				List<GoodsClassify> goodsClassifies = goodsClassifyMapper.selectByExample(example);
				// Only classifications whose pid is not 0 qualify. If the merchant's assemble rows
				// have pids 0 and 12, the row with pid 12 gets the picture; with several
				// qualifying rows, findAny picks one.
				if(!CollectionUtils.isEmpty(goodsClassifies) && goodsClassifies.stream().filter(e->!e.getPid().equals(0)).findAny().isPresent()){
					GoodsClassify goodsClassify = goodsClassifies.stream().filter(e->!e.getPid().equals(0)).findAny().get();
					goodsClassify.setPic(config.getAssembleHeadUrl());
					goodsClassifyMapper.updateByPrimaryKeySelective(goodsClassify);
				}
			}
			if(Boolean.TRUE.equals(config.getBargain())){
				// a second createCriteria on a used Example is not applied, so start from a fresh one
				example = new Example(GoodsClassify.class);
				example.createCriteria().andEqualTo("merchantId", config.getMerchantId()).andEqualTo("coding", "bargain");
				List<GoodsClassify> goodsClassifies = goodsClassifyMapper.selectByExample(example);
				if(!CollectionUtils.isEmpty(goodsClassifies) && goodsClassifies.stream().filter(e->!e.getPid().equals(0)).findAny().isPresent()){
					GoodsClassify goodsClassify = goodsClassifies.stream().filter(e->!e.getPid().equals(0)).findAny().get();
					goodsClassify.setPic(config.getBargainHeadUrl());
					goodsClassifyMapper.updateByPrimaryKeySelective(goodsClassify);
				}
			}
		return i;
	}

	/**
	 * The confirm, evaluation and return timings are bounded by 1 and 30, while the pay-close
	 * minutes only need to pass the natural-number check.
	 */
	private void verify(Config config){
		InputValidator.checkNumber(1,30,config.getAwaitOrderConfirm(),"自动确认收货时间");
		InputValidator.checkNumber(1,30,config.getAwaitOrderEvaluation(),"自动好评时间");
		InputValidator.checkNaturalNumber(config.getAwaitOrderPayMinute(),"待支付订单关闭时间");
		InputValidator.checkNumber(1,30,config.getAwaitOrderReturn(),"自动关闭退款/退货时间");
		// Commission and the free-shipping price are checked only when their feature is switched
		// on, so a disabled feature may carry any value.
		if (config.getIsDistribution()){
			InputValidator.checkNaturalNumber(config.getCommission(),"默认返佣");
		}
		if (config.getIsFreeShipping()){
			InputValidator.checkNaturalNumber(config.getFreePrice(),"包邮金额");
		}
	}

}
