/*
 * Serves the mini-program user endpoints under /user: decrypting WeChat encrypted payloads,
 * returning profile info, logging in with a login code, opening a membership card, enterprise
 * WeChat login and logout. Login and card opening follow the same path. Each resolves a session
 * (openid, unionid, session key) stored per appid and openid through miniprogramUserService,
 * records store and staff browse data, finds or builds a User, and signs it into a JWT with the
 * filter's token handler. Both can also link the caller's commission account to a sharer's account
 * when a memberCode is sent, but only when the caller's parent id is still unset. decodePhone and
 * generateToken read back the session that login saves.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.QuatatecSecurityContext;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardRequestVo;
import com.lanlania.fastboot.quatatec.dto.MallOpenCardResponseVo;
import com.lanlania.fastboot.quatatec.dto.WxqyLoginResponseVO;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.mapper.UserCommissionAccountsMapper;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.UserLoginService;
import com.lanlania.fastboot.quatatec.service.UserServiceImpl;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.BrowseVO;
import com.lanlania.fastboot.core.context.RequestAttributeContext;
import com.lanlania.fastboot.open.service.MiniprogramUserService;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import me.hao0.wechat.model.base.EncryptWatermark;
import me.hao0.wechat.model.base.JSCode2SessionResponse;
import me.hao0.wechat.model.user.MiniprogramUserPhoneInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
* 用户相关接口，包含登录，解密，注册
*/
@RestController
@RequestMapping("user")
public class UserController {

    private static final Logger log = LoggerFactory.getLogger(UserController.class);

    /**
     * Used only for its token handler, which turns a User into the access_token returned by login
     * and by openCard.
     */
    @Resource
    private JwtAuthenticationFilter jwtAuthenticationFilter;

    /**
     * Finds the User for login and card opening, and merges cached data into the session user when
     * the remote member lookup finds nothing.
     */
    @Resource
    private UserServiceImpl userService;

    /**
     * Stores the session, browse data and user per appid and openid; decodePhone and generateToken
     * read the stored session back.
     */
    @Resource
    private MiniprogramUserService miniprogramUserService;

    @Resource
    private ConfigService configService;

    @Resource
    private QuatatecInterface quatatecInterface;

    @Autowired
    private UserLoginService userLoginService;

    /**
     * Reads commission accounts by user number and sets their parent id; only the referral steps
     * of login and openCard use it.
     */
    @Autowired
    private UserCommissionAccountsMapper userCommissionAccountsMapper;

    /**
     * 微信sdk sessionkey 解析
     *
     * @param appid            appid
     * @param brandId          品牌id
     * @param encryptWatermark 加密数据
     * @return
     */
    @PostMapping("forward")
    public String decodeEncryptoData(@RequestHeader("appid") String appid,@RequestHeader("brandId") Integer brandId,@RequestBody EncryptWatermark encryptWatermark) {
        // Unlike decodePhone, this passes the body on without setting a session key. The 'decrypt'
        // entry of the returned map comes back as its string form.
        return userLoginService.getUser(appid, brandId, encryptWatermark).get("decrypt").toString();
    }

    /**
     * 解密用户手机号
     * @param appid
     * @param encryptWatermark
     * @return
     */
    @PostMapping("decodePhone")
    public MiniprogramUserPhoneInfo decodePhone(@RequestHeader("appid") String appid,@RequestBody EncryptWatermark encryptWatermark) {
        log.info("decodePhone request:{}", JSON.toJSONString(encryptWatermark));
        // Starts as an empty object, so any failure below returns blank phone info instead of an
        // error.
        MiniprogramUserPhoneInfo miniprogramUserPhoneInfo = new MiniprogramUserPhoneInfo();
        try {
            User user = SecurityContext.getUser();
            // Replaces any session key sent by the client with the one stored for the
            // authenticated user's openid under this appid.
            encryptWatermark.setSessionKey(miniprogramUserService.get(appid,user.getOpenid()).getSession_key());
            // brandId is passed as null here, and the decrypted JSON string is mapped onto
            // MiniprogramUserPhoneInfo.
            miniprogramUserPhoneInfo = JSON.parseObject(userLoginService.getUser(appid, null, encryptWatermark).get("decrypt").toString(), MiniprogramUserPhoneInfo.class);

        } catch (Exception e) {
            // Every exception is only logged, including a missing user or a missing stored
            // session, and the caller gets the empty object.
            log.info("decodePhone Exception:{}", e);
        }
        return miniprogramUserPhoneInfo;
    }

    /**
     * 填充用户信息
     *
     * @return
     */
    @GetMapping("info")
    public User getUserInfo() {
        User user = SecurityContext.getUser();
        // The session user is the query. A non-null result replaces it entirely in the response.
        User u = quatatecInterface.getMemberInfo(user);
        if (u == null) {
            // With no remote member, the session user is merged with cached data in place, and
            // that same instance is returned.
            userService.mergeUserWithCache(user);
            log.info("info return :{}", JSON.toJSONString(user));
            return user;
        }
        return u;
    }

    /**
     * 接收请求openid、unionid（有可能为空）
     * 若查询不到，则存入用户
     *
     * @param appid
     * @return
     */
    @RequestMapping(value = "/login", method = {RequestMethod.POST, RequestMethod.GET})
    @Deprecated
    public Map<String, Object> getOpenid(@RequestHeader("appid") String appid, @RequestHeader("brandId") Integer brandId,
                                         @RequestParam("code") String code,
                                         @RequestParam(value = "memberCode", defaultValue = "defaultMC") String memberCode,
                                         @RequestParam(value = "sysStoreId", defaultValue = "") String sysStoreId,
                                         @RequestParam(value = "sysStaffId", defaultValue = "") String sysStaffId) {
        log.info("UserController#login:appid:{},brandId:{},code:{},memberCode:{}", appid, brandId, code, memberCode);
        // Swaps the one-time login code for openid, unionid and session key. It is stored at once,
        // so later reads by appid and openid (decodePhone, generateToken) can find it.
        JSCode2SessionResponse openidAndSessionKey = quatatecInterface.getSession(appid, code);
        log.info("UserController#login openid:" + openidAndSessionKey.getOpenid());
        miniprogramUserService.save(appid, openidAndSessionKey);

        // Store and staff ids default to empty strings when not sent, and they are saved as browse
        // data for this openid on every login.
        BrowseVO browseVO = new BrowseVO();
        browseVO.setSysStoreId(sysStoreId);
        browseVO.setSysStaffId(sysStaffId);
        miniprogramUserService.saveBrowse(appid, openidAndSessionKey.getOpenid(), browseVO);

        // Looks up the user by openid, unionid, appid and brandId. unionid may be empty when the
        // session has none.
        User queryParams = User.builder().openid(openidAndSessionKey.getOpenid()).unionid(openidAndSessionKey.getUnionid()).appid(appid).brandId(brandId).build();
        Map<String, Object> map = new HashMap<>();
        User user = this.userService.findOneByCondition(queryParams);
        log.info("===queryParams22===>:{}", queryParams);
        // The header appid is written onto the found user, so it is carried into the token and the
        // response.
        user.setAppid(appid);
        map.put("user", user);
        log.info("登录user:[{}]", JSONObject.toJSONString(user));

        //获取mini小程序跳转链接 配置参数
        try {
            // If the redirect configuration fails, the error is logged and a fixed object with
            // appId and url keys is used instead, so login goes on.
            JSONObject config = quatatecInterface.getMiniprogramRedirectConfiguration(appid);
            map.put("miniprogramConfig", config);
        } catch (Exception e) {
            log.warn(e.getMessage());
            //设置个默认值
            JSONObject config = new JSONObject();
            config.put("appId","YOUR_MINIPROGRAM_APPID");
            config.put("url","/pages/index/index");
            map.put("miniprogramConfig", config);
        }

        //获取千店千面配置
        try {
            // The 'data' field is read as a double and cut to an int, e.g. 2.0 gives 2. Any
            // failure, including a missing field, gives 0.
            Integer companyStoreCategory = quatatecInterface.getCompanyStoreCategory(brandId).getDouble("data").intValue();
            map.put("companyStoreCategory", companyStoreCategory);
        } catch (Exception e) {
            log.error("获取千店千面配置失败:{}", e);
            map.put("companyStoreCategory", 0);
        }


        // Merchant config is looked up by the user's merchantId. With no match, login stops with
        // MallWechatException before any token is made.
        Config config = new Config();
        config.setMerchantId(user.getMerchantId());
        Config oneByCondition = this.configService.findOneByCondition(config);
        if (oneByCondition == null) {
            throw new MallWechatException("商户未配置，暂时无法查看");
        }
        map.put("miniprogramTitle",oneByCondition.getTitle());
        String token = jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(user);
        map.put("access_token", token);

        // marketPriceDisplay and salesDisplay are added only when set, so clients must treat both
        // keys as optional.
        if (oneByCondition.getMarketPriceDisplay() != null) {
            map.put("marketPriceDisplay", oneByCondition.getMarketPriceDisplay());
        }
        log.info("oneByCondition:{}", JSON.toJSONString(oneByCondition));
        if (oneByCondition.getSalesDisplay() != null) {
            map.put("salesDisplay", oneByCondition.getSalesDisplay());
        }

        // A session with no unionid still logs in, but the answer carries HTTP 202 instead of the
        // default 200.
        if(StringUtils.isEmpty(openidAndSessionKey.getUnionid())){
            RequestAttributeContext.getResponse().setStatus(HttpStatus.ACCEPTED.value());
        }

        // 'defaultMC' is the parameter's default, so this branch runs only when a real memberCode
        // was sent.
        if (!StringUtils.isEmpty(memberCode) && !memberCode.equals("defaultMC")) {
            log.info("走入分销环节");
            User user1 = new User();
            user1.setMerchantId(user.getMerchantId());
            user1.setAppid(appid);
            user1.setUserNo(memberCode);
            // The sharer's member info is fetched and only logged. The link below uses the
            // commission account found by memberCode.
            User user2 = quatatecInterface.getMemberInfo(user1);
            log.info("分享者信息："+"{}",JSONObject.toJSONString(user2));
            UserCommissionAccounts userCommissionAccounts  = userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(memberCode);
            log.info("分享者的分销账户:{}",userCommissionAccounts);
            String userNo = user.getUserNo();
            if(!StringUtils.isEmpty(userNo)){
                UserCommissionAccounts accounts = userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(userNo);
                log.info("本人的分销信息："+"{}",JSONObject.toJSONString(accounts));
                // The parent id is set only when the user has an account whose pid is null and the
                // sharer has an account, so this never overwrites an existing referral. For
                // example, pid null and sharer id 7 gives pid 7, while pid 3 stays 3.
                if(accounts != null && accounts.getPid() == null && userCommissionAccounts != null){
                    userCommissionAccountsMapper.updatePidByUserNo(userNo,userCommissionAccounts.getId());
                }
            }
        }
        return map;
    }

    /**
     * 企业微信登录
     * @param appid appid
     * @param code  登录凭证
     * @return
     */
    @PostMapping("wxqyLogin")
    public ResponseData<WxqyLoginResponseVO> wxqyLogin(@RequestParam("appid") String appid, @RequestParam("code") String code){
        // The remote response is logged and passed through unchanged.
        ResponseData<WxqyLoginResponseVO>  wxqyLoginResponse = quatatecInterface.wxqyLogin(appid, code);
        log.info("UserController#wxqyLogin wxqyLoginResponse:{}", JSON.toJSONString(wxqyLoginResponse));
        return  wxqyLoginResponse;
    }


    @PostMapping("openCard")
    public ResponseData<MallOpenCardResponseVo> openCard(@RequestHeader("appid") String appid, @RequestHeader("brandId") Integer brandId,
                                                        @RequestBody MallOpenCardRequestVo requestVo){
        log.info("UserController#openCard appid:{},brandId:{},requestVo:{}", appid, brandId, JSON.toJSONString(requestVo));
        //查询品牌所属企业
        CompanyBrandRelationPO companyBrandRelation = quatatecInterface.queryCompanyBrandRelation(brandId);

        //获取unionid
        User userSession = QuatatecSecurityContext.getUser();
        // The body's openId must equal the authenticated user's openid; otherwise card opening is
        // refused with MallWechatException.
        if (userSession == null || StringUtils.isEmpty(userSession.getOpenid())
                || !userSession.getOpenid().equals(requestVo.getOpenId())) {
            throw new MallWechatException("用户信息不匹配，无法开卡");
        }
        try {
            // Reads the session by the session user's appid, not the header appid. If this fails,
            // the card is still opened with whatever unionId the body held.
            JSCode2SessionResponse jsCode2SessionResponse =  miniprogramUserService.get(userSession.getAppid(), userSession.getOpenid());
            requestVo.setUnionId(jsCode2SessionResponse.getUnionid());
        } catch (Exception e){
            log.error("微商城开卡获取unionId失败:{}", e);
        }
        //保存导购、门店信息
        BrowseVO browseVO = new BrowseVO();
        browseVO.setSysStoreId(requestVo.getSysStoreId());
        browseVO.setSysStaffId(requestVo.getSysStaffId());
        // Browse data is saved under the body's openId, which the check above has matched to the
        // session openid.
        miniprogramUserService.saveBrowse(appid, requestVo.getOpenId(), browseVO);

        String memberCode = requestVo.getMemberCode();
        // companyId and brandId overwrite any values sent in the body. A null relation or
        // companyId throws here.
        requestVo.setSysCompanyId(companyBrandRelation.getCompanyId().longValue());
        requestVo.setBrandId(brandId.longValue());
        //中台开卡
        ResponseData<MallOpenCardResponseVo> mallOpenCardResponseVoResponseData =  quatatecInterface.openCard(requestVo, browseVO);
        // A FAILED code returns the remote response as is, with no token and no referral linking.
        if(SysResponseEnum.FAILED.getCode() == mallOpenCardResponseVoResponseData.getCode()){
            return mallOpenCardResponseVoResponseData;
        }
        log.info("新开卡信息："+"{}",JSONObject.toJSONString(mallOpenCardResponseVoResponseData));
        String resultString = JSON.toJSONString(mallOpenCardResponseVoResponseData.getData());
        log.info("resultString:{}", resultString);
        // The generic data is round-tripped through JSON to get a typed MallOpenCardResponseVo,
        // whatever object the response held.
        MallOpenCardResponseVo mallOpenCardResponseVo = JSON.parseObject(resultString, MallOpenCardResponseVo.class);
        // The merchantId from the card response scopes the sharer lookup below. A null value
        // throws here.
        Integer merchantId = mallOpenCardResponseVo.getMerchantId().intValue();
        log.info("membercode传入参数1："+"{}",JSONObject.toJSONString(memberCode));
        String opendId = userSession.getOpenid();
        //生成token
        String access_token = generateToken(appid, brandId, opendId, requestVo, mallOpenCardResponseVo);
        log.info("access_token generated, openId:{}", opendId);
        mallOpenCardResponseVo.setAccess_token(access_token);

        // Unlike login, any non-empty memberCode triggers linking. The user's own number is the
        // member code returned by card opening, not one from the session.
        if (!StringUtils.isEmpty(memberCode)) {
            log.info("走入分销环节");
            User user1 = new User();
            user1.setMerchantId(merchantId);
            user1.setAppid(appid);
            user1.setUserNo(memberCode);
            User user2 = quatatecInterface.getMemberInfo(user1);
            log.info("分享者信息："+"{}",JSONObject.toJSONString(user2));
            UserCommissionAccounts userCommissionAccounts  = userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(memberCode);
            log.info("分享者的分销账户:{}",userCommissionAccounts);
            String userNo = mallOpenCardResponseVo.getMemberCode();
            if(!StringUtils.isEmpty(userNo)){
                UserCommissionAccounts  accounts = userCommissionAccountsMapper.selectUserCommissionAccountsByUserNo(userNo);
                log.info("本人的分销信息："+"{}",JSONObject.toJSONString(accounts));
                if(accounts != null && accounts.getPid() == null && userCommissionAccounts != null){
                    userCommissionAccountsMapper.updatePidByUserNo(userNo,userCommissionAccounts.getId());
                }
            }
        }
        // The response's data is replaced by the typed object, which now carries access_token.
        mallOpenCardResponseVoResponseData.setData(mallOpenCardResponseVo);
        return mallOpenCardResponseVoResponseData;
    }


    /**
     * Makes the token for a newly opened card. It reads the session stored for appid and openid,
     * then finds the User using the card request and response as extra input. It sets appid,
     * openid and service store on that User, saves it for the openid and signs it.
     */
    private String generateToken(String appid, Integer brandId, String opendId, MallOpenCardRequestVo requestVo, MallOpenCardResponseVo responseVo) {
        JSCode2SessionResponse openidAndSessionKey = miniprogramUserService.get(appid, opendId);
        User queryParams = User.builder().openid(openidAndSessionKey.getOpenid()).unionid(openidAndSessionKey.getUnionid()).appid(appid).brandId(brandId).build();
        User user = this.userService.findOneByCondition(queryParams, requestVo, responseVo);
        user.setAppid(appid);
        user.setOpenid(opendId);
        Long serviceStoreId = responseVo.getServiceStoreId();
        // The service store from the card response becomes sysStoreId. The offline storeId is
        // added only when the remote lookup returns a non-empty one, and a failed lookup only
        // leaves that field unset.
        if(serviceStoreId != null){
            user.setSysStoreId(serviceStoreId);
            try {
                JSONObject storeResult = quatatecInterface.getofflineStoreById(serviceStoreId.toString());
                if(storeResult != null){
                    String storeId = storeResult.getString("storeId");
                    if(!StringUtils.isEmpty(storeId)){
                        user.setOfflineStoreId(storeId);
                    }
                }
            } catch (Exception e) {
                log.warn("获取offlineStoreId失败:{}", e);
            }
        }
        // The user is saved before signing, so the stored copy matches what the token was built
        // from.
        miniprogramUserService.saveUser(appid, opendId, user);
        return  jwtAuthenticationFilter.getJsonWebTokenHandler().generateToken(user);
    }

    @PostMapping("logOut")
    public ResponseData<Integer> logOut(@RequestParam("appid") String appid, @RequestParam("openid") String openid){
        // Delegates to miniprogramUserService with the appid and openid from the request
        // parameters.
        return  miniprogramUserService.logOut(appid, openid);
    }

}
