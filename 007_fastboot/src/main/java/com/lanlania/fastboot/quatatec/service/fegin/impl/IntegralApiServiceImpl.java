/*
 * Builds one order push request and sends it to an external connector through QuatatecInterface.
 * It first loads the order by order number and then its detail rows. It copies shipping, store and
 * merchant fields into the request, resolves the member's ERP id by card number through a second
 * remote call, and totals points over the detail lines. A missing order, an unsuccessful member
 * lookup, an exception during the push, or a non-zero push code each become a failed ResponseData
 * rather than an exception. Only the push call is guarded, so errors from the member lookup or the
 * mapper queries reach the caller.
 */
package com.lanlania.fastboot.quatatec.service.fegin.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralOrdersDetails;
import com.lanlania.fastboot.quatatec.mapper.CompanyBrandRelationMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersDetailsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.fegin.IntegralApiService;
import com.lanlania.fastboot.quatatec.service.huairen.vo.BaseResponse;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.fegin.IntegralOrderDetailRequestVo;
import com.lanlania.fastboot.quatatec.vo.fegin.IntegralOrderRequestVo;
import com.lanlania.fastboot.quatatec.vo.fegin.MemberInfoModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * @desc    积分商城 ---->  对接第三方
 */
@Service
public class IntegralApiServiceImpl implements IntegralApiService {

    private static final Logger log = LoggerFactory.getLogger(IntegralApiServiceImpl.class);

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Resource
    private IntegralOrdersMapper integralOrdersMapper;

    @Resource
    private IntegralOrdersDetailsMapper integralOrdersDetailsMapper;

    @Resource
    private CompanyBrandRelationMapper companyBrandRelationMapper;

    @Resource
    private IntegralGoodsMapper integralGoodsMapper;

    @Resource
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;

    @Override
    public ResponseData pushOrderToConnector(String orderNo) {

        log.info("IntegralApiServiceImpl_pushOrderToConnector参数:{}",orderNo);

        //---------------------------- 1.查询积分订单数据
        Example integralOrdersExample = new Example(IntegralOrders.class);
        integralOrdersExample.createCriteria().andEqualTo("orderNo",orderNo);
        // selectOneByExample expects at most one row per order number; MyBatis raises an error
        // rather than picking one if several match.
        IntegralOrders integralOrders = integralOrdersMapper.selectOneByExample(integralOrdersExample);
        if (integralOrders == null){
            log.info("pustIntegralOrder IntegralOrders为空,直接return");
            return ResponseUtil.getFailedMsg("订单:"+orderNo+"不存在!");
        }
        log.info("IntegralOrders:{}", JSON.toJSONString(integralOrders));

        //---------------------------- 2.查询积分订单详情数据
        Example integralOrdersDetailsExample = new Example(IntegralOrdersDetails.class);
        integralOrdersDetailsExample.createCriteria().andEqualTo("orderNo",orderNo);
        // The detail rows are not checked for emptiness; with no rows the request goes out with
        // zero cost points and an empty detail list.
        List<IntegralOrdersDetails> integralOrdersDetails = integralOrdersDetailsMapper.selectByExample(integralOrdersDetailsExample);

        //---------------------------- 3.生成请求参数
        IntegralOrderRequestVo integralOrderRequestVo = new IntegralOrderRequestVo();
        integralOrderRequestVo.setConsigneeName(integralOrders.getShippingName());
        integralOrderRequestVo.setConsigneePhone(integralOrders.getShippingMobile());
        integralOrderRequestVo.setConsigneeProvince(integralOrders.getShippingProvince());
        integralOrderRequestVo.setConsigneeCity(integralOrders.getShippingCity());
        integralOrderRequestVo.setConsigneeArea(integralOrders.getShippingDistrict());
        integralOrderRequestVo.setConsigneeDetailed(integralOrders.getShippingAddress());
        integralOrderRequestVo.setOrderNo(integralOrders.getOrderNo());
        integralOrderRequestVo.setOrderTime(integralOrders.getOrderTime());
        integralOrderRequestVo.setStoreCode(integralOrders.getStoreCode());
        // The merchant id is sent as the brand id, and the same value is reused, as a long, for
        // the member lookup below.
        integralOrderRequestVo.setBrandId(integralOrders.getMerchantId());

        //---------------------------根据会员卡号查询会员的ERP编号
        MemberInfoModel memberInfoModel = new MemberInfoModel();
        memberInfoModel.setBrandId(integralOrders.getMerchantId().longValue());
        memberInfoModel.setCardNo(integralOrders.getMemberCardNo());
        BaseResponse<MemberInfoModel> memberInfoByCardNo = quatatecInterface.getMemberInfoByCardNo(memberInfoModel);
        //调用返回结果
        int singleMemberModelCode = memberInfoByCardNo.getCode();
        // The lookup counts as successful only when its code equals the SUCCESS enum code; the
        // push result further down is judged against a literal 0 instead.
        if (SysResponseEnum.SUCCESS.getCode() != singleMemberModelCode){
            return ResponseUtil.getFailedMsg("调用会员接口获取会员信息失败!");
        }

        // Round-tripping through JSON turns whatever object the generic payload holds into a typed
        // MemberInfoModel before the ERP id is read.
        MemberInfoModel data = JSON.parseObject(JSON.toJSONString(memberInfoByCardNo.getData()), MemberInfoModel.class);
        //-------------------------------------------------------------------
        integralOrderRequestVo.setErpId(data.getErpId());

        // The goods row is read once from the order's goodId, so every detail line carries the
        // same goods name and goods number, whatever the detail row itself refers to.
        IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(integralOrders.getGoodId());
        //订单总积分
        Integer costPoints = 0;
        List<IntegralOrderDetailRequestVo> integralOrderDetailRequestVos = new ArrayList<>();
        for (IntegralOrdersDetails integralOrdersDetail : integralOrdersDetails) {
            Integer saleIntegral = integralOrdersDetail.getSaleIntegral();
            Integer saleQuantity = integralOrdersDetail.getSaleQuantity();
            // Each line adds price times quantity; for example, lines of 100 points × 2 and 50
            // points × 1 give 250.
            costPoints +=  saleIntegral * saleQuantity;

            IntegralOrderDetailRequestVo integralOrderDetailRequestVo = new IntegralOrderDetailRequestVo();
            integralOrderDetailRequestVo.setGoodsName(integralGoods.getGoodsName());
            integralOrderDetailRequestVo.setGoodsSkuNo(integralGoods.getGoodsNo());
            integralOrderDetailRequestVo.setSaleQuantity(saleQuantity);
            integralOrderDetailRequestVo.setSaleIntegral(saleIntegral);
            integralOrderDetailRequestVos.add(integralOrderDetailRequestVo);
        }
        integralOrderRequestVo.setCostPoints(costPoints);
        integralOrderRequestVo.setOrderDetail(integralOrderDetailRequestVos);

        //---------------------------- 4.推送订单并返回结果
        //调用yzwConnectorService接口
        log.info("调用ConnectorServiceFeign.addIntegralOrder-->param:{}",JSON.toJSONString(integralOrderRequestVo));

        // The push response is typed with MemberInfoModel, but only its code and message are read.
        BaseResponse<MemberInfoModel> memberInfoModelBaseResponse = null;
        try {
            memberInfoModelBaseResponse = quatatecInterface.pushOrderToConnector(integralOrderRequestVo);
            log.info("调用ConnectorServiceFeign.addIntegralOrder-->result:{}",JSON.toJSONString(memberInfoModelBaseResponse));
        } catch (Exception e) {
            log.info("调用ConnectorServiceFeign.addIntegralOrder-->error:{}",e);
            // An exception from the push is logged and turned into a failed response that names
            // the connector call, so it never reaches the caller.
            return ResponseUtil.getFailedMsg("调用yzwConnectorServiceFeign.addIntegralOrder-->error");
        }

        int code = memberInfoModelBaseResponse.getCode();
        // A code of 0 is success, and the order number is returned as the data; any other code
        // passes the connector's own message back.
        if (code == 0){
            return ResponseUtil.getSuccessData(orderNo,"推送成功!");
        }else{
            return ResponseUtil.getFailedMsg(memberInfoModelBaseResponse.getMessage());
        }
    }
}
