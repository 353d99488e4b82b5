/*
 * Records a user's request to receive a WeChat subscribe message for one seckill item.
 * saveSubscribeMsg rejects a repeat subscription by the same touser for the same item and copies
 * the request into a new subscription row. It resolves the activity and the goods through the
 * seckill item and checks that a valid template with the given id exists. It then builds message
 * data from the activity name, the goods name and the activity start time, stores that data as
 * JSON on the row and inserts the row. The private parser turns a placeholder template string into
 * a JSON object whose keys have no values.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.mzlion.core.utils.BeanUtils;
import com.lanlania.fastboot.quatatec.entity.WxMsgData;
import com.lanlania.fastboot.quatatec.enums.WXMsgTemplate.WXMsgTemplateStrLengthEnum;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityGoodsSecKillPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxSubScribePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MsgWxTemplatePOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityGoodsSecKillPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePO;
import com.lanlania.fastboot.quatatec.po.MsgWxSubScribePOExample;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePO;
import com.lanlania.fastboot.quatatec.po.MsgWxTemplatePOExample;
import com.lanlania.fastboot.quatatec.service.seckill.UserWxSubscribeService;
import com.lanlania.fastboot.quatatec.utils.DateUtil;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.utils.wxsubscribe.WXTemplateDataCreateUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillWxSubscribeSaveRequestVO;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * @Description:  订阅消息
 */
@Service
public class UserWxSubscribeServiceImpl implements UserWxSubscribeService {
    private static final Logger log = LoggerFactory.getLogger(UserWxSubscribeServiceImpl.class);

    @Resource
    private MsgWxSubScribePOMapper msgWxSubScribePOMapper;

    @Resource
    private MarketActivityGoodsSecKillPOMapper marketActivityGoodsSecKillPOMapper;

    @Resource
    private MsgWxTemplatePOMapper msgWxTemplatePOMapper;


    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    @Resource
    private GoodsPOMapper goodsPOMapper;

    /**
     * Rollback applies only to thrown exceptions; failures here are returned as messages, and
     * since the only write is the final insert, an early return leaves nothing stored.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public ResponseData saveSubscribeMsg(@RequestBody MarketActivitySecKillWxSubscribeSaveRequestVO vo) {
        log.info("UserWxSubscribeServiceImpl saveSubscribeMsg vo:{}", JSON.toJSON(vo));
        //        1.保存订阅商品消息
        //        2.校验是否曾经订阅过该商品
        MsgWxSubScribePOExample checkExample = new MsgWxSubScribePOExample();
        // Duplicates are keyed on valid rows with the same touser and seckill item id; a second
        // call with the same pair returns a failure instead of adding a second row.
        checkExample.createCriteria().andValidEqualTo(true).andTouserEqualTo(vo.getTouser()).andMarketActivityGoodsSeckillIdEqualTo(vo.getMarketActivityGoodsSeckillId());
        List<MsgWxSubScribePO> msgWxSubScribePOS = msgWxSubScribePOMapper.selectByExample(checkExample);
        if (null != msgWxSubScribePOS && msgWxSubScribePOS.size() > 0) {
            log.info("该用户订阅过该商品");
            return ResponseUtil.getFailedMsg("该用户订阅过该商品");
        }
        //        3.校验完毕后，保存数据
        MsgWxSubScribePO po = new MsgWxSubScribePO();
        // Fields with matching names come from the request; marketActivityId and data are set
        // afterwards from database lookups, so any value copied for them is replaced.
        BeanUtils.copyProperties(vo, po);
        po.setGmtCreate(new Date());
        //        获取活动id和商品id
        MarketActivityGoodsSecKillPO goodsSecKillPO = marketActivityGoodsSecKillPOMapper.selectByPrimaryKey(vo.getMarketActivityGoodsSeckillId());

        // Without the seckill item neither the activity id nor the goods id can be found, so the
        // call stops here.
        if (goodsSecKillPO == null) {
            log.info("活动商品不存在 goodsSecKillPO为空");
            return ResponseUtil.getFailedMsg("活动商品不存在");
        }
        po.setMarketActivityId(goodsSecKillPO.getMarketActivityId());

        //        微信模板
        MsgWxTemplatePOExample msgWxTemplatePOExample = new MsgWxTemplatePOExample();
        // This only confirms that a valid template with this id exists; the template row's content
        // is not used to build the data.
        msgWxTemplatePOExample.createCriteria().andTemplateIdEqualTo(vo.getTemplateId()).andValidEqualTo(true);
        List<MsgWxTemplatePO> msgWxTemplatePO = msgWxTemplatePOMapper.selectByExample(msgWxTemplatePOExample);
        if (msgWxTemplatePO == null || msgWxTemplatePO.isEmpty() || msgWxTemplatePO.get(0) == null) {
            log.info("微信模板不存在 msgWxTemplatePO为空");
            return ResponseUtil.getFailedMsg("微信模板不存在");
        }

        // Uses the activity id taken from the seckill item, not any id from the request.
        MarketActivityPO marketActivityPO = marketActivityPOMapper.selectByPrimaryKey(po.getMarketActivityId());
        if (marketActivityPO == null) {
            log.info("活动信息不存在 marketActivityPO为空");
            return ResponseUtil.getFailedMsg("活动信息不存在");
        }

        GoodsPO goodsPO = goodsPOMapper.selectByPrimaryKey(goodsSecKillPO.getGoodsId());
        if (goodsPO == null) {
            log.info("商品信息不存在 goodsPo为空");
            return ResponseUtil.getFailedMsg("商品信息不存在");
        }

        WxMsgData wxMsgData = new WxMsgData();
        // The activity and goods names each pass through lengthCheck with the thing rule before
        // createKeyValue wraps them as the values for thing1 and thing8.
        wxMsgData.setThing1(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(marketActivityPO.getActivityName(), WXMsgTemplateStrLengthEnum.thing)));
        wxMsgData.setThing8(WXTemplateDataCreateUtil.createKeyValue(WXTemplateDataCreateUtil.lengthCheck(goodsPO.getGoodsName(), WXMsgTemplateStrLengthEnum.thing)));
        // The start time is checked after the names are set, but a missing start time still stops
        // the call before anything is saved.
        if (marketActivityPO.getActivityBeginTime() == null) {
            log.info("活动开始时间为空 ActivityBeginTime为空");
            return ResponseUtil.getFailedMsg("活动开始时间为空");
        }

        // The start time is formatted with DateUtil's shared formatter and stored as the date9
        // value.
        String dateString = DateUtil.yyyyMMddHHmm.format(marketActivityPO.getActivityBeginTime());

        wxMsgData.setDate9(WXTemplateDataCreateUtil.createKeyValue(dateString));
        // The row keeps the whole message payload as a fastjson string in its data field.
        po.setData(JSON.toJSONString(wxMsgData));
        log.info("要存入数据库的模板字段:{}", wxMsgData);

        // insertSelective writes only the fields that are not null; the returned row count, 1 on a
        // normal insert, is the success payload.
        int i = msgWxSubScribePOMapper.insertSelective(po);
        return ResponseUtil.getSuccessData(i);

    }

    /*
     *@Description: 解析微信模板
     */
    private JsonObject wxMsgTemplateAnalysis(String template) {
        log.info("UserWxSubscribeServiceImpl wxMsgTemplateAnalysis :{}", template);
        JsonObject jsonObject = new JsonObject();
        // Example: "{{thing1.DATA}},{{date9.DATA}}" loses every brace and becomes
        // "thing1.DATA,date9.DATA", which the comma split turns into two entries.
        template = template.replaceAll("\\{", "");
        template = template.replaceAll("}", "");
        String[] templates = template.split(",");
        for (String str : templates) {
            // Only the text before the first dot becomes the key, giving thing1 and date9; an
            // entry with no dot uses the whole entry as its key.
            String[] strChild = str.split("\\.");
            // Gson stores a null value as JsonNull, so each key is present with no value; a
            // repeated key keeps a single entry.
            jsonObject.add(strChild[0], null);
        }
        return jsonObject;
    }
}
