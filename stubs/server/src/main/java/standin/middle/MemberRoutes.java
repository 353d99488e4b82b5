package standin.middle;

import static standin.middle.MiddleOffice.fail;
import static standin.middle.MiddleOffice.number;
import static standin.middle.MiddleOffice.ok;
import static standin.middle.MiddleOffice.params;
import static standin.middle.MiddleOffice.same;
import static standin.middle.MiddleOffice.text;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the member centre of the company's middle office (the member URLs of the programs'
 * quatatec.* settings, paths named as the settings): members looked up by member code, card number, phone,
 * openid or unionid; opening a card; points and stored balance read, deducted and returned.
 */
@RestController
public class MemberRoutes {

    @Resource
    private MiddleOffice office;

    /**
     * userInfoUrl and singleUserInfo (POST), memberOfStoreInfo (GET): a member by member code (or card
     * number / phone), with its offline binding (ERP id, card, service store and guide).
     */
    @RequestMapping(value = {"/userInfoUrl", "/singleUserInfo", "/memberOfStoreInfo"}, method = {RequestMethod.GET, RequestMethod.POST})
    public JSONObject memberInfo(HttpServletRequest request) {
        synchronized (office) {
            JSONObject member = office.member(params(request));
            return member == null ? fail("会员不存在") : ok(office.memberView(member));
        }
    }

    /** getMemberInfoByCardNo: a member by card number, as the connector's member model. */
    @PostMapping("/getMemberInfoByCardNo")
    public JSONObject memberByCardNo(HttpServletRequest request) {
        synchronized (office) {
            JSONObject member = office.member(params(request));
            if (member == null) {
                return fail("会员卡号不存在");
            }
            JSONObject view = office.memberView(member);
            JSONObject model = new JSONObject(true);
            for (String field : new String[]{"brandId", "sysCompanyId", "memberCode", "cardNo", "name", "phone", "erpId"}) {
                model.put(field, view.get(field));
            }
            return ok(model);
        }
    }

    /** memberDeductionUrl: a member's points, stored balance and the brand's points-to-money ratio. */
    @GetMapping("/memberDeductionUrl")
    public JSONObject deduction(HttpServletRequest request) {
        synchronized (office) {
            JSONObject member = office.member(params(request));
            if (member == null) {
                return fail("会员不存在");
            }
            JSONObject brand = office.brand(member.get("brandId"));
            JSONObject data = new JSONObject(true);
            data.put("memberCode", member.get("memberCode"));
            data.put("countIntegral", member.getLongValue("countIntegral"));
            data.put("balance", balance(member));
            data.put("discountRatio", brand == null ? null : brand.get("integralDiscountRatio"));
            return ok(data);
        }
    }

    /** integralShopGetDistributorName: the distributor of the member's service store. */
    @GetMapping("/integralShopGetDistributorName")
    public JSONObject distributorName(HttpServletRequest request) {
        synchronized (office) {
            JSONObject member = office.member(params(request));
            if (member == null) {
                return fail("会员不存在");
            }
            JSONObject store = office.store(member.get("serviceStoreId"));
            return ok(store == null ? null : store.get("distributorName"));
        }
    }

    /**
     * integralChangeOperateUrl (changeBills) and memberBalanceAndIntegralUrl (docno): changeType 1
     * deducts, 2 returns; a "balance" parameter changes the stored balance, otherwise "changeIntegral"
     * changes the points. A deduction past what the member has is refused.
     */
    @PostMapping({"/integralChangeOperateUrl", "/memberBalanceAndIntegralUrl"})
    public JSONObject change(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject member = office.member(params);
            if (member == null) {
                return fail("会员不存在");
            }
            Long changeType = number(params, "changeType");
            if (changeType == null || (changeType != 1 && changeType != 2)) {
                return fail("变更类型有误");
            }
            boolean money = params.containsKey("balance");
            BigDecimal amount;
            try {
                amount = new BigDecimal(text(params, money ? "balance" : "changeIntegral"));
            } catch (RuntimeException e) {
                return fail(money ? "余额变化值有误" : "积分变化值有误");
            }
            if (amount.signum() <= 0 || (!money && amount.stripTrailingZeros().scale() > 0)) {
                return fail(money ? "余额变化值有误" : "积分变化值有误");
            }
            BigDecimal before = money ? balance(member) : BigDecimal.valueOf(member.getLongValue("countIntegral"));
            if (changeType == 1 && before.compareTo(amount) < 0) {
                return fail(money ? "会员余额不足" : "会员积分不足");
            }
            BigDecimal after = changeType == 1 ? before.subtract(amount) : before.add(amount);
            if (money) {
                member.put("balance", after);
            } else {
                member.put("countIntegral", after.longValueExact());
            }
            JSONObject change = new JSONObject(true);
            change.put("memberCode", member.get("memberCode"));
            change.put(money ? "balance" : "changeIntegral", amount);
            change.put("changeType", changeType);
            change.put("bill", text(params, "changeBills") != null ? text(params, "changeBills") : text(params, "docno"));
            change.put("businessType", text(params, "businessType"));
            change.put("changeDetails", text(params, "changeDetails"));
            change.put("after", after);
            change.put("changeDate", MiddleOffice.now());
            office.changes.add(change);
            return ok(change);
        }
    }

    /**
     * crmOpenCardUrl: opens a card in the brand for the phone. A member of the brand that already has
     * this openid, unionid or phone is answered (and gets the openid/unionid it lacked); otherwise a new
     * member is made at the brand's first level, bound to the store and guide it was opened at.
     */
    @PostMapping("/crmOpenCardUrl")
    public JSONObject openCard(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject brand = office.brand(text(params, "brandId"));
            if (brand == null) {
                return fail("品牌不存在");
            }
            String phone = text(params, "phone");
            if (phone == null) {
                return fail("手机号不能为空");
            }
            String openId = text(params, "openId");
            String unionId = text(params, "unionId");
            JSONObject member = null;
            for (JSONObject m : office.members) {
                if (same(m.get("brandId"), brand.get("sysBrandId")) && (same(m.get("wxOpenId"), openId)
                        || same(m.get("wxUnionId"), unionId) || same(m.get("phone"), phone))) {
                    member = m;
                    break;
                }
            }
            if (member == null) {
                member = newMember(params, brand, phone);
                office.members.add(member);
            }
            if (member.get("wxOpenId") == null) {
                member.put("wxOpenId", openId);
            }
            if (member.get("wxUnionId") == null) {
                member.put("wxUnionId", unionId);
            }
            JSONObject data = new JSONObject(true);
            data.put("merchantId", brand.get("merchantId"));
            data.put("memberCode", member.get("memberCode"));
            data.put("serviceStoreId", member.get("serviceStoreId"));
            return ok(data);
        }
    }

    private JSONObject newMember(JSONObject params, JSONObject brand, String phone) {
        long id = 0;
        for (JSONObject m : office.members) {
            id = Math.max(id, m.getLongValue("mbrMemberId"));
        }
        id++;
        JSONObject firstLevel = null;
        for (JSONObject level : office.levels) {
            if (same(level.get("brandId"), brand.get("sysBrandId")) && firstLevel == null) {
                firstLevel = level;
            }
        }
        Object storeId = null;
        for (String name : new String[]{"storeId", "sysStoreId"}) {
            JSONObject store = office.store(text(params, name));
            if (storeId == null && store != null && same(store.get("sysBrandId"), brand.get("sysBrandId"))) {
                storeId = store.get("sysStoreId");
            }
        }
        Object guideId = null;
        for (String name : new String[]{"guideId", "sysStaffId"}) {
            JSONObject guide = office.staffMember(text(params, name));
            if (guideId == null && guide != null) {
                guideId = guide.get("sysStaffId");
            }
        }
        JSONObject member = new JSONObject(true);
        member.put("mbrMemberId", id);
        member.put("memberCode", String.format("SM%04d", id));
        member.put("cardNo", String.format("SC%04d", id));
        member.put("erpId", String.format("ERP%04d", id));
        member.put("phone", phone);
        member.put("name", text(params, "name"));
        member.put("gender", number(params, "gender"));
        member.put("headPortraits", text(params, "headPortraits"));
        member.put("brandId", brand.get("sysBrandId"));
        member.put("levelId", firstLevel == null ? null : firstLevel.get("mbrLevelId"));
        member.put("countIntegral", 0L);
        member.put("balance", BigDecimal.ZERO);
        member.put("distributionState", false);
        member.put("serviceStoreId", storeId);
        member.put("openCardStoreId", storeId);
        member.put("serviceGuideId", guideId);
        member.put("openCardGuideId", guideId);
        member.put("createDate", MiddleOffice.now());
        return member;
    }

    private static BigDecimal balance(JSONObject member) {
        BigDecimal balance = member.getBigDecimal("balance");
        return balance == null ? BigDecimal.ZERO : balance;
    }
}
