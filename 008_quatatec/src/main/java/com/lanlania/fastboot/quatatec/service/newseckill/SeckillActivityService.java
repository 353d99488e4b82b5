/*
 * Declares the seckill activity operations, as their signatures define them: a paged search
 * returning PageInfo, an overlap check over SKU ids, and create and update calls that share one
 * request type and return ResponseData. It also declares goods and SKU lookups keyed by activity
 * code, a typed detail query, disabling, a status query, a goods-in-activity check and a deduct
 * check.
 */
package com.lanlania.fastboot.quatatec.service.newseckill;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.service.seckill.vo.ActivityRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.CheckIfDeductRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SecKillActivityConfigReplaceRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityDetailResponseVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityDisableRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivityGoodsSkuDTO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchRequestVO;
import com.lanlania.fastboot.quatatec.service.seckill.vo.SeckillActivitySearchResponseVO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;

import java.util.List;

/**
 * @Description 秒杀活动接口
 **/
public interface SeckillActivityService {


	PageInfo<SeckillActivitySearchResponseVO> querySecKillActivityConfigList(SeckillActivitySearchRequestVO seckillActivitySearchRequestVO);

	List<Integer> checkOverlapGoods(List<Integer> skuIds);

	/**
	 * Add and update take the same request type, so one object carries the fields for both paths.
	 */
	ResponseData addSecKillActivityConfig(SecKillActivityConfigReplaceRequestVO secKillActivityConfigRequestVO);

	ResponseData updateSecKillActivityConfig(SecKillActivityConfigReplaceRequestVO secKillActivityConfigRequestVO);

	List<SeckillActivityGoodsDTO> querySecKillActivityGoods(SeckillActivityGoodsRequestVO secKillActivityGoodsRequest);

	List<SeckillActivityGoodsSkuDTO> querySecKillSkuDetail(String activityCode,Integer goodsId);

	/**
	 * Unlike the plain-list lookups, the detail query wraps its result in a typed ResponseData.
	 */
	ResponseData<SeckillActivityDetailResponseVO> secKillActivityDetail(String activityCode);

	Boolean disableActivity(SeckillActivityDisableRequestVO secKillDisableActivityRequestVO);

    List<SeckillActivitySearchResponseVO> queryActivities(ActivityRequestVO activityRequestVO, boolean ifQueryGoods, boolean ifQuerySkus);

    SeckillActivitySearchResponseVO queryActivityStatus(String activityCode);

	List<String> checkGoodsInActivity(String reqNo, Integer goodsId);

	/**
	 * The deduct check also returns a typed ResponseData, carrying a Boolean rather than a bare
	 * value.
	 */
	ResponseData<Boolean> checkIfDeduct(CheckIfDeductRequestVO checkIfDeductRequestVO);

}
