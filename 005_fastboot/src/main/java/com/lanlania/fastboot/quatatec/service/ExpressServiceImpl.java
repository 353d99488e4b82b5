/*
 * Computes the shipping fee for an order whose items may fall under several freight templates.
 * calcTemplate validates the request through checkParams, then loads each item's goods to collect
 * the distinct template ids. For each template it sums the item count, weight or volume of the
 * items that template covers. It then picks an area rule for the delivery province and city, or
 * the template's common rule, and adds that rule's fee to a running total. One getBigDecimal
 * overload turns the loosely typed quantity into a BigDecimal; the other turns an amount and an
 * area rule into a fee increment.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.FreightCalcDTO;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplate;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplateArea;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsSkuDetail;
import com.lanlania.fastboot.quatatec.enums.CalcTemplateWay;
import com.lanlania.fastboot.quatatec.mapper.ExpressTemplateAreaMapper;
import com.lanlania.fastboot.quatatec.mapper.ExpressTemplateMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsSkuDetailMapper;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

@Service
public class ExpressServiceImpl implements ExpressService {

    private final static Logger log = LoggerFactory.getLogger(ExpressServiceImpl.class);

    @Resource
    private GoodsMapper goodsMapper;

    @Resource
    private ExpressTemplateMapper expressTemplateMapper;

    @Resource
    private ExpressTemplateAreaMapper expressTemplateAreaMapper;

    @Resource
    private GoodsSkuDetailMapper goodsSkuDetailMapper;


    /**
     * Runs the fee helper once with an all-zero area rule and an amount of 1.000: the amount
     * exceeds start 0, so postage 0 is added, the zero step skips the extra charge, and 0.00 is
     * printed.
     */
    public static void main(String[] args) {
        BigDecimal expressFee = new BigDecimal("0.00");
        BigDecimal numberOfPackage = new BigDecimal("1.000");
        ExpressTemplateArea expressTemplateArea = new ExpressTemplateArea();
        expressTemplateArea.setStart(new BigDecimal(0));
        expressTemplateArea.setPostage(new BigDecimal(0));
        expressTemplateArea.setPlus(new BigDecimal(0));
        expressTemplateArea.setPostageplus(new BigDecimal(0));
        ExpressServiceImpl expressService = new ExpressServiceImpl();
        System.out.println(expressService.getBigDecimal(expressFee, numberOfPackage, expressTemplateArea));
    }

    /**
     * 参数校验
     *
     * @param param
     */
    private void checkParams(FreightCalcDTO param) {
        // Any failure here, including an unparsable quantity string or a ClassCastException from
        // the coercion helper, is rethrown wrapped in MallWechatException, so callers see one
        // exception type for bad input.
        try {
            InputValidator.checkEmpty(param.getProvince(), "省份");

            InputValidator.checkEmpty(param.getCity(), "城市");

            InputValidator.checkEmpty(param.getArea(), "地区");

            InputValidator.checkNull(param.getMsg(), "商品列表");

            for (FreightCalcDTO.Msg msg : param.getMsg()) {
                InputValidator.checkNull(msg, "商品信息");

                InputValidator.checkNull(msg.getGoodsId(), "商品ID");

                InputValidator.checkEmpty(msg.getSkuNo(), "SKU信息");

                // The coercion helper yields null only when the quantity field itself is null, and
                // that null is what the assertion below rejects.
                BigDecimal num = getBigDecimal(msg.getNum());
                // A quantity must be present and above zero.
                Assert.isTrue(num != null && num.compareTo(BigDecimal.ZERO) > 0, "商品数量必须大于0");
            }
        } catch (Exception e) {
            throw new MallWechatException(e);
        }
    }

    @Override
    public BigDecimal calcTemplate(FreightCalcDTO param) {
        log.info("calcTemplate入参:{}", JSON.toJSON(param));
        // 1. 参数校验
        checkParams(param);

        BigDecimal expressFee = new BigDecimal("0.00");

        // A set, so items sharing a template are charged together once: two items under one weight
        // template weighing 1 and 2 are priced as a single amount of 3, not as two separate fees.
        Set<Integer> expressTemplateIds = new HashSet<>();

        // 商品id-商品信息的映射表
        List<FreightCalcDTO.Msg> list = param.getMsg();

        // Keyed by goods id; the second loop reads it back with each message's goodsId, so goods
        // rows are fetched from the database only in this loop.
        Map<Integer, Goods> goodsMap = new HashMap<>();

        for (FreightCalcDTO.Msg msg : list) {
            Goods goods = goodsMapper.selectByPrimaryKey(msg.getGoodsId());

            // An unknown goods id fails here with Spring's IllegalArgumentException, which is not
            // wrapped the way checkParams wraps its failures.
            Assert.notNull(goods, "商品不存在");

            expressTemplateIds.add(goods.getExpressTemplateId());

            goodsMap.put(goods.getId(), goods);
        }

        for (Integer expressTemplateId : expressTemplateIds) {
            // The counters restart for every template, so amounts never carry over from one
            // template to the next.
            BigDecimal numberOfPackage = new BigDecimal("0");
            BigDecimal weight = new BigDecimal("0.000");
            BigDecimal volume = new BigDecimal("0.000");

            ExpressTemplate expressTemplate = null;
            // 统计该运费模板下商品的件数、重量和体积

            for (FreightCalcDTO.Msg msg : list) {
                Goods goods = goodsMap.get(msg.getGoodsId());

                log.info("商品邮费的商品数据:{}", goods);

                if (!expressTemplateId.equals(goods.getExpressTemplateId())) {
                    continue;
                }

                // The template is re-read for each matching item, and the last one read is what
                // the fee step below uses.
                expressTemplate = expressTemplateMapper.selectByPrimaryKey(goods.getExpressTemplateId());

                try {
                    Assert.notNull(expressTemplate, "您无法购买该商品，因为商家对该商品的运费模板设置有误");
                } catch (Exception e) {
                    throw new MallWechatException(e.getMessage());
                }

                // Every matching item reads the same template id, so a seller-paid template breaks
                // on its first item with all counters still zero, and the fee helper then adds
                // nothing for it.
                if (CalcTemplateWay.SELLER.getValue() == expressTemplate.getFreight()) {
                    break;
                }

                // 查询商品货品信息
                GoodsSkuDetail goodsSkuDetail = goodsSkuDetailMapper.findByGoodsIdAndSkuNo(msg.getGoodsId(), msg.getSkuNo());

                Assert.notNull(goodsSkuDetail, "商品不存在");

                // 按重量计算
                if (CalcTemplateWay.WEIGHT.getValue() == expressTemplate.getValuation()) {
                    // Only the counter that matches the template's valuation grows; weight and
                    // volume are per-unit SKU values scaled by quantity, so 0.250 per unit times 4
                    // adds 1.000.
                    weight = weight.add(goodsSkuDetail.getWeight().multiply(new BigDecimal(msg.getNum())));
                }

                // 按件数计算
                if (CalcTemplateWay.NUMBER_OF_PACKAGES.getValue() == expressTemplate.getValuation()) {
                    // 统计数量
                    numberOfPackage = numberOfPackage.add(getBigDecimal(msg.getNum()));
                }

                // 按体积计算
                if (CalcTemplateWay.VOLUME.getValue() == expressTemplate.getValuation()) {
                    volume = volume.add(goodsSkuDetail.getVolume().multiply(new BigDecimal(msg.getNum())));
                }
            }

            // Each id in the set came from at least one item in the list, so a template has
            // normally been read by this point.
            Assert.notNull(expressTemplate, "未找到合适的运费模板");

            // The area rule is chosen by province and city only; the district is logged but plays
            // no part in the choice.
            log.info("模板expressTemplate的结果:{}，省:{}，市:{}，区:{}", JSON.toJSON(expressTemplate), param.getProvince(), param.getCity(), param.getArea());
            // 按省、市查询地区划分的数据
            List<ExpressTemplateArea> expressTemplateArea = expressTemplateAreaMapper.selectListByTemplateAndAddress(expressTemplate.getId(), param.getProvince(), param.getCity());

            // 如果为空则拿通用的
            ExpressTemplateArea expressTemplateAreaResult;

            // With no province and city match, the template's common rule is the fallback; when
            // several rules match, the first one returned wins.
            if (CollectionUtils.isEmpty(expressTemplateArea)) {
                expressTemplateAreaResult = expressTemplateAreaMapper.selectCommonTemplate(expressTemplate.getId());
            } else {
                expressTemplateAreaResult = expressTemplateArea.get(0);
            }

            Assert.notNull(expressTemplateAreaResult, "没有找到运费模板");

            // A valuation that matches none of the three branches leaves the total unchanged for
            // this template.
            if (CalcTemplateWay.NUMBER_OF_PACKAGES.getValue() == expressTemplate.getValuation()) {
                log.info("件数计算 件数:{}", numberOfPackage);
                // 统计数量
                expressFee = getBigDecimal(expressFee, numberOfPackage, expressTemplateAreaResult);
            } else if (CalcTemplateWay.WEIGHT.getValue() == expressTemplate.getValuation()) {
                log.info("重量计算 重量:{}", weight);
                expressFee = getBigDecimal(expressFee, weight, expressTemplateAreaResult);
            } else if (CalcTemplateWay.VOLUME.getValue() == expressTemplate.getValuation()) {
                log.info("体积计算 体积:{}", volume);
                expressFee = getBigDecimal(expressFee, volume, expressTemplateAreaResult);
            }
        }
        return expressFee;
    }

    /**
     * @param expressFee           运费金额
     * @param numberOfPackage      商品件数、重量或体积之和
     * @param expressTemplateArea 运费模板
     * @return java.math.BigDecimal
     * @Description 处理所有的件数、重量、体积的情况
     */
    private BigDecimal getBigDecimal(BigDecimal expressFee, BigDecimal numberOfPackage, ExpressTemplateArea expressTemplateArea) {
        log.info("get freight params : {},{},{} ", expressFee, numberOfPackage, JSONObject.toJSONString(expressTemplateArea));
        // Amounts of zero or less add no fee at all. Above the start amount the fee is postage,
        // plus postageplus for every started step of plus. Example: start 1, postage 10, plus 2,
        // postageplus 5 and amount 6 give an excess of 5, two full steps (+10) and a remainder of
        // 1 (+5), so 25 is added. An amount at or below start, or a step of 0, adds only postage.
        if (numberOfPackage.compareTo(BigDecimal.ZERO) > 0) {
            if (numberOfPackage.subtract(expressTemplateArea.getStart()).compareTo(BigDecimal.ZERO) > 0) {
                expressFee = expressFee.add(expressTemplateArea.getPostage());
                if (expressTemplateArea.getPlus().signum() > 0) {
                // Division at scale 0 with ROUND_DOWN counts only whole steps, and the remainder
                // test below catches a partial step; both run only when plus is positive, so
                // neither divides by zero.
                expressFee = expressFee.add(numberOfPackage.subtract(expressTemplateArea.getStart()).divide(expressTemplateArea.getPlus(),
                        0, BigDecimal.ROUND_DOWN).multiply(expressTemplateArea.getPostageplus()));

                // 取余
                if (numberOfPackage.subtract(expressTemplateArea.getStart()).divideAndRemainder(expressTemplateArea.getPlus())[1].compareTo(BigDecimal.ZERO) > 0) {
                    expressFee = expressFee.add(expressTemplateArea.getPostageplus());
                }
                }
            } else if (numberOfPackage.subtract(expressTemplateArea.getStart()).compareTo(BigDecimal.ZERO) <= 0) {
                expressFee = expressFee.add(expressTemplateArea.getPostage());
            }
        }
        return expressFee;
    }

    /**
     * @param value
     * @return java.math.BigDecimal
     * @Description 获取高精度数字对象
     */
    private BigDecimal getBigDecimal(Object value) {
        // Returns null for null input, leaving it to callers to decide whether a missing value is
        // an error.
        BigDecimal ret = null;
        if (value != null) {
            if (value instanceof BigDecimal) {
                ret = (BigDecimal) value;
            } else if (value instanceof String) {
                ret = new BigDecimal((String) value);
            } else if (value instanceof Integer) {
                // An Integer goes through its decimal text, which gives an exact value.
                ret = new BigDecimal(value.toString());
            } else if (value instanceof Number) {
                // Other Number types pass through double, and BigDecimal.valueOf uses that
                // double's shortest decimal text, so a Float 0.1f becomes 0.10000000149011612.
                ret = BigDecimal.valueOf(((Number) value).doubleValue());
            } else {
                // Any non-numeric type, such as a Boolean, fails here; checkParams turns this into
                // MallWechatException.
                throw new ClassCastException("Not possible to coerce [" + value + "] from class " + value.getClass() + " into a BigDecimal.");
            }
        }
        return ret;
    }
}
