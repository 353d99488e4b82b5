/*
 * Spring service that fetches the gift goods tied to a list of goods ids with one mapper query,
 * returning its result unchanged.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.mapper.GoodsGiftRelationMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Primary
@Service
public class GoodsGiftRelationServiceImpl implements GoodsGiftRelationService{

	@Resource
	private GoodsGiftRelationMapper goodsGiftRelationMapper;


	@Override
	public List<Goods> findGoodsByGoodsIdList(List<Integer> goodsIdList) {
		return goodsGiftRelationMapper.selectGiftGoodsByGoodsIdList(goodsIdList);
	}
}
