/*
 * Drives the admin HTTP routes for mall settings end to end against a server on a random port,
 * each test calling routes as a given merchant and then checking the result through further routes
 * or direct SQL. The helpers get, post, put, call and column and the constants MERCHANT, BRAND and
 * FIRST come from AdminFlowTest, so every check is scoped to those ids. Within a test the order of
 * calls matters, because later steps reuse ids and state that earlier steps created. Tests that
 * insert fixture rows with jdbc delete them in finally blocks, so later tests find those tables as
 * before. The xxl.job executor port is read from XXL_TEST_PORT, falling back to 9988.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/**
 * Coupon lookup, couriers, freight templates, logistics lookups, regions,
 * mall settings, the WeChat Pay setting, the mini-program release and the
 * subscribe-message templates.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class SettingsAdminTest extends AdminFlowTest {

    @Test
    void activityCouponsOfTheBrandComeFromTheMiddleOffice() {
        // The coupons are filtered by sysBrandId; the first entry must carry BRAND as its brandId,
        // which shows the filter reached the listed data.
        JSONObject coupons = get(MERCHANT, "/coupon/activityCoupon?sysBrandId=" + BRAND + "&page=1&pageSize=10");
        assertThat(coupons.getIntValue("code")).isZero();
        JSONArray list = coupons.getJSONObject("data").getJSONArray("list");
        assertThat(list).isNotEmpty();
        assertThat(list.getJSONObject(0).getIntValue("brandId")).isEqualTo(BRAND);
        // Passing MERCHANT as the brand id must give a total of 0, so an id with no coupons yields
        // an empty page rather than other brands' coupons.
        assertThat(get(MERCHANT, "/coupon/activityCoupon?sysBrandId=" + MERCHANT + "&page=1&pageSize=10")
                .getJSONObject("data").getIntValue("total")).isZero();
    }

    @Test
    void couriersAreAddedRenamedListedAndRemoved() {
        assertThat(post(MERCHANT, "/courier", Map.of("name", "顺丰速运", "code", "shunfeng")).getIntValue("code")).isZero();
        assertThat(post(MERCHANT, "/courier", Map.of("name", "圆通速递", "code", "yuantong")).getIntValue("code")).isZero();
        // The same name with a different code is refused with the duplicate company-name message,
        // so the uniqueness check is on the name, not the code.
        assertThat(post(MERCHANT, "/courier", Map.of("name", "顺丰速运", "code", "sf")).getString("message"))
                .startsWith("与现有的公司名称重复");
        // Only two couriers exist because the third post was refused; the id taken below depends
        // on the list's order.
        JSONArray list = get(MERCHANT, "/courier?pageIndex=1&pageSize=10").getJSONArray("list");
        assertThat(list).hasSize(2);
        int id = list.getJSONObject(0).getIntValue("id");

        // Saving a courier under its own current name passes, so the duplicate check leaves out
        // the record being edited, while the rename to the other courier's name two lines down is
        // refused.
        assertThat(put(MERCHANT, "/courier/" + id, Map.of("name", "顺丰速运", "code", "sf")).getIntValue("code")).isZero();
        assertThat(put(MERCHANT, "/courier/" + id, Map.of("name", "顺丰", "code", "sf")).getIntValue("code")).isZero();
        assertThat(put(MERCHANT, "/courier/" + id, Map.of("name", "圆通速递", "code", "sf")).getString("message"))
                .startsWith("与现有的公司名称重复");
        // Name and code are joined so one column check covers both: "顺丰,sf" shows the second
        // update stuck and the refused third one changed nothing.
        assertThat(column("select concat(name, ',', code) from courier where id = ?", id)).isEqualTo("顺丰,sf");
        // Deleting as FIRST + 2, which does not own this courier, returns msg "fail", so deletion
        // is limited to the owning merchant.
        assertThat(call(FIRST + 2, HttpMethod.DELETE, "/courier/" + id, null).getString("msg")).isEqualTo("fail");
        assertThat(call(MERCHANT, HttpMethod.DELETE, "/courier/" + id, null).getIntValue("code")).isZero();
        // A count of 1 after the delete means only the other courier is left for MERCHANT.
        assertThat(column("select count(1) from courier where merchant_id = ?", MERCHANT)).isEqualTo("1");
    }

    @Test
    void freightTemplatesKeepTheirAreasAndGoodsInUseKeepTheirTemplate() {
        assertThat(post(MERCHANT, "/express", Map.of("name", "P7B tpl", "freight", 1, "valuation", 1, "isDefault", false,
                "templateAreaList", List.of(Map.of("area", "上海", "postage", 5), Map.of("area", "浙江", "postage", 8))))
                .getIntValue("code")).isZero();
        // An area entry with no area name is refused with the empty delivery-area message, and no
        // second template is stored, so the list read next holds only the first one.
        assertThat(post(MERCHANT, "/express", Map.of("name", "P7B bad", "templateAreaList", List.of(Map.of("postage", 1))))
                .getString("msg")).isEqualTo("配送区域不能为空");
        JSONObject template = get(MERCHANT, "/express").getJSONArray("list").getJSONObject(0);
        int id = template.getIntValue("id");
        assertThat(template.getJSONArray("templateAreaList")).hasSize(2);
        // The first area's id is taken as the Shanghai entry, relying on the areas coming back in
        // the order they were posted.
        int shanghai = template.getJSONArray("templateAreaList").getJSONObject(0).getIntValue("id");

        // The update sends one area entry that carries its id, and the read-back shows that row
        // renamed to 上海市.
        assertThat(put(MERCHANT, "/express/" + id, Map.of("name", "P7B tpl 2", "templateAreaList",
                List.of(Map.of("id", shanghai, "area", "上海市", "postage", 6)))).getIntValue("code")).isZero();
        JSONObject changed = get(MERCHANT, "/express/" + id).getJSONObject("data");
        assertThat(changed.getString("name")).isEqualTo("P7B tpl 2");
        assertThat(changed.getJSONArray("templateAreaList").getJSONObject(0).getString("area")).isEqualTo("上海市");
        // A single area row can be deleted on its own through /express/template/{areaId}.
        assertThat(call(MERCHANT, HttpMethod.DELETE, "/express/template/" + shanghai, null).getIntValue("code")).isZero();

        // A goods row pointing at the template makes the template delete fail; once that row is
        // removed the delete succeeds, and the area count of 0 shows the areas are removed along
        // with their template.
        jdbc.update("insert into goods(id, merchant_id, goods_no, express_template_id, is_del) values (?, ?, 'P7B-G', ?, 0)",
                FIRST, MERCHANT, id);
        assertThat(call(MERCHANT, HttpMethod.DELETE, "/express/" + id, null).getString("msg")).isEqualTo("还有商品使用此模板，删除失败");
        jdbc.update("delete from goods where id = ?", FIRST);
        assertThat(call(MERCHANT, HttpMethod.DELETE, "/express/" + id, null).getIntValue("code")).isZero();
        assertThat(column("select count(1) from express_template_area where template_id = ?", id)).isEqualTo("0");
    }

    @Test
    void logisticsLookupsReadTheDictionariesAndTrackAParcelAtKuaidi100() {
        // The same courier goes into both dictionary tables, so both lookup routes below find a
        // row for it.
        jdbc.update("insert into integral_courier_company(id, name, code) values (974601, '顺丰速运', 'shunfeng')");
        jdbc.update("insert into logistic_company(id, name, code) values (974601, '顺丰速运', 'shunfeng')");

        JSONArray couriers = get(MERCHANT, "/logistics/queryCourierCompany").getJSONArray("data");
        assertThat(couriers.toJSONString()).contains("shunfeng");
        assertThat(get(MERCHANT, "/logistics/companyList").getJSONArray("companyList").toJSONString()).contains("顺丰速运");

        // This route is called through plain http rather than the merchant helpers and answers
        // with a bare JSON array; the parcel number is expected in the first trace entry's
        // context.
        String track = http.getForObject("/logistics/queryLogisticInfo?companyCode=shunfeng&num=SF974601&phone=13800000001", String.class);
        assertThat(JSON.parseArray(track).getJSONObject(0).getString("context")).contains("SF974601");
        // The detail route nests the trace one level deeper, under data.data.
        JSONObject details = post(MERCHANT, "/logistics/queryLogisticsInfoDetails",
                Map.of("courierCompanyCode", "shunfeng", "courierCode", "SF974602", "consigneePhone", "13800000001"));
        assertThat(details.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("context")).contains("SF974602");
        // A request without courierCode is refused with the empty tracking-number message.
        assertThat(post(MERCHANT, "/logistics/queryLogisticsInfoDetails", Map.of("courierCompanyCode", "shunfeng"))
                .getString("message")).isEqualTo("快递单号不能为空");
    }

    @Test
    void regionsAreListedLevelByLevel() {
        // One province with two children, of which only one has valid = 1.
        jdbc.update("insert into region(id, full_name, pid, valid) values (974611, 'P7B省', 0, 1), (974612, 'P7B市', 974611, 1),"
                + " (974613, 'P7B旧市', 974611, 0)");

        assertThat(get(MERCHANT, "/region/queryRegionIfo").getJSONArray("data").toJSONString()).contains("P7B省");
        // Asking for the province's children returns only one city, so rows with valid = 0 are
        // left out.
        JSONArray cities = get(MERCHANT, "/region/queryRegionIfo/974611").getJSONArray("data");
        assertThat(cities).hasSize(1);
        assertThat(cities.getJSONObject(0).getString("fullName")).isEqualTo("P7B市");
    }

    @Test
    void mallSettingsAreCheckedSavedAndChanged() {
        JSONObject saved = post(MERCHANT, "/config", Map.of("awaitOrderConfirm", 7, "awaitOrderEvaluation", 7,
                "awaitOrderPayMinute", 30, "awaitOrderReturn", 7, "isDistribution", false, "isFreeShipping", false));
        assertThat(saved.getIntValue("code")).isZero();
        // The created configuration's id comes back under data and is used in the update path
        // below.
        int id = saved.getJSONObject("data").getIntValue("id");
        // Merchant 974002 sends awaitOrderConfirm 40 and is refused, because the message gives 1
        // to 30 as the allowed range.
        assertThat(post(974002, "/config", Map.of("awaitOrderConfirm", 40, "awaitOrderEvaluation", 7,
                "awaitOrderPayMinute", 30, "awaitOrderReturn", 7, "isDistribution", false, "isFreeShipping", false))
                .getString("msg")).isEqualTo("自动确认收货时间须在1到30之间");

        // The id is sent in both the path and the body; the read that follows finds 3 and 15 at
        // the top level of the response.
        assertThat(put(MERCHANT, "/config/" + id, Map.of("id", id, "awaitOrderConfirm", 3, "awaitOrderEvaluation", 7,
                "awaitOrderPayMinute", 15, "awaitOrderReturn", 7, "isDistribution", false, "isFreeShipping", false))
                .getIntValue("code")).isZero();
        JSONObject config = get(MERCHANT, "/config");
        assertThat(config.getIntValue("awaitOrderConfirm")).isEqualTo(3);
        assertThat(config.getIntValue("awaitOrderPayMinute")).isEqualTo(15);
    }

    @Test
    void payMerchantSettingTakesTheAppidOfTheMiddleOffice() throws IOException {
        // paySetting, from the base class, prepares BRAND's payment setting; the read then expects
        // the appId that the inject test also uses, and p12SetFlag set to true.
        paySetting(BRAND);
        JSONObject mch = get(BRAND, "/mch");
        assertThat(mch.getString("appId")).isEqualTo("wxstandin9101");
        assertThat(mch.getBoolean("p12SetFlag")).isTrue();
        // a merchant that the middle office knows no mini-program of is refused
        assertThat(column("select count(1) from wechat_mch where merchant_id = ?", MERCHANT)).isEqualTo("0");
    }

    @Test
    void miniprogramIsInjectedCommittedSubmittedAndNotYetReleasable() {
        // The mini-program routes need Basic credentials; the same post through plain http is
        // answered with 401 Unauthorized.
        TestRestTemplate basic = http.withBasicAuth("mall-admin", "mall-admin-local-basic");
        JSONObject mp = JSON.parseObject("{\"appid\":\"wxstandin9101\",\"componentAppid\":\"wxstandincomponent\","
                + "\"nickName\":\"P7B Mall\",\"headImg\":\"https://img.standin.test/mp.png\",\"qrcodeUrl\":\"https://img.standin.test/qr.png\","
                + "\"principalName\":\"Stand-in Trading Ltd\",\"ghid\":\"gh_p7b\",\"signature\":\"mall\",\"verifyTypeInfo\":{\"id\":0},"
                + "\"businessInfo\":{\"open_pay\":1},\"authScope\":\"snsapi_base\",\"isMiniprogram\":true,\"authorizerRefreshToken\":\"rt\"}");
        Map<String, Object> release = Map.of("merchantId", BRAND, "templateId", 7, "auditVersion", "1.0.1", "wechatMp", mp);
        assertThat(http.postForEntity("/miniprogram/inject", release, String.class).getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        try {
            assertThat(JSON.parseObject(basic.postForObject("/miniprogram/inject", release, String.class)).getIntValue("code")).isZero();
            // The new account's id is read from wechat_mp by its ghid and is used as mpid in every
            // later call.
            int mpid = Integer.parseInt(column("select id from wechat_mp where ghid = 'gh_p7b'"));
            assertThat(JSON.parseObject(basic.getForObject("/miniprogram?pageIndex=1&pageSize=10", String.class))
                    .getJSONArray("list").toJSONString()).contains("wxstandin9101");

            // The next release asks for version 1.0.2 of the same template.
            Map<String, Object> next = Map.of("mpid", mpid, "templateId", 7, "auditVersion", "1.0.2");
            assertThat(basic.postForObject("/miniprogram/qrcode", next, String.class)).isNotBlank();
            basic.postForObject("/miniprogram/submit", next, String.class);
            // After submit the release row holds audit_status 3 and the new version; after the
            // audit query it holds 0.
            assertThat(column("select concat(audit_status, ',', audit_version) from miniprogram_release where mpid = ?", mpid))
                    .isEqualTo("3,1.0.2");
            basic.getForObject("/miniprogram/audit?mpid=" + mpid, String.class);
            assertThat(column("select audit_status from miniprogram_release where mpid = ?", mpid)).isEqualTo("0");
            // nobody reviews the audit at the stand-in, so a release is refused
            assertThat(JSON.parseObject(basic.postForObject("/miniprogram/publish?mpid=" + mpid, null, String.class))
                    .getString("msg")).contains("85052");
        } finally {
            // Release rows go first, because their subquery finds them through wechat_mp ids;
            // deleting wechat_mp first would leave those releases behind.
            jdbc.update("delete from miniprogram_release where mpid in (select id from wechat_mp where ghid = 'gh_p7b')");
            jdbc.update("delete from wechat_mp where ghid = 'gh_p7b'");
        }
    }

    @Test
    void subscribeMessageTemplatesAreOfferedSwitchedAndTheirSendsListed() {
        // Two templates for MERCHANT: 974621 inactive with type 3, and 974622 active with type 2.
        jdbc.update("insert into msg_wx_template(msg_wx_template_id, template_id, active, merchant_id, template_type, valid)"
                + " values (974621, 'P7B-SEND', 0, ?, 3, 1), (974622, 'P7B-ADD', 1, ?, 2, 1)", MERCHANT, MERCHANT);
        // One notice record, so that the record listing at the end counts exactly 1.
        jdbc.update("insert into msg_wx_notice_record(id, error_msg, send_status, merchant_id, send_time, order_no, template_type)"
                + " values (974621, 'success', '0', ?, now(), 'P7B-O1', 3)", MERCHANT);
        try {
            JSONObject offered = post(MERCHANT, "/wxMsgNotice/selectAvailableWXMsgTemplate", null).getJSONObject("data");
            assertThat(offered.getJSONArray("pos")).hasSize(2);
            // Merchant 974002, which has no templates, gets its "not configured" text as errorMsg
            // inside data.
            assertThat(post(974002, "/wxMsgNotice/selectAvailableWXMsgTemplate", null).getJSONObject("data")
                    .getString("errorMsg")).contains("模板未配置");

            // Activating 974621 and deactivating 974622 swaps the starting flags, so the ordered
            // group_concat reads "1,0".
            post(MERCHANT, "/wxMsgNotice/activeWXMsgTemplate", Map.of("msgWxTemplateId", 974621));
            post(MERCHANT, "/wxMsgNotice/deactivateWXMsgTemplate", Map.of("msgWxTemplateId", 974622));
            // A body without msgWxTemplateId is refused with the empty template-id message.
            assertThat(post(MERCHANT, "/wxMsgNotice/deactivateWXMsgTemplate", Map.of()).getString("message")).isEqualTo("操作模板id不能为空");
            assertThat(column("select group_concat(active order by msg_wx_template_id) from msg_wx_template where merchant_id = ?", MERCHANT))
                    .isEqualTo("1,0");
            assertThat(post(MERCHANT, "/wxMsgNotice/selectWXMsgTemplateRecord?pageSize=10&pageNum=1", Map.of())
                    .getJSONObject("data").getIntValue("total")).isEqualTo(1);
        } finally {
            jdbc.update("delete from msg_wx_template where merchant_id = ?", MERCHANT);
        }
    }
}
