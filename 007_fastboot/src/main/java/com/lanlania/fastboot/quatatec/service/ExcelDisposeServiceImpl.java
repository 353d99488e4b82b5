/*
 * Prepares data for spreadsheet export and imports shipping numbers from a spreadsheet. Each
 * export method loads goods, orders or refund orders through a mapper. It then rewrites fields of
 * those objects in place into display text such as status labels, joined addresses and summed
 * stock. importExcel downloads a workbook from the configured Qiniu domain and reads the first
 * sheet row by row. For each row it resolves the courier company name to a code through a Redis
 * cache backed by the logistic company table. It then marks the matching valid order as shipped
 * and tallies successes and failures into the returned message.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.autoconfigure.qiniu.QiNiuProperties;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralGoodsSku;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.quatatec.entity.LogisticCompany;
import com.lanlania.fastboot.quatatec.enums.IntegralOrdersStatusEnum;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsSkuMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralOrdersMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralRefundOrderMapper;
import com.lanlania.fastboot.quatatec.mapper.LogisticInfoMapper;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class ExcelDisposeServiceImpl implements ExcelDisposeService {
    private static final Logger log = LoggerFactory.getLogger(ExcelDisposeServiceImpl.class);

    @Autowired
    private IntegralGoodsMapper integralGoodsMapper;
    @Autowired
    private IntegralGoodsSkuMapper integralGoodsSkuMapper;
    @Autowired
    private IntegralOrdersMapper integralOrdersMapper;
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private QiNiuProperties qiNiuProperties;
    @Autowired
    private LogisticInfoMapper logisticInfoMapper;
    @Autowired
    private IntegralRefundOrderMapper integralRefundOrderMapper;
    /**
     * A character class of ASCII and full-width punctuation. A shipping number that contains any
     * one of these characters makes its row be skipped.
     */
    private final String reg="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

    /**
     * 导出积分商品
     */
    @Override
    public List<IntegralGoods> integralGoodsExport(Integer merchantId) {
        InputValidator.checkEmpty(merchantId,"商户号");
        Example example = new Example(IntegralGoods.class);
        example.createCriteria()
                .andEqualTo("merchantId",merchantId)
                .andEqualTo("valid", true);
        List<IntegralGoods> list = integralGoodsMapper.selectByExample(example);
        // parseList fills in stock and shelf labels on these same objects, so its return value is
        // not needed.
        parseList(list);
        return list;
    }

    /**
     * 导出积分订单
     */
    @Override
    public List<IntegralOrders> integralOrdersExport(IntegralOrders integralOrders) {
        List<IntegralOrders> list = integralOrdersMapper.getOrders(integralOrders);
        // The whole order list is serialized to JSON on every export.
        log.info("导出的积分订单信息:{}",JSONObject.toJSONString(list));
        /**
         *  设置初始值
         */
        list.forEach(order -> {
            //设置默认值
            order.setShippingName(parseNull(order.getShippingName()));
            order.setShippingMobile(parseNull(order.getShippingMobile()));
            //设置拼串的收货地址
            StringBuffer sb = new StringBuffer();
            sb.append(parseNull(order.getShippingProvince()))
                    .append(parseNull(order.getShippingCity()))
                    .append(parseNull(order.getShippingDistrict()))
                    .append(parseNull(order.getShippingAddress()));
            order.setShowAddress(sb.toString());
            String orderStatus = order.getOrderStatus();

            //判断订单类型。寄货到家
            if("0".equals(order.getOrderType())){
                order.setShippingModeDetail("寄货到家");

            //寄货到店
            }else if("1".equals(order.getOrderType())){
                // The store name is not passed through parseNull, so a null name appears as the
                // text "null".
                order.setShippingModeDetail("寄货到店"+"("+order.getOrderStoreName()+")");
            }

            //订单状态--0未发货，1已发货，2已签收，3已关闭,4已退货
            switch (orderStatus){
                case "0":
                    order.setOrderStatus("未发货");
                    break;
                case "1":
                    order.setOrderStatus("已发货");
                    break;
                case "2":
                    order.setOrderStatus("已签收");
                    break;
                case "3":
                    order.setOrderStatus("已关闭");
                    break;
                case "4":
                    order.setOrderStatus("已退货");
                    break;
            }
        });
		return list;
    }

    private String parseNull(String parse){
        if(parse==null || "undefined".equals(parse) || "null".equals(parse)){
            return " ";
        }
        return parse;
    }

    /**
     * 导入物流单号批量发货
     */
    @Override
    public RestResult importExcel(String qiuniuUrl) throws IOException {
        String result;
        int failCount = 0;
        int successCount = 0;
        // The stored object key is appended to the Qiniu domain to form the download address.
        String newURL = "https://" + qiNiuProperties.getDomain() + "/" + qiuniuUrl;
        URL url = new URL(newURL);
        // The stream is opened before the try, and the finally block closes it.
        InputStream is = url.openConnection().getInputStream();
        try {
            Workbook wb = null;
            // The file is buffered in full so it can be parsed twice. It is read first as .xls
            // with HSSF, and on any exception read again as .xlsx with XSSF.
            byte[] data = IOUtils.toByteArray(is);
            try {
                wb = new HSSFWorkbook(new ByteArrayInputStream(data));
            } catch (Exception e) {
                wb = new XSSFWorkbook(new ByteArrayInputStream(data));
            }
            // Only the first sheet is read.
            Sheet sheet = wb.getSheetAt(0);
            int lastRowNum = sheet.getLastRowNum();
            Row row = null;

            // The loop starts at index 1 to skip the header row, and lastRowNum is inclusive.
            for (int i = 1; i <= lastRowNum; i++) {
                row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                for (int j = 0; j < row.getLastCellNum(); j++) {
                    Cell cell = row.getCell(j);
                    if (cell != null) {
                        // Every cell is forced to string type so that numeric cells, such as
                        // plain-digit order numbers, can be read with getStringCellValue.
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                    }
                }
                // The columns are fixed: 0 is the order number, 1 the company name, 2 the shipping
                // number.
                String orderNo = row.getCell(0) == null ? "" : row.getCell(0).getStringCellValue().trim(); //订单号
                String company = row.getCell(1) == null ? "" : row.getCell(1).getStringCellValue().trim();  //物流公司
                String num = row.getCell(2) == null ? "" : row.getCell(2).getStringCellValue().trim();    //物流单号
                Pattern p = Pattern.compile(reg);
                //空行跳过
                if (orderNo.isEmpty()&&company.isEmpty()&&num.isEmpty()) {
                    continue;
                }
                //物流单号有特殊符号剔除
                else if(p.matcher(num).find()){
                    continue;
                }
                // The cache key is the prefix plus the company name. On a miss, the company is
                // looked up by exact name and its code is cached under the stored name, with no
                // expiry set.
                String code = stringRedisTemplate.opsForValue().get("integralLogistic" + company);
                if (code == null) {
                    Example example = new Example(LogisticCompany.class);
                    example.createCriteria().andEqualTo("name", company);
                    LogisticCompany com = logisticInfoMapper.selectOneByExample(example);
                    if (com == null) {
                        // An unknown company counts as a failure, and the order is left untouched.
                        failCount++;
                        continue;
                    } else {
                        code = com.getCode();
                        stringRedisTemplate.opsForValue().set("integralLogistic" + com.getName(), com.getCode());
                    }
                }
                // Only the fields set here are written, because updateByExampleSelective skips
                // null fields.
                IntegralOrders integralOrders = new IntegralOrders();
                integralOrders.setCourierNo(num);
                integralOrders.setCourierCompanyName(company);
                integralOrders.setCourierCompanyCode(code);
                integralOrders.setSendGoodTime(new Date());
                integralOrders.setOrderStatus(IntegralOrdersStatusEnum.SHIPPED.getCode());
                //设置条件修改
                Example example = new Example(IntegralOrders.class);
                // The criteria match valid orders by number and do not check their current status.
                example.createCriteria()
                        .andEqualTo("orderNo",orderNo)
                        .andEqualTo("valid",Boolean.TRUE);
                int state = integralOrdersMapper.updateByExampleSelective(integralOrders, example);
                // Only exactly one updated row counts as a success. Zero rows counts as a failure,
                // and so do several rows with a duplicate order number, even though those rows
                // were updated.
                if (state==1){
                    successCount++;
                }else {
                    failCount++;
                }
            }
        } catch (Exception e) {
            log.error("导入物流单号批量发货异常", e);
            result="导入成功:"+successCount+"条,失败:"+failCount+"条";
            return RestResult.fail(result);
        } finally {
            is.close();
        }
        result="导入成功:"+successCount+"条,失败:"+failCount+"条";
        // Any failure makes the whole result a failure. For example, 8 successes and 2 failures
        // return fail with both counts.
        if (failCount>0){
            return RestResult.fail(result);
        }
        return RestResult.success(result);
    }

    /**
     * 退款售后导出列表
     */
    @Override
    public List<IntegralRefundOrder> refundDisposeExport(IntegralRefundOrder integralRefundOrder) {
        List<IntegralRefundOrder> list = integralRefundOrderMapper.getRefundOrders(integralRefundOrder);
        if (list.size()>0){
            for (IntegralRefundOrder refundOrder : list) {
                //如果审核状态为待审核，退款状态为空，退款类型显示为待审核
                if ("0".equals(refundOrder.getAuditStatus())&& StringUtils.isEmpty(refundOrder.getRefundStatus())){
                    refundOrder.setOrderType("待审核");
                    //退款状态为待退款，退款类型显示为待退款
                }else if (!StringUtils.isEmpty(refundOrder.getRefundStatus())&& "0".equals(refundOrder.getRefundStatus())){
                    refundOrder.setOrderType("待退款");
                    //退款状态显示已退款，订单类型显示已退款
                }else if (!StringUtils.isEmpty(refundOrder.getRefundStatus())&& "1".equals(refundOrder.getRefundStatus())){
                    refundOrder.setOrderType("已退款");
                    //审核状态显示已拒绝,退款类型显示已驳回
                }else if ("2".equals(refundOrder.getAuditStatus())){
                    refundOrder.setOrderType("已驳回");
                }
            }
        }
        return list;
    }

    /**
     * Sets each good's total stock to the sum of its valid SKUs' stock, or 0 when it has none. It
     * also maps the shelf flag to an on-shelf or off-shelf label.
     */
    private List<IntegralGoods> parseList(List<IntegralGoods> list) {
        if (list.size() > 0) {
            for (IntegralGoods goods : list) {
                //获取库存
                Example skuExample = new Example(IntegralGoodsSku.class);
                skuExample.createCriteria()
                        .andEqualTo("goodsId", goods.getId())
                        .andEqualTo("valid", Boolean.TRUE);
                List<IntegralGoodsSku> skuList = integralGoodsSkuMapper.selectByExample(skuExample);
                if (skuList.size() > 0) {
                    int stock = 0;
                    for (IntegralGoodsSku sku : skuList) {
                        stock = stock + sku.getStock();
                    }
                    goods.setTotalStock(stock);
                } else {
                    goods.setTotalStock(0);
                }
                if (goods.getShelf()) {
                    goods.setShelfName("上架");
                } else {
                    goods.setShelfName("下架");
                }
            }
        }
        return list;
    }


}
