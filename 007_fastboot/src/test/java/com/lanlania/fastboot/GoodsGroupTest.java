/*
 * Drives the goods-group routes of a running app on a random port, then reads the goods_group
 * table directly to confirm what each route stored. The first test covers the two-level model in a
 * fixed order. Classes are made under the merchant's brand, and groups are attached to them
 * through pid. Groups are then moved, locked, unlocked and deleted, and finally their classes are
 * removed, because a class still in use or a locked group refuses deletion. The second test covers
 * flat groups made by mkGroupForGoods, which are listed newest first, partly updated and then
 * marked deleted.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 007's goods groups through its routes: group classes and groups of the storefront and activities
 * (a merchant's brand comes from brand_relation_new, which another system fills) and the
 * older flat groups of 008.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class GoodsGroupTest extends AdminRouteTest {

    @Test
    void groupClassesHoldGroupsOfTheMerchantsBrand() {
        // The merchant gets brand 9101 before any class is made, and the class row checked below
        // must carry that brand_id.
        brandOf(MERCHANT, 9101);
        assertThat(post("/goodsGroupClass/add", name("G973 spring")).getIntValue("code")).isZero();
        post("/goodsGroupClass/add", name("G973 summer"));
        // A second class with an existing name is refused, so searchList returns exactly the two
        // classes, in the order they were added.
        assertThat(post("/goodsGroupClass/add", name("G973 spring")).getString("message")).isEqualTo("有同名分组分类");
        JSONArray classes = post("/goodsGroupClass/searchList", null).getJSONArray("data");
        assertThat(classes).extracting(c -> ((JSONObject) c).getString("goodsGroupName")).containsExactly("G973 spring", "G973 summer");
        // The ids are taken by position, which relies on the exact order asserted just above.
        int spring = classes.getJSONObject(0).getIntValue("id");
        int summer = classes.getJSONObject(1).getIntValue("id");
        // Classes are rows of goods_group too, so their brand is read from that table.
        assertThat(row("select brand_id, pid from goods_group where id = ?", spring).get("brand_id")).isEqualTo(9101);

        assertThat(post("/goodsGroup/add", group("G973 coats", spring)).getIntValue("code")).isZero();
        post("/goodsGroup/add", group("G973 shirts", summer));
        // The name is refused even under a different class than the one holding the first "G973
        // coats".
        assertThat(post("/goodsGroup/add", group("G973 coats", summer)).getString("message")).isEqualTo("有同名分组");
        assertThat(post("/goodsGroup/add", name("G973 no class")).getString("message")).isEqualTo("传入的分组分类id不能为空");
        JSONObject page = JSON.parseObject("{\"pageNum\":1,\"pageSize\":10}");
        JSONArray groups = post("/goodsGroup/searchGoodsGroupList", page).getJSONObject("data").getJSONArray("list");
        assertThat(groups).extracting(g -> ((JSONObject) g).getString("goodsGroupName")).containsExactlyInAnyOrder("G973 coats", "G973 shirts");
        // The list order is not fixed, so the id is looked up by name instead of by position.
        int coats = id("select id from goods_group where merchant_id = ? and goods_group_name = 'G973 coats'", MERCHANT);

        // One update call both renames the group and moves it to the summer class by changing its
        // pid.
        JSONObject move = group("G973 jackets", summer);
        move.put("id", coats);
        assertThat(post("/goodsGroup/update", move).getIntValue("code")).isZero();
        Map<String, Object> moved = row("select goods_group_name, pid from goods_group where id = ?", coats);
        assertThat(moved.get("goods_group_name")).isEqualTo("G973 jackets");
        assertThat(moved.get("pid")).isEqualTo(summer);
        assertThat(post("/goodsGroup/checkGroupInUsed", JSON.parseObject("{\"id\":" + coats + "}")).getJSONArray("data")).isEmpty();

        // Summer now holds the moved jackets group and the shirts group, so deleting the class is
        // refused.
        assertThat(post("/goodsGroupClass/delete", JSON.parseObject("{\"id\":" + summer + "}")).getString("message"))
                .isEqualTo("该分类被分组使用中，暂时不允许删除");
        // Locking the id blocks deletion, and posting a null body to lockUsedGroup lifts the lock
        // so the second delete succeeds.
        post("/goodsGroup/lockUsedGroup", JSON.parseObject("{\"lockedGroup\":[" + coats + "]}"));
        assertThat(post("/goodsGroup/delete", JSON.parseObject("{\"id\":" + coats + "}")).getString("message"))
                .isEqualTo("该分组正在被装修模块使用，不能删除");
        post("/goodsGroup/lockUsedGroup", null);
        assertThat(post("/goodsGroup/delete", JSON.parseObject("{\"id\":" + coats + "}")).getIntValue("code")).isZero();
        // A deleted group keeps its row, with valid set to 0.
        assertThat(row("select valid from goods_group where id = ?", coats).get("valid")).isEqualTo(0);

        // Spring is empty once coats has moved away, so after the rename it can be deleted and
        // only summer is left.
        JSONObject rename = name("G973 early spring");
        rename.put("id", spring);
        assertThat(post("/goodsGroupClass/update", rename).getIntValue("code")).isZero();
        assertThat(post("/goodsGroupClass/delete", JSON.parseObject("{\"id\":" + spring + "}")).getIntValue("code")).isZero();
        assertThat(post("/goodsGroupClass/searchList", null).getJSONArray("data"))
                .extracting(c -> ((JSONObject) c).getString("goodsGroupName")).containsExactly("G973 summer");
    }

    @Test
    void flatGroupsAreMadeListedEditedAndDeleted() {
        // Only this group sets a description; the partial edit below must leave it as "winter".
        JSONObject coats = JSON.parseObject("{\"goodsGroupName\":\"G973 flat coats\",\"goodsGroupDescription\":\"winter\","
                + "\"displayCount\":4,\"merchantId\":" + MERCHANT + ",\"brandId\":9101}");
        assertThat(post("/goodsGroup/mkGroupForGoods", coats).getIntValue("code")).isZero();
        post("/goodsGroup/mkGroupForGoods", JSON.parseObject("{\"goodsGroupName\":\"G973 flat hats\",\"merchantId\":" + MERCHANT + "}"));

        JSONObject search = JSON.parseObject("{\"pageIndex\":1,\"pageSize\":10,\"merchantId\":" + MERCHANT + "}");
        JSONArray groups = post("/goodsGroup/showGoodsGroups", search).getJSONObject("data").getJSONArray("list");
        assertThat(groups).extracting(g -> ((JSONObject) g).getString("goodsGroupName")).containsExactly("G973 flat hats", "G973 flat coats");
        // The hats group was made second but is listed first, so the ids are taken in reverse.
        int coatsId = groups.getJSONObject(1).getIntValue("id");
        int hatsId = groups.getJSONObject(0).getIntValue("id");

        JSONObject edit = JSON.parseObject("{\"id\":" + coatsId + ",\"goodsGroupName\":\"G973 flat jackets\",\"displayCount\":6}");
        assertThat(post("/goodsGroup/updateGoodsGroup", edit).getIntValue("code")).isZero();
        Map<String, Object> edited = row("select goods_group_name, display_count, goods_group_description from goods_group where id = ?", coatsId);
        assertThat(edited.get("goods_group_name")).isEqualTo("G973 flat jackets");
        assertThat(edited.get("display_count")).isEqualTo(6);
        assertThat(edited.get("goods_group_description")).isEqualTo("winter");

        // Deletion sets is_del to 1 on the row, and the group drops out of the listing, leaving
        // one.
        assertThat(post("/goodsGroup/deleteGoodsGroup", JSON.parseObject("{\"id\":" + hatsId + "}")).getIntValue("code")).isZero();
        assertThat(post("/goodsGroup/showGoodsGroups", search).getJSONObject("data").getJSONArray("list")).hasSize(1);
        assertThat(row("select is_del from goods_group where id = ?", hatsId).get("is_del")).isEqualTo(1);
    }

    /**
     * Builds a body with only a name, used for classes and to show a group without pid is refused.
     */
    private static JSONObject name(String name) {
        JSONObject body = new JSONObject();
        body.put("goodsGroupName", name);
        return body;
    }

    private static JSONObject group(String name, int classId) {
        JSONObject body = name(name);
        body.put("pid", classId);
        return body;
    }
}
