package standin.middle;

import static standin.middle.MiddleOffice.fail;
import static standin.middle.MiddleOffice.number;
import static standin.middle.MiddleOffice.ok;
import static standin.middle.MiddleOffice.params;
import static standin.middle.MiddleOffice.same;
import static standin.middle.MiddleOffice.text;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the organisation side of the company's middle office (the other URLs of the programs'
 * quatatec.* settings, paths named as the settings, and the WeCom service's paths under
 * {@code /wechatEnterprise.api}): stores, staff, member levels, brands (appid, redirect and parameter
 * configuration, store category), admin accounts and their tokens, access tokens, company records and
 * mini-program codes (a PNG drawn from what the code encodes).
 */
@RestController
public class OrganisationRoutes {

    @Resource
    private MiddleOffice office;

    /** searchStoreUrl: a page of the brand's stores nearest to lat/lng; isWholeStore 1 keeps the member's service store only. */
    @PostMapping("/searchStoreUrl")
    public JSONObject searchStores(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject member = office.member(params);
            boolean serviceStoreOnly = same(text(params, "isWholeStore"), 1);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject store : office.stores) {
                String search = text(params, "searchValue");
                if (same(store.get("sysBrandId"), text(params, "sysBrandId"))
                        && (search == null || store.getString("storeName").contains(search) || store.getString("address").contains(search))
                        && (!serviceStoreOnly || (member != null && same(member.get("serviceStoreId"), store.get("sysStoreId"))))) {
                    JSONObject view = office.storeView(store);
                    view.put("distance", distance(params, store));
                    found.add(view);
                }
            }
            found.sort(Comparator.comparingLong(store -> store.getLongValue("distance")));
            long pageNum = number(params, "pageNum") == null ? 1 : number(params, "pageNum");
            int pageSize = 10;
            JSONObject data = new JSONObject(true);
            data.put("appletSysStoreBos", found.subList((int) Math.min((pageNum - 1) * pageSize, found.size()),
                    (int) Math.min(pageNum * pageSize, found.size())));
            data.put("total", found.size());
            return ok(data);
        }
    }

    /** Metres from the request's lat/lng to the store (0 when either has no position). */
    private static long distance(JSONObject params, JSONObject store) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(text(params, "lat")));
            double lng1 = Math.toRadians(Double.parseDouble(text(params, "lng")));
            double lat2 = Math.toRadians(store.getDoubleValue("lat"));
            double lng2 = Math.toRadians(store.getDoubleValue("lng"));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** offlineStoreUrl: a store by its id. */
    @PostMapping("/offlineStoreUrl")
    public JSONObject store(HttpServletRequest request) {
        synchronized (office) {
            JSONObject store = office.store(text(params(request), "sysStoreId"));
            return store == null ? fail("门店不存在") : ok(office.storeView(store));
        }
    }

    /** integralGetStoreListUrl: a page of the brand's stores, by id, name or distributor. */
    @PostMapping("/integralGetStoreListUrl")
    public JSONObject storeList(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            List<JSONObject> found = new ArrayList<>();
            String ids = text(params, "sysStoreId");
            String distributor = text(params, "distributorName");
            for (JSONObject store : office.stores) {
                String name = text(params, "sysStoreName") != null ? text(params, "sysStoreName") : text(params, "searchValue");
                if (same(store.get("sysBrandId"), text(params, "sysBrandId"))
                        && (ids == null || ("," + ids + ",").contains("," + store.get("sysStoreId") + ","))
                        && (name == null || store.getString("storeName").contains(name))
                        && (distributor == null || same(store.get("distributorName"), distributor))) {
                    found.add(office.storeView(store));
                }
            }
            long pageNumber = number(params, "pageNumber") == null ? 1 : number(params, "pageNumber");
            long pageSize = number(params, "pageSize") == null ? found.size() + 1 : number(params, "pageSize");
            JSONObject data = new JSONObject(true);
            data.put("list", found.subList((int) Math.min((pageNumber - 1) * pageSize, found.size()),
                    (int) Math.min(pageNumber * pageSize, found.size())));
            data.put("total", found.size());
            return ok(data);
        }
    }

    /** getStaffByIdUrl: a staff member by id (sysStaffId in the query), with the store's name. */
    @PostMapping("/getStaffByIdUrl")
    public JSONObject staffById(HttpServletRequest request) {
        synchronized (office) {
            JSONObject staff = office.staffMember(text(params(request), "sysStaffId"));
            if (staff == null) {
                return fail("员工不存在");
            }
            JSONObject view = (JSONObject) staff.clone();
            JSONObject store = office.store(staff.get("sysStoreId"));
            view.put("storeName", store == null ? null : store.get("storeName"));
            return ok(view);
        }
    }

    /** integralGetLevelListUrl: the brand's member levels. */
    @GetMapping("/integralGetLevelListUrl")
    public JSONObject levels(HttpServletRequest request) {
        String brandId = text(params(request), "brandid");
        synchronized (office) {
            return ok(brandId == null ? new ArrayList<>() : MiddleOffice.all(office.levels, "brandId", brandId));
        }
    }

    /** memberLevelDiscountUrl: a member level's discount rules. */
    @PostMapping("/memberLevelDiscountUrl")
    public JSONObject levelDiscount(HttpServletRequest request) {
        synchronized (office) {
            JSONObject level = office.level(text(params(request), "mbrLevelId"));
            return level == null ? fail("会员等级不存在") : ok(level);
        }
    }

    /** queryAppidUrl: the mini-program appid the brand authorised. */
    @GetMapping("/queryAppidUrl")
    public JSONObject appid(HttpServletRequest request) {
        synchronized (office) {
            JSONObject brand = office.brand(text(params(request), "sysBrandId"));
            return brand == null || brand.get("appid") == null ? fail("品牌未授权小程序") : ok(brand.get("appid"));
        }
    }

    /** miniprogramRedirectConfigUrl: the jump configuration of the brand whose appid this is. */
    @PostMapping("/miniprogramRedirectConfigUrl")
    public JSONObject redirectConfig(HttpServletRequest request) {
        synchronized (office) {
            JSONObject brand = MiddleOffice.find(office.brands, "appid", text(params(request), "appId"));
            return brand == null ? fail("小程序未配置") : ok(brand.get("redirectConfig"));
        }
    }

    /** companyStoreCategory: the brand's store category setting (a number). */
    @PostMapping("/companyStoreCategory")
    public JSONObject storeCategory(HttpServletRequest request) {
        synchronized (office) {
            JSONObject brand = office.brand(text(params(request), "brandId"));
            return brand == null ? fail("品牌不存在") : ok(brand.get("companyStoreCategory"));
        }
    }

    /** /wechatEnterprise.api/getParamConfiguration: the brand's WeCom parameter configuration. */
    @PostMapping("/wechatEnterprise.api/getParamConfiguration")
    public JSONObject paramConfiguration(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject brand = office.brand(text(params, "sysBrandId"));
            if (brand == null || !same(brand.get("sysCompanyId"), text(params, "sysCompanyId"))) {
                return fail("品牌不存在");
            }
            JSONObject configuration = (JSONObject) brand.getJSONObject("paramConfiguration").clone();
            configuration.put("sysCompanyId", brand.get("sysCompanyId"));
            configuration.put("sysBrandId", brand.get("sysBrandId"));
            return ok(configuration);
        }
    }

    /**
     * /wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do: the guide the WeCom login code names
     * (the guide's staff code) in the brand, answered at the top level as the caller reads it.
     */
    @PostMapping("/wechatEnterprise.api/quatatecMallRpc/getQuatatecMallLogin.do")
    public JSONObject guideLogin(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            JSONObject staff = MiddleOffice.find(office.staff, "staffCode", text(params, "code"));
            JSONObject store = staff == null ? null : office.store(staff.get("sysStoreId"));
            if (store == null || !same(store.get("sysBrandId"), text(params, "sysBrandId"))) {
                return fail("导购不存在");
            }
            JSONObject answer = ok(null);
            answer.put("staffCode", staff.get("staffCode"));
            answer.put("sysStoreOnlineCode", store.get("sysStoreOnlineCode"));
            return answer;
        }
    }

    /** adminTokenValidUrl: the admin account whose token the stageToken header carries. */
    @PostMapping("/adminTokenValidUrl")
    public JSONObject adminToken(@RequestHeader(value = "stageToken", required = false) String token) {
        synchronized (office) {
            JSONObject account = MiddleOffice.find(office.adminAccounts, "token", token);
            if (account == null) {
                return fail("token无效");
            }
            JSONObject data = (JSONObject) account.clone();
            JSONObject brand = office.brand(account.get("brandId"));
            if (brand != null) {
                data.put("brandName", brand.get("brandName"));
                data.put("brandCode", brand.get("brandCode"));
            }
            JSONObject company = MiddleOffice.find(office.companies, "sysCompanyId", account.get("sysCompanyId"));
            if (company != null) {
                data.put("companyName", company.get("companyName"));
                data.put("companyCode", company.get("companyCode"));
            }
            return ok(data);
        }
    }

    /** componentAccessTokenUrl: the third-party platform's access token, issued once and kept. */
    @PostMapping("/componentAccessTokenUrl")
    public JSONObject componentAccessToken() {
        return ok(office.token("component"));
    }

    /** obtainTokenUrl: the access token of a mini-program that a brand authorised, issued once and kept. */
    @PostMapping("/obtainTokenUrl")
    public JSONObject accessToken(HttpServletRequest request) {
        String appid = text(params(request), "appId");
        synchronized (office) {
            if (MiddleOffice.find(office.brands, "appid", appid) == null) {
                return fail("小程序未授权");
            }
        }
        return ok(office.token(appid));
    }

    /**
     * checkCorporationInfoUrl: a company record, found by name and legal person's ID number (type 2) or by
     * telephone and password (type 1).
     */
    @GetMapping("/checkCorporationInfoUrl")
    public JSONObject corporation(HttpServletRequest request) {
        JSONObject params = params(request);
        synchronized (office) {
            for (JSONObject corporation : office.corporations) {
                boolean byName = same(text(params, "type"), 2) && same(corporation.get("name"), text(params, "unitName"))
                        && same(corporation.get("idcardNumber"), text(params, "idCardNumber"));
                boolean byPassword = same(text(params, "type"), 1) && same(corporation.get("telephone"), text(params, "telephone"))
                        && same(corporation.get("password"), text(params, "password"));
                if (byName || byPassword) {
                    JSONObject data = (JSONObject) corporation.clone();
                    data.remove("password");
                    data.put("type", number(params, "type"));
                    return ok(data);
                }
            }
            return fail("企业信息不存在");
        }
    }

    /**
     * generateQrcodeUrl: a mini-program code of the brand's mini-program for path and scene, as a
     * base64 PNG whose pattern is drawn from the appid, path and scene.
     */
    @PostMapping("/generateQrcodeUrl")
    public JSONObject miniProgramCode(HttpServletRequest request) throws IOException, NoSuchAlgorithmException {
        JSONObject params = params(request);
        JSONObject brand;
        synchronized (office) {
            brand = office.brand(text(params, "sysBrandId"));
        }
        if (brand == null || brand.get("appid") == null) {
            return fail("品牌未授权小程序");
        }
        if (text(params, "path") == null && text(params, "scene") == null) {
            return fail("path和scene不能都为空");
        }
        // Only the three corner squares follow a code's layout; every other module is a bit of the
        // SHA-256 of appid, path and scene. So the same three inputs always give the same picture,
        // but no scanner can read the path or scene back from it. A mini-program code from WeChat,
        // by contrast, opens that page with that scene when scanned.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                (brand.get("appid") + "|" + text(params, "path") + "|" + text(params, "scene")).getBytes(StandardCharsets.UTF_8));
        int modules = 21;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int bit = (y * modules + x) % (digest.length * 8);
                boolean finder = (x < 7 || x >= modules - 7) && y < 7 || x < 7 && y >= modules - 7;
                boolean dark = finder ? (Math.max(Math.abs(x % (modules - 7) - 3), Math.abs(y % (modules - 7) - 3)) != 2)
                        : ((digest[bit / 8] >> (bit % 8)) & 1) == 1;
                if (dark) {
                    g.fillRect(x * scale, y * scale, scale, scale);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ok(Base64.getEncoder().encodeToString(png.toByteArray()));
    }
}
