/*
 * Feign client for points activities on the mall service. It finds active activities for a brand
 * and checks whether goods belong to them. It also fetches activity or seckill goods, creates
 * orders, and reads or updates purchase records. Stock calls come in pairs: one variant adds a
 * purchase record and its counterpart removes one, for both general and seckill activities. Simple
 * lookups reply in ResponseData, while the order, stock and query calls reply in Result. Nothing
 * in this interface enforces an order between checking, changing stock and creating an order, so
 * callers must sequence those calls themselves.
 */
package com.lanlania.fastboot.quatatec.service.rpc.vg;

import com.lanlania.fastboot.quatatec.dto.JhIntegralOrderDTO;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.enums.IntegralStore.activity.IntegralActivityGoodsTypeEnum;
import com.lanlania.fastboot.quatatec.po.IntegralActivityOrderRecordPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPOWithBLOBs;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.Result;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.IntegralActivityAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.IntegralActivityRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.SeckillActivityAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.activity.SeckillActivityRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.ActivityRequestRpcVO;
import com.lanlania.fastboot.quatatec.vo.rpc.ActivityResponseRpcVO;
import com.lanlania.fastboot.quatatec.vo.rpc.ActivitySubjectRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.ActivitySubjectResponseVO;
import com.lanlania.fastboot.quatatec.vo.rpc.JhIntegralOrderRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.SeckillActivityRequestRpcVO;
import com.lanlania.fastboot.quatatec.vo.rpc.SeckillActivityResponseRpcVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every mapping below is appended to the configured mall path prefix and sent to the configured
 * service name. Each call blocks until the HTTP reply arrives. With Feign's default error decoder,
 * a non-2xx reply is thrown as a FeignException instead of coming back as a failed ResponseData or
 * Result. Callers therefore need to handle both the exception and the wrapper's own status.
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface IntegralActivityRpcService {


    /**
     * 根据品牌ID获取有效的活动
     * @param sysBrandId
     * @return
     */
    @GetMapping(value = "/integralActivity/getActiveActivityOne")
    ResponseData<IntegralActivityPOWithBLOBs> getActiveActivityOne(@RequestParam("sysBrandId") Long sysBrandId);

    /**
     * 校验商品是否在有效的活动中
     * @param integralActivityId
     * @param goodsId
     * @return
     */
    @GetMapping("/integralActivity/checkActiveActivityMatchGoodsId")
    ResponseData<Boolean> checkActiveActivityMatchGoodsId(@RequestParam("integralActivityId") Long integralActivityId, @RequestParam("goodsId") Long goodsId);

    /**
     * 校验商品是否在有效的活动中
     * @param goodsId
     * @return
     */
    @GetMapping(value = "/integralActivity/checkActiveActivityMatchAnyGoodsId")
    ResponseData<Boolean> checkActiveActivityMatchAnyGoodsId(@RequestParam("goodsId") Long goodsId);

    /**
     * 根据主题ID获取主题下的商品信息
     * @param activitySubjectRequestVO
     * @return
     */
    @PostMapping(value = "/integralActivity/activitySubjectGoods")
    ResponseData<ActivitySubjectResponseVO> activitySubjectGoods(@RequestBody ActivitySubjectRequestVO activitySubjectRequestVO);

    /**
     * 活动下单获取商品列表
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/getActivityGoodsRpcList")
    Result<ActivityResponseRpcVO> getActivityGoodsRpcList(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);

    /**
     * 活动下单获取商品详情
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/getActivityGoodsRpcDetail")
    Result<ActivityResponseRpcVO> getActivityGoodsRpcDetail(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);

    /**
     * 生成活动订单
     * ps:对于其他服务调用该接口需要做好参数校验，有关商品购买的请求数据必须校验并且校验后才能进入下一步操作
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/createActivityOrder")
    Result<IntegralOrders> createOrder(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);


    /**
     * 根据品牌ID，活动类型等信息获取相应的活动信息
     * @param integralActivityRequestVO
     * @return
     */
    @PostMapping(value = "/integralActivity/queryActivities")
    Result<IntegralActivityAddResponseVO> queryActivities(@RequestBody IntegralActivityRequestVO integralActivityRequestVO);

    /**
     * getActiveActivityOne takes only the brand ID and returns one activity. This call also sends
     * the member code and returns a list of activities, so the result can differ per member. Both
     * values go in the query string under explicit names, so binding does not rely on compiled
     * parameter names. The list is wrapped in Result rather than ResponseData.
     */
    @GetMapping("/integralActivity/getActiveActivity")
    Result<List<IntegralActivityPOWithBLOBs>> getActiveActivity(@RequestParam("sysBrandId")Long sysBrandId,
                                                                @RequestParam("memberCode") String memberCode);

    /**
     * 根据商品类型查询不支持显示的商品（兑券）
     * 注意：远程服务方法，内部方法谨慎调用
     * @param couponCode 商品类型：兑换券对应券码
     * @return
     */
    @GetMapping("/integralActivity/queryNotDisplayGoods")
    Result<List<Long>> queryNotDisplayGoods(@RequestParam IntegralActivityGoodsTypeEnum couponCode);
    /**
     * 根据条件查询活动订单记录
     * @param integralActivityOrderRecordPO
     * @return
     */
    @PostMapping(value = "/integralActivity/getActivityOrderRecordList")
    Result<List<IntegralActivityOrderRecordPO>> getActivityOrderRecordList(@RequestBody IntegralActivityOrderRecordPO integralActivityOrderRecordPO);

    /**
     * 更新活动订单购买信息
     * @param integralActivityOrderRecordPO
     * @return
     */
    @PostMapping(value = "/integralActivity/updateActivityOrderRecord")
    Result<Boolean> updateActivityOrderRecord(@RequestBody IntegralActivityOrderRecordPO integralActivityOrderRecordPO);

    /**
     * 活动商品库存操作并且更新活动商品购买记录（新增记录）
     *
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/updateStockAndCreateRecord")
    Result<ActivityResponseRpcVO> updateStockAndCreateRecord(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);

    /**
     * 活动商品库存操作并且更新活动商品购买记录（扣减记录）
     *
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/updateStockAndDeleteRecord")
    Result<ActivityResponseRpcVO> updateStockAndDeleteRecord(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);

    /**
     * 校验活动是否可以购买
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/checkActivityPurchase")
    Result<Boolean> checkActivityPurchase(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);

    /**
     * 根据活动ID获取对应的活动记录
     * @param activityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/getActivityByActivityId")
    Result<ActivityResponseRpcVO> getActivityByActivityId(@RequestBody ActivityRequestRpcVO activityRequestRpcVO);


    /**
     * 秒杀活动根据品牌ID，活动类型等信息获取相应的活动信息
     * @param seckillActivityRequestVO
     * @return
     */
    @PostMapping(value = "/integralActivity/querySeckillActivities")
    Result<SeckillActivityAddResponseVO> querySeckillActivities(@RequestBody SeckillActivityRequestVO seckillActivityRequestVO);

    /**
     * 秒杀活动商品库存操作并且更新活动商品购买记录（新增记录）
     *
     * @param seckillActivityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/updateSeckillStockAndCreateRecord")
    Result<SeckillActivityResponseRpcVO> updateSeckillStockAndCreateRecord(@RequestBody SeckillActivityRequestRpcVO seckillActivityRequestRpcVO);

    /**
     * 秒杀活动商品活动库存操作并且更新活动商品购买记录（扣减记录）
     *
     * @param seckillActivityRequestRpcVO
     * @return
     */
    @PostMapping(value = "/integralActivity/updateSeckillStockAndDeleteRecord")
    Result<SeckillActivityResponseRpcVO> updateSeckillStockAndDeleteRecord(@RequestBody SeckillActivityRequestRpcVO seckillActivityRequestRpcVO);

    /**
     * The matching JhIntegralOrderDTO list is returned inside Result, as JSON decoded by Feign.
     * The activity order record queries above use the record PO both as filter and as result type.
     * Here the filter has its own request VO, so adding a filter field means changing
     * JhIntegralOrderRequestVO rather than the DTO.
     */
    @PostMapping(value = "/integralActivity/findJhIntegralOrder")
    Result<List<JhIntegralOrderDTO>> findJhIntegralOrder(@RequestBody JhIntegralOrderRequestVO jhIntegralOrderRequestVO);
}
