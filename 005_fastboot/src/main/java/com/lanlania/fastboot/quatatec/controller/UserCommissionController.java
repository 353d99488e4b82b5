/*
 * Serves the "/commission" endpoints of the referral commission feature, each restricted to role
 * USER and keyed by the current user's userNo from SecurityContext. The handlers read the
 * commission account, the invited members and their orders, and the commission log. Others record
 * a withdrawal, bind the caller to an inviter, and produce a mini-program QR code. The QR code's
 * scene is "USER" plus the userNo, and binding strips that same "USER" prefix back off. Generated
 * codes are cached in Redis per appid and userNo for three days.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccountLogs;
import com.lanlania.fastboot.quatatec.entity.UserCommissionAccounts;
import com.lanlania.fastboot.quatatec.exception.UserException;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.UserCommissionAccountLogsService;
import com.lanlania.fastboot.quatatec.service.UserCommissionService;
import com.lanlania.fastboot.quatatec.vo.CreateMiniprgmQRCodeRequestVO;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.starter.wechat.service.WechatService;
import com.lanlania.fastboot.util.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/commission")
public class UserCommissionController {

	private static final Logger log = LoggerFactory.getLogger(UserCommissionController.class);

	@Resource
	private UserCommissionService userCommissionService;
	@Resource
	private UserCommissionAccountLogsService userCommissionAccountLogsService;
	@Resource
	private WechatService wechatService;
	@Resource
	private StringRedisTemplate stringRedisTemplate;
	@Autowired
	private QuatatecInterface quatatecInterface;
	@Autowired
	private QuatatecProperties quatatecProperties;
	
	/**
	 * Format for the Redis key, filled with appid then userNo; for example "wx1" and "42" give
	 * "wxacode:appid:wx1:userNo:42".
	 */
	private static final String USER_WXA_CODE_KEY = "wxacode:appid:%s:userNo:%s";

	/**
	 * 查询用户提成账户
	 * 
	 * @return /
	 */
	@GetMapping
	@PreAuthorize("hasRole('USER')")
	public UserCommissionAccounts getUserCommission() {
		User user = (User) SecurityContext.getUser();

		// The account is looked up with the userNo as its id.
		return userCommissionService.findById(user.getUserNo());
	}

	/**
	 * 查询分销邀请 多少人
	 * 
	 * @return /
	 */
	@GetMapping("lower")
	@PreAuthorize("hasRole('USER')")
	public List getLowerList() {

		User user = (User) SecurityContext.getUser();
		UserCommissionAccounts userCommissionAccounts = new UserCommissionAccounts();
		userCommissionAccounts.setUserNo(user.getUserNo());
		// The probe carries only the caller's userNo, and the resulting list is what the handler
		// returns as the invited-member list.
		List<UserCommissionAccounts> byCondition = userCommissionService.findByCondition(userCommissionAccounts);
		log.info("commission # lower User:{} result:{}", JSON.toJSONString(user), JSON.toJSONString(byCondition));
		return byCondition;
	}

	/**
	 * 查询邀请会员的订单明细
	 * 
	 * @return /
	 */
	@GetMapping("lower/{id}")
	@PreAuthorize("hasRole('USER')")
	public List getLowerOrderList(@PathVariable("id") Integer accountId) {

		UserCommissionAccountLogs accountLogs = new UserCommissionAccountLogs();
		User user = (User) SecurityContext.getUser();
		accountLogs.setUserNo(user.getUserNo());
		// The path id becomes contributionAccountId and is combined with the caller's userNo, so
		// only the caller's own log rows for that account are queried.
		accountLogs.setContributionAccountId(accountId);
		return userCommissionAccountLogsService.selectLowerOrderList(accountLogs);
	}

	/**
	 * 查询用户提成明细
	 * 
	 * @return /
	 */
	@GetMapping("log")
	@PreAuthorize("hasRole('USER')")
	public List getLogList(UserCommissionAccountLogs userCommissionAccountLogs) {
		User user = (User) SecurityContext.getUser();

		// Any userNo the client supplied in the filter is replaced by the caller's.
		userCommissionAccountLogs.setUserNo(user.getUserNo());
		return userCommissionAccountLogsService.findByCondition(userCommissionAccountLogs);
	}

	/**
	 * 提成提现记录
	 */
	@PostMapping
	@PreAuthorize("hasRole('USER')")
	public void withdrawal(UserCommissionAccountLogs userCommissionAccountLogs) {
		User user = (User) SecurityContext.getUser();

		userCommissionAccountLogs.setOpenId(user.getOpenid());
		userCommissionAccountLogs.setUserNo(user.getUserNo());
		userCommissionAccountLogs.setMerchantId(user.getMerchantId());
		userCommissionAccountLogsService.add(userCommissionAccountLogs);
	}

	@PreAuthorize("hasRole('USER')")
	@PostMapping("binding")
	public void binding(String userNo) {
		// A missing parameter returns quietly, while an empty parameter or a caller without a
		// userNo raises UserException below.
		if (userNo == null) {
			log.info("user no is null ");
			return;
		}
		User user = (User) SecurityContext.getUser();
		if (!StringUtils.isEmpty(user.getUserNo()) && !StringUtils.isEmpty(userNo)) {
			// Strips every "USER" occurrence, matching the scene format built in wxaCode; for
			// example "USER123" becomes "123". Binding then passes the caller's number first and
			// the inviter's second.
			userNo = userNo.replaceAll("USER", "");
			log.info("绑定会员参数 {} <==To==> {}", user.getUserNo(), userNo);
			userCommissionService.binding(user.getUserNo(), userNo);
		} else {
			throw new UserException("会员绑定参数有误");
		}

	}

	@PostMapping("wxa-code")
	@PreAuthorize("hasRole('USER')")
	public JSONObject wxaCode(@RequestHeader("appid") String appid, @RequestHeader("merchantId") Long merchantId) {
		log.info("分销二维码入参:[{}]", appid);
		User user = (User) SecurityContext.getUser();
		String key = String.format(USER_WXA_CODE_KEY, appid, user.getUserNo());
		String cacheBase64Code = stringRedisTemplate.opsForValue().get(key);
		// On a cache hit, the stored JSON response is parsed and returned without calling the QR
		// service.
		if (!StringUtils.isEmpty(cacheBase64Code)) {
			JSONObject parse = (JSONObject) JSONObject.parse(cacheBase64Code);
			return parse;
		} else {
			CreateMiniprgmQRCodeRequestVO vo = new CreateMiniprgmQRCodeRequestVO();
			vo.setScene("USER" + user.getUserNo());
			vo.setPath("pages/shouye/main"); // 生成小程序码path路径
			// The merchantId header is passed directly as sysBrandId, without a brand lookup.
			vo.setSysBrandId(merchantId);
			vo.setType(2);
			String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getGenerateQrcodeUrl();
			JSONObject qrCode = quatatecInterface.generateQrCode(vo, url);
			// Only a response with code 0 is cached, for three days; any other response is
			// returned uncached, so the next request calls the service again.
			if (qrCode.getInteger("code") == 0) {
				stringRedisTemplate.opsForValue().set(key, qrCode.toJSONString(), 3, TimeUnit.DAYS);
			}
			log.info("分销二维码结果:[{}]", qrCode.toString() );
			return qrCode;
		}

	}

}
