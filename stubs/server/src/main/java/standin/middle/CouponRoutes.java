package standin.middle;

import static standin.middle.MiddleOffice.fail;
import static standin.middle.MiddleOffice.number;
import static standin.middle.MiddleOffice.ok;
import static standin.middle.MiddleOffice.params;
import static standin.middle.MiddleOffice.same;
import static standin.middle.MiddleOffice.text;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the coupon centre of the company's middle office (the coupon URLs of the programs'
 * quatatec.* settings, paths named as the settings): the brands' coupon activities (coupon templates with
 * per-person limits and a stock), coupons members pick from them, and their lock, unlock and
 * verification, kept in state.
 */
@RestController
public class CouponRoutes {

    /** couponStatus of a coupon that can still be used, and of one that was verified. */
    private static final int USABLE = 20;
    private static final int USED = 30;

    @Resource
    private MiddleOffice office;

    /** couponListUrl: the brand's activities, with whether this member may still pick from each. */
    @PostMapping("/couponListUrl")
    public JSONObject activities(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            String memberCode = text(params, "memberInfoModel.memberCode");
            List<JSONObject> data = new ArrayList<>();
            List<JSONObject> activities = activitiesOf(text(params, "memberInfoModel.brandId"));
            for (JSONObject activity : MiddleOffice.all(activities, "activityType", text(params, "activityType"))) {
                data.add(activityView(activity, memberCode));
            }
            return ok(data);
        }
    }

    /** couponList4MallUrl: a page of the brand's activities whose coupon name holds couponName. */
    @PostMapping("/couponList4MallUrl")
    public JSONObject activitiesForMall(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            List<JSONObject> found = new ArrayList<>();
            String name = text(params, "couponName");
            for (JSONObject activity : activitiesOf(text(params, "sysBrandId"))) {
                JSONObject definition = definition(activity);
                if (name == null || definition.getString("couponName").contains(name)) {
                    found.add(activityView(activity, null));
                }
            }
            return ok(page(found, number(params, "pageNum"), number(params, "pageSize")));
        }
    }

    /** activityCouponUrl: a page of the brand's activities. */
    @GetMapping("/activityCouponUrl")
    public JSONObject activityCoupons(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject activity : activitiesOf(text(params, "sysBrandId"))) {
                found.add(activityView(activity, null));
            }
            List<JSONObject> list = page(found, number(params, "page"), number(params, "pageSize"));
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", found.size());
            return ok(data);
        }
    }

    /**
     * pickCouponUrl: the member picks a coupon of the activity; refused past the activity's stock or the
     * per-person (per day) limit. Answers how many the member now holds from it, today and in all.
     */
    @PostMapping("/pickCouponUrl")
    public JSONObject pick(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject member = office.member(params);
            if (member == null) {
                return fail("会员不存在");
            }
            JSONObject activity = MiddleOffice.find(office.couponActivities, "mktActivityId", text(params, "mktActivityId"));
            if (activity == null || (text(params, "couponDefinitionId") != null
                    && !same(activity.get("couponDefinitionId"), text(params, "couponDefinitionId")))) {
                return fail("活动不存在");
            }
            if (taken(activity, null, false) >= activity.getIntValue("totalNum")) {
                return fail("券已领完");
            }
            String memberCode = member.getString("memberCode");
            if (taken(activity, memberCode, false) >= activity.getIntValue("perPersonMax")) {
                return fail("已达到领取上限");
            }
            if (taken(activity, memberCode, true) >= activity.getIntValue("perPersonPerDayMax")) {
                return fail("已达到今日领取上限");
            }
            int id = office.coupons.size() + 1;
            JSONObject coupon = new JSONObject(true);
            coupon.put("couponEntityId", id);
            coupon.put("couponCode", String.format("CP%08d", id));
            coupon.put("memberCode", memberCode);
            coupon.put("couponDefinitionId", activity.get("couponDefinitionId"));
            coupon.put("mktActivityId", activity.get("mktActivityId"));
            coupon.put("createDate", MiddleOffice.now());
            coupon.put("couponStatus", USABLE);
            coupon.put("lock", false);
            coupon.put("use", false);
            office.coupons.add(coupon);
            JSONObject data = new JSONObject(true);
            data.put("couponEntityId", id);
            data.put("countTodaySum", taken(activity, memberCode, true));
            data.put("countAllSum", taken(activity, memberCode, false));
            return ok(data);
        }
    }

    /** userCouponListUrl: a page of the member's coupons, of the given couponStatus. */
    @PostMapping("/userCouponListUrl")
    public JSONObject memberCoupons(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            String memberCode = text(params, "memberCode");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject coupon : office.coupons) {
                if (same(coupon.get("memberCode"), memberCode) && (text(params, "couponStatus") == null
                        || same(coupon.get("couponStatus"), text(params, "couponStatus")))) {
                    found.add(couponView(coupon));
                }
            }
            Long pageNumber = number(params, "pageNumber");
            Long pageSize = number(params, "pageSize");
            List<JSONObject> list = page(found, pageNumber, pageSize);
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", found.size());
            data.put("hasNextPage", pageSize != null && pageSize > 0 && (pageNumber == null ? 1 : pageNumber) * pageSize < found.size());
            return ok(data);
        }
    }

    /** couponDetailUrl: a picked coupon with its template. */
    @PostMapping("/couponDetailUrl")
    public JSONObject detail(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject coupon = MiddleOffice.find(office.coupons, "couponEntityId", text(params, "couponEntityId"));
            if (coupon == null) {
                return fail("券不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("couponEntityPO", couponView(coupon));
            data.put("couponDefinitionPOWithBLOBs", definition(coupon).clone());
            return ok(data);
        }
    }

    /** lockCouponUrl: locks the member's usable, unlocked coupon (for an order being placed). */
    @PostMapping("/lockCouponUrl")
    public JSONObject lock(HttpServletRequest request) {
        return changeCoupon(params(request), "lock");
    }

    /** unLockCouponUrl: unlocks the member's coupon that was not used. */
    @PostMapping("/unLockCouponUrl")
    public JSONObject unlock(HttpServletRequest request) {
        return changeCoupon(params(request), "unlock");
    }

    /** verifyCouponUrl: uses (writes off) the member's coupon, keeping the amounts it was used for. */
    @PostMapping("/verifyCouponUrl")
    public JSONObject verify(HttpServletRequest request) {
        return changeCoupon(params(request), "verify");
    }

    private JSONObject changeCoupon(JSONObject params, String operation) {
        synchronized (office) {
            JSONObject coupon = MiddleOffice.find(office.coupons, "couponCode", text(params, "couponCode"));
            if (coupon == null || !same(coupon.get("memberCode"), text(params, "memberCode"))) {
                return fail("会员没有该券");
            }
            if (coupon.getBooleanValue("use")) {
                return fail("券已使用");
            }
            if ("lock".equals(operation)) {
                if (coupon.getBooleanValue("lock")) {
                    return fail("券已锁定");
                }
                coupon.put("lock", true);
            } else if ("unlock".equals(operation)) {
                coupon.put("lock", false);
            } else {
                coupon.put("use", true);
                coupon.put("lock", false);
                coupon.put("couponStatus", USED);
                coupon.put("useDate", MiddleOffice.now());
                coupon.put("profitMoney", text(params, "profitMoney"));
                coupon.put("discountMoney", text(params, "discountMoney"));
                coupon.put("useBusinessCode", text(params, "useBusinessCode"));
            }
            return ok(couponView(coupon));
        }
    }

    /** couponReceiveStatusUrl: for each coupon template id asked, how many the member picked. */
    @PostMapping("/couponReceiveStatusUrl")
    public JSONObject receiveStatus(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            List<JSONObject> data = new ArrayList<>();
            String ids = text(params, "couponIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                int count = 0;
                for (JSONObject coupon : office.coupons) {
                    if (same(coupon.get("couponDefinitionId"), id.trim()) && same(coupon.get("memberCode"), text(params, "memberCode"))) {
                        count++;
                    }
                }
                JSONObject status = new JSONObject(true);
                status.put("couponDefinitionId", id.trim());
                status.put("receivedCount", count);
                status.put("received", count > 0);
                data.add(status);
            }
            return ok(data);
        }
    }

    /** appletQueryCouponByExchangeCodeUrl: the points-exchange items with this exchange code. */
    @PostMapping("/appletQueryCouponByExchangeCodeUrl")
    public JSONObject byExchangeCode(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            List<JSONObject> data = new ArrayList<>();
            String code = text(params, "exchangeCode");
            List<JSONObject> exchanges = code == null ? new ArrayList<>() : MiddleOffice.all(office.couponExchanges, "exchangeCode", code);
            for (JSONObject exchange : exchanges) {
                JSONObject view = (JSONObject) exchange.clone();
                view.put("couponName", definition(exchange).get("couponName"));
                data.add(view);
            }
            return ok(data);
        }
    }

    // ---- views

    private List<JSONObject> activitiesOf(String brandId) {
        return MiddleOffice.all(office.couponActivities, "brandId", brandId);
    }

    private JSONObject definition(JSONObject activityOrCoupon) {
        return MiddleOffice.find(office.couponDefinitions, "couponDefinitionId", activityOrCoupon.get("couponDefinitionId"));
    }

    /** How many coupons were picked from the activity (by the member, today only). */
    private int taken(JSONObject activity, String memberCode, boolean today) {
        String day = MiddleOffice.now().substring(0, 10);
        int count = 0;
        for (JSONObject coupon : office.coupons) {
            if (same(coupon.get("mktActivityId"), activity.get("mktActivityId"))
                    && (memberCode == null || same(coupon.get("memberCode"), memberCode))
                    && (!today || coupon.getString("createDate").startsWith(day))) {
                count++;
            }
        }
        return count;
    }

    private JSONObject activityView(JSONObject activity, String memberCode) {
        boolean canReceive = taken(activity, null, false) < activity.getIntValue("totalNum");
        if (memberCode != null) {
            canReceive = canReceive && taken(activity, memberCode, false) < activity.getIntValue("perPersonMax")
                    && taken(activity, memberCode, true) < activity.getIntValue("perPersonPerDayMax");
        }
        JSONObject detail = new JSONObject(true);
        detail.put("couponDefinitionPO", definition(activity).clone());
        JSONObject view = (JSONObject) activity.clone();
        view.put("canReceive", canReceive);
        view.put("couponDetailResponseVO", detail);
        return view;
    }

    /** A picked coupon with its template's fields. */
    private JSONObject couponView(JSONObject coupon) {
        JSONObject view = (JSONObject) definition(coupon).clone();
        view.putAll(coupon);
        return view;
    }

    private static List<JSONObject> page(List<JSONObject> all, Long pageNumber, Long pageSize) {
        if (pageSize == null || pageSize <= 0) {
            return all;
        }
        long from = Math.max(0, ((pageNumber == null ? 1 : pageNumber) - 1) * pageSize);
        return all.subList((int) Math.min(from, all.size()), (int) Math.min(from + pageSize, all.size()));
    }
}
