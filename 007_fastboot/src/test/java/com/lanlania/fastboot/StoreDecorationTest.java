/*
 * Exercises the store-decoration admin routes for one merchant through the AdminRouteTest helpers,
 * checking both the JSON answers and the rows written to tables such as hot_goods,
 * index_subject_img, navigation_relation, pic_group and material. Each test builds its request
 * JSON, calls the routes in a fixed order and reads the result back through the same routes or
 * SQL, so later steps depend on earlier writes. The coupon picker relies on brand 9101, and the
 * material-centre test first checks that ADMIN_TOKEN resolves to that brand through /user-info.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * 007's store jobs through its routes: decoration modules, banners and subjects with the coupon
 * picker, hot-goods modules, bottom navigation and the material centre.
 * The coupon picker and the material centre's brand come from the middle office (stand-in server).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class StoreDecorationTest extends AdminRouteTest {

    /** the stand-in middle office's admin of brand 9101 (its seed file) */
    private static final String ADMIN_TOKEN = "standin-admin-token-9101";

    @Test
    void homePageKeepsOneDecorationWithItsHotGoods() {
        // A banner block (dataType 1) and a hot-goods block (dataType 4) that lists five goods
        // numbers.
        JSONObject home = JSON.parseObject("{\"imgInfo\":[{\"dataType\":\"1\",\"img\":\"http://img.test/banner.png\"},"
                + "{\"dataType\":\"4\",\"goodsNo\":[\"G973-1\",\"G973-2\",\"G973-3\",\"G973-4\",\"G973-5\"]}]}");
        // Posting twice still leaves one entry in the list, so module 1 keeps a single decoration
        // that a later post replaces.
        assertThat(post("/index/1", home).getIntValue("code")).isZero();
        assertThat(post("/index/1", home).getIntValue("code")).isZero();

        JSONArray list = get("/index/1").getJSONArray("list");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getJSONObject("imgInfo").getJSONArray("imgInfo")).hasSize(2);
        // Five goods are sent but four rows are stored, G973-1 to G973-4 in id order, so only the
        // first four are kept.
        assertThat(jdbc.queryForList("select goods_no from hot_goods where merchant_id = ? and module_type = 1 order by id", String.class, MERCHANT))
                .containsExactly("G973-1", "G973-2", "G973-3", "G973-4");

        JSONObject tooFew = JSON.parseObject("{\"imgInfo\":[{\"dataType\":\"4\",\"goodsNo\":[\"G973-1\"]}]}");
        // A hot-goods block with one goods number is refused with the "fewer than 4 hot goods"
        // message.
        assertThat(post("/index/1", tooFew).getString("msg")).isEqualTo("热门商品数量不足4个");
    }

    @Test
    void subjectsAreNamedOnceListedAndDeleted() {
        // Summer is saved with status true and winter with status false, which decides which of
        // them /index/onSubject returns.
        assertThat(post("/index/2", subject("G973 summer", 5, true)).getIntValue("code")).isZero();
        post("/index/2", subject("G973 winter", 3, false));
        // Reusing a subject name is refused even though the sort differs.
        assertThat(post("/index/2", subject("G973 winter", 4, false)).getString("msg")).isEqualTo("专题名称重复");

        JSONArray subjects = get("/index/2").getJSONArray("list");
        assertThat(subjects).extracting(s -> ((JSONObject) s).getString("name")).containsExactly("G973 summer", "G973 winter");
        // onSubject answers with a bare array, read through text, and lists only the subject whose
        // status is true.
        JSONArray on = JSONArray.parseArray(text(HttpMethod.GET, "/index/onSubject", null));
        assertThat(on).extracting(s -> ((JSONObject) s).getString("name")).containsExactly("G973 summer");

        int summer = subjects.getJSONObject(0).getIntValue("id");
        JSONObject edit = subject("G973 summer", 9, true);
        // An edit reuses the create body with the id added; the row's sort then changes from 5 to
        // 9.
        edit.put("id", summer);
        assertThat(put("/index/2", edit).getIntValue("code")).isZero();
        assertThat(row("select sort from index_subject_img where id = ?", summer).get("sort")).isEqualTo(9);

        // The delete is soft: the row stays with is_del true, and the list drops it.
        assertThat(delete("/index/" + summer).getIntValue("code")).isZero();
        assertThat(row("select is_del from index_subject_img where id = ?", summer).get("is_del")).isEqualTo(true);
        assertThat(get("/index/2").getJSONArray("list")).hasSize(1);
    }

    @Test
    void couponPickerListsTheBrandsReceivableCoupons() {
        // brandOf, from the base class, is called with MERCHANT and brand 9101 before the picker
        // is queried; the picker answers with a bare array, read through text.
        brandOf(MERCHANT, 9101);

        JSONArray coupons = JSONArray.parseArray(text(HttpMethod.GET, "/index/couponList4Mall?merchantId=" + MERCHANT, null));

        assertThat(coupons).isNotEmpty();
        assertThat(coupons).allSatisfy(coupon -> assertThat(((JSONObject) coupon).getString("couponName")).isNotEmpty());
    }

    @Test
    void hotGoodsModulesReplaceTheirGoods() {
        // Goods numbers go as a repeated goodsNo query parameter together with the dataId of the
        // module.
        assertThat(text(HttpMethod.POST, "/hotgoods/2?dataId=" + FIRST + "&goodsNo=G973-1&goodsNo=G973-2", null)).contains("\"code\":0");
        // The PUT sends only G973-3, and the read that follows returns only that one, so an update
        // replaces the module's goods rather than adding to them.
        text(HttpMethod.PUT, "/hotgoods/2?dataId=" + FIRST + "&goodsNo=G973-3", null);

        JSONArray hot = JSONArray.parseArray(text(HttpMethod.GET, "/hotgoods/2?dataId=" + FIRST, null));
        assertThat(hot).extracting(h -> ((JSONObject) h).getString("goodsNo")).containsExactly("G973-3");
        // A post without dataId is refused with the empty-parameter message.
        assertThat(post("/hotgoods/2?goodsNo=G973-4", null).getString("msg")).isEqualTo("参数不能为空");
        assertThat(id("select count(*) from hot_goods where merchant_id = ?", MERCHANT)).isEqualTo(1);
    }

    @Test
    void navigationPicksAmongAllValidButtons() {
        // Two navigation buttons with the spare ids FIRST + 1 and FIRST + 2.
        jdbc.update("insert into navigation_config(navigation_config_id, navigation_config_name, navigation_config_code, navigation_config_url)"
                + " values (?, 'G973 home', 1, '/pages/index'), (?, 'G973 mine', 2, '/pages/mine')", FIRST + 1, FIRST + 2);
        JSONArray offered = post("/navigationButton/searchNavigationListNoPage", null).getJSONArray("data");
        assertThat(offered).anyMatch(b -> "G973 home".equals(((JSONObject) b).getString("navigationName")));

        // Every offered button is sent back; only FIRST + 2 is checked and given sort 1, the rest
        // get sort 2, and all get an image url.
        for (Object button : offered) {
            JSONObject pick = (JSONObject) button;
            boolean mine = Integer.valueOf(FIRST + 2).equals(pick.getInteger("navigationConfigId"));
            pick.put("isCheck", mine);
            pick.put("sort", mine ? 1 : 2);
            pick.put("navigationImgUrl", "http://img.test/nav.png");
        }
        JSONObject choice = new JSONObject();
        choice.put("allOption", offered);
        assertThat(post("/navigationButton/updateNavigationChose", choice).getIntValue("code")).isZero();
        // Saving the same choice a second time also succeeds, and the relation row for FIRST + 2
        // is then checked.
        assertThat(post("/navigationButton/updateNavigationChose", choice).getIntValue("code")).isZero();

        Map<String, Object> mine = row("select is_check, sort from navigation_relation where merchant_id = ? and navigation_config_id = ?", MERCHANT, FIRST + 2);
        assertThat(mine.get("is_check")).isEqualTo(true);
        assertThat(id("select count(*) from navigation_relation where merchant_id = ?", MERCHANT)).isEqualTo(offered.size());
        // FIRST + 2 now comes first in the list, which follows its sort of 1.
        JSONObject first = post("/navigationButton/searchNavigationListNoPage", null).getJSONArray("data").getJSONObject(0);
        assertThat(first.getIntValue("navigationConfigId")).isEqualTo(FIRST + 2);

        // choice holds the offered array itself, so removing one button also shortens the saved
        // payload, and the length mismatch with the stored buttons is refused.
        offered.remove(0);
        assertThat(post("/navigationButton/updateNavigationChose", choice).getString("message")).isEqualTo("配置组长度与库中不符");
    }

    @Test
    void materialCentreGroupsTheBrandsImages() {
        // The token resolves to brand 9101, which the later material calls run under.
        JSONObject user = call(HttpMethod.GET, "/user-info?accessToken=" + ADMIN_TOKEN, null);
        assertThat(user.getIntValue("brandId")).isEqualTo(9101);
        JSONObject banner = new JSONObject();
        banner.put("groupName", "G973 banners");
        banner.put("merchantId", MERCHANT);
        assertThat(post("/materialCenter/mkGroupForPics", banner).getIntValue("code")).isZero();
        int group = id("select group_id from pic_group where merchant_id = ?", MERCHANT);

        // Image a is put into the new group and image b has no imgGroup, so showGroups reports one
        // unclassified image and one image in the group.
        JSONObject upload = JSON.parseObject("{\"merchantId\":" + MERCHANT + ",\"imgs\":[{\"imgName\":\"a.png\",\"imgUrl\":\"http://img.test/a.png\","
                + "\"imgGroup\":" + group + "},{\"imgName\":\"b.png\",\"imgUrl\":\"http://img.test/b.png\"}]}");
        assertThat(post("/materialCenter/uploadPics", upload).getIntValue("code")).isZero();
        JSONObject groups = post("/materialCenter/showGroups", upload).getJSONObject("data");
        assertThat(groups.getIntValue("unClassifyAmount")).isEqualTo(1);
        assertThat(groups.getJSONArray("picGroups")).filteredOn(g -> ((JSONObject) g).getIntValue("groupId") == group)
                .singleElement().satisfies(g -> assertThat(((JSONObject) g).getIntValue("imgAmount")).isEqualTo(1));

        // One page of images, filtered to the new group.
        JSONObject page = JSON.parseObject("{\"merchantId\":" + MERCHANT + ",\"pageIndex\":1,\"pageSize\":10,\"imgGroup\":" + group + "}");
        JSONArray inGroup = post("/materialCenter/showPic", page).getJSONObject("data").getJSONArray("list");
        assertThat(inGroup).extracting(i -> ((JSONObject) i).getString("imgName")).containsExactly("a.png");
        int a = inGroup.getJSONObject(0).getIntValue("imgId");
        int b = id("select img_id from material where merchant_id = ? and img_name = 'b.png'", MERCHANT);

        post("/materialCenter/updatePicName", JSON.parseObject("{\"imgId\":" + a + ",\"imgName\":\"a2.png\"}"));
        // updateGroupName takes the new group name in the imgName field.
        post("/materialCenter/updateGroupName", JSON.parseObject("{\"imgGroup\":" + group + ",\"imgName\":\"G973 heads\"}"));
        // Moving b into the group makes the group's page list two images.
        post("/materialCenter/updatePicGroup", JSON.parseObject("{\"merchantId\":" + MERCHANT + ",\"imgGroup\":" + group + ",\"imgIds\":[" + b + "]}"));
        assertThat(post("/materialCenter/showPic", page).getJSONObject("data").getJSONArray("list")).hasSize(2);
        assertThat(row("select group_name from pic_group where group_id = ?", group).get("group_name")).isEqualTo("G973 heads");

        // After b is deleted and the group removed, a is left with its new name and a null
        // img_group, so removing a group detaches its images instead of deleting them.
        post("/materialCenter/deletePics", JSON.parseObject("{\"merchantId\":" + MERCHANT + ",\"imgIds\":[" + b + "]}"));
        post("/materialCenter/deletePicGroups", page);
        Map<String, Object> left = row("select img_name, img_group from material where img_id = ?", a);
        assertThat(left.get("img_name")).isEqualTo("a2.png");
        assertThat(left.get("img_group")).isNull();
        assertThat(post("/materialCenter/showGroups", upload).getJSONObject("data").getJSONArray("picGroups"))
                .noneMatch(g -> ((JSONObject) g).getIntValue("groupId") == group);
    }

    /**
     * Builds a subject body with isOpen always true, status taken from on, and an empty imgInfo
     * array.
     */
    private static JSONObject subject(String name, int sort, boolean on) {
        JSONObject subject = new JSONObject();
        subject.put("name", name);
        subject.put("sort", sort);
        subject.put("isOpen", true);
        subject.put("status", on);
        subject.put("imgInfo", new JSONArray());
        return subject;
    }
}
