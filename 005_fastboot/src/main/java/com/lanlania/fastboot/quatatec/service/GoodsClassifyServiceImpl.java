/*
 * Spring service that returns a merchant's goods classifications by passing the merchant id
 * straight to the mapper query, with no checks or changes of its own.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoodsClassifyServiceImpl implements GoodsClassifyService {

	@Autowired
	private GoodsClassifyMapper goodsClassifyMapper;

	@Override
	public List<GoodsClassify> getClassifyList(Integer merchantId) {
		return goodsClassifyMapper.selectClassifyList(merchantId);
	}
}
