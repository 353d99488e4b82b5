/*
 * REST endpoints for seckill activity statistics: an activity-level detail query, a paged
 * per-goods list, and an Excel download of that same goods list. Each handler logs its input and
 * fills in or checks request fields before calling MarketActivitySecKillStatisticalService. The
 * list and export both call findSecKillGoodsStatisticalListByStatisticalId, passing TRUE and FALSE
 * respectively as the second argument.
 */
package com.lanlania.fastboot.quatatec.controller.seckill;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillStatisticalListPO;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillStatisticalService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillGoodsStatisticalListSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillStatisticalDetailSearchRequestVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.excel.ExcelHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(value = "marketActivitySecKillStatistical")
public class MarketActivitySecKillStatisticalController {

    @Autowired
    private MarketActivitySecKillStatisticalService marketActivitySecKillStatisticalService;

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    /**
     * The service's ResponseData is returned unchanged; the controller only checks input and adds
     * merchant and brand ids.
     */
    @PostMapping("searchSecKillStatisticalDetail")
    public ResponseData findStatisticalDetail(@RequestBody MarketActivitySecKillStatisticalDetailSearchRequestVO vo, @RequestHeader Integer merchantId){
        log.info("MarketActivitySecKillStatisticalController searchStatisticalDetail vo:{},merchantId:{}",JSON.toJSON(vo),merchantId);
        // The merchantId header overwrites any merchantId sent in the body, so the service always
        // sees the caller's header value.
        vo.setMerchantId(merchantId);
        // The brand lookup runs before the activity id check, so it happens even for requests that
        // are then rejected.
        vo.setSysBrandId(companyBrandRelationService.getBrandIdByMerchantId(merchantId));
        if(vo.getMarketActivityId() == null){
            return ResponseUtil.getFailedMsg("活动id不能为空");
        }
        return marketActivitySecKillStatisticalService.findStatisticalDetail(vo);
    }

    /**
     * Both the statistical id and the paging fields must be present; either missing check returns
     * a failure message before the service is called.
     */
    @PostMapping("searchSecKillGoodsStatisticalList")
    public ResponseData findSecKillGoodsStatisticalList(@RequestBody MarketActivitySecKillGoodsStatisticalListSearchRequestVO vo, @RequestHeader Integer merchantId){
        log.info("MarketActivitySecKillStatisticalController findSecKillGoodsStatisticalList vo:{},merchantId:{}",JSON.toJSON(vo),merchantId);
        vo.setMerchantId(merchantId);
        if(vo.getMarketActivityStatisticalId() == null){
             return ResponseUtil.getFailedMsg("活动统计id不能为空");
        }
        // Either pageIndex or pageSize being null rejects the request, so a caller cannot omit
        // paging to get every row here.
        if(vo.getPageIndex() == null || vo.getPageSize() == null){
            return ResponseUtil.getFailedMsg("分页参数不能为空");
        }
        // The service returns a PageInfo, which is wrapped whole, including its paging metadata,
        // in a success response.
        PageInfo<MarketActivityGoodsSecKillStatisticalListPO> secKillGoodsStatisticalList = marketActivitySecKillStatisticalService.findSecKillGoodsStatisticalListByStatisticalId(vo, Boolean.TRUE);

        return ResponseUtil.getSuccessData(secKillGoodsStatisticalList);
    }


    @GetMapping("secKillGoodsStatisticalExpert")
    public void secKillGoodsStatisticalExpert(MarketActivitySecKillGoodsStatisticalListSearchRequestVO vo, HttpServletResponse res){
        log.info("MarketActivitySecKillStatisticalController secKillGoodsStatisticalExpert vo:{}",JSON.toJSON(vo));
        // Export failures are thrown as MallAdminException rather than returned as ResponseData,
        // because this method writes a file and has no JSON result.
        if(vo.getMarketActivityStatisticalId() == null){
            throw new MallAdminException("商品统计id不能为空");
        }
        // Only the row list is taken from the returned PageInfo; its paging metadata is dropped.
        List<MarketActivityGoodsSecKillStatisticalListPO> secKillGoodsStatisticalList = marketActivitySecKillStatisticalService.findSecKillGoodsStatisticalListByStatisticalId(vo, Boolean.FALSE).getList();
        // heads and fields are parallel arrays: column i gets heading heads[i] and the value of
        // property fields[i], e.g. column 3 shows actuallyStock. Both hold eight entries and must
        // stay in step.
        String[] heads = {
                "商品编号", "商品名称", "剩余秒杀库存", "访问人数", "支付人数","成交额","成交件","访问支付转化率"
        };
        String[] fields = {
                "goodsNo", "goodsName", "actuallyStock", "marketActivityGoodsStatisticalVisitNum", "marketActivityGoodsStatisticalPayNum", "marketActivityGoodsStatisticalOrderAmount","marketActivityGoodsStatisticalSkuQuantity","visitPayRate"
        };
        try{
            // ExcelHelper reads the listed fields from
            // MarketActivityGoodsSecKillStatisticalListPO, so a renamed property surfaces as
            // NoSuchFieldException.
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(secKillGoodsStatisticalList, heads, fields, MarketActivityGoodsSecKillStatisticalListPO.class);
            // The filename is URL-encoded as UTF-8 so its non-ASCII characters fit in the header.
            res.setHeader("content-disposition", "attachment;filename=" +  URLEncoder.encode("活动商品统计表.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        }catch(NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e){
            log.error(e.getMessage(),e);
            throw new MallAdminException("导出失败");
        }

    }
}
