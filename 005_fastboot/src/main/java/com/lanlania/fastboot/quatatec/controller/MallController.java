/*
 * Serves the storefront endpoints under /mall: home-page data, image-text navigation subjects, the
 * category list, goods detail, properties and reviews, group and "guess you like" goods lists, and
 * a close-order notification. Almost every handler reads merchantId from a request header and
 * hands the work to an injected service, so this class holds no state of its own. Several handlers
 * fall back to store 505171 when the sysStoreId header is absent. getClassifyList hides categories
 * that the merchant's config switches off. getGoodsEvaluate adds an average rating computed here
 * from the returned comments.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.config.MallWechatException;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.entity.GoodsPropValueCustom;
import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.GoodsClassifyService;
import com.lanlania.fastboot.quatatec.service.GoodsService;
import com.lanlania.fastboot.quatatec.service.HotGoodsService;
import com.lanlania.fastboot.quatatec.service.IndexSubjectService;
import com.lanlania.fastboot.quatatec.service.IndexV3ServiceImpl;
import com.lanlania.fastboot.quatatec.service.impl.CommonConfigServiceImpl;
import com.lanlania.fastboot.quatatec.service.order.OrderOperationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.GuessGoodsVO;
import com.lanlania.fastboot.core.context.PageContext;
import com.lanlania.fastboot.util.InputValidator;
import com.lanlania.fastboot.util.StringUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mall")
public class MallController {

	private static final Logger log = LoggerFactory.getLogger(MallController.class);
	
	@Resource
	private IndexSubjectService indexSubjectService;
	
	@Resource
	private HotGoodsService hotGoodsService;
	
	@Resource
	private GoodsService goodsService;

	@Resource
	private GoodsClassifyService goodsClassifyService;
	
	/**
	 * Bound by bean name commonConfigService; index reads the merchant config through this
	 * ConfigService-typed field, while getClassifyList uses the CommonConfigServiceImpl field
	 * below.
	 */
	@Resource(name="commonConfigService")
	private ConfigService configService;
	
	@Autowired
	private IndexV3ServiceImpl indexService;

	
	@Autowired
	private CommonConfigServiceImpl commonConfigService;
	
	@Autowired
	private QuatatecProperties quatatecProperties;
	
	@Autowired
	private OrderOperationService orderOperationService;
	
	/**
	 * 查询图文导航和商家信息
	 * @return
	 */
	@GetMapping("/index")
	public Map<String, Object> index(@RequestHeader("merchantId")Integer merchantId) {
		InputValidator.checkEmpty(merchantId,"参数");
		HashMap<String, Object> map=new HashMap<>(10);
		IndexSubjectImg indexSubjectImg = indexSubjectService.getIndexSubjectImg(merchantId);
		map.put("indexSubjectImg", indexSubjectImg);
		// The config must exist for the merchant, because its title is read straight away.
		Config config=configService.findSysConfig(merchantId);
		map.put("title", config.getTitle());
		return map;
	}
	
	/**
	 * 根据图文导航id 查询子信息
	 * @param id 图文导航id
	 * @return
	 */
	@GetMapping("/subject/detail/{id}")
	public IndexSubjectImg getSubject(@PathVariable("id") Integer id) {
		return indexSubjectService.getIndexSubjectById(id);
	}
	
	/**
	 * 查询首页商品信息
	 * @param merchantId
	 * @return
	 */
	@GetMapping("/index2")
	public Map<String, Object> index2(@RequestHeader("merchantId")Integer merchantId,
			@RequestHeader(value="sysStoreId",required=false, defaultValue = "505171")Integer storeId) {
		// When the sysStoreId header is missing, Spring binds the declared default 505171 rather
		// than null.
		return indexService.indexWrapper(merchantId,storeId);
	}
	
	/**
	 * 查询首页商品信息
	 * @param merchantId
	 * @return
	 */
	@GetMapping("/indexV3")
	public Map<String, Object> indexV3(@RequestHeader("merchantId")Integer merchantId,
			@RequestHeader(value="sysStoreId",required=false, defaultValue = "505171")Integer storeId) {
		return indexService.indexV3(merchantId,storeId);
	}
	
	/**
	 * 根据图文导航id 查询商品信息
	 * @param id 图文导航id
	 * @param merchantId 商家id
	 * @return
	 */
	@GetMapping("/subject/detail2/{id}")
	public Map<String, Object> getSubject(@RequestHeader("merchantId")Integer merchantId,
			@PathVariable("id") Integer id) {
		 IndexSubjectImg indexSubjectImg= indexSubjectService.getIndexSubjectById(id);
		 HashMap<String, Object> map=new HashMap<>(10);
		 map.put("indexSubjectImg", indexSubjectImg);
		 // Hot goods are looked up by the id of the subject just fetched, so the subject must
		 // exist for this call to succeed.
		 List<HotGoods> list=hotGoodsService.getSubHotGoods( merchantId, indexSubjectImg.getId());
		 map.put("list", list);
		 return map;
	}

	@GetMapping("/classify")
	public List<GoodsClassify> getClassifyList(@RequestHeader("merchantId") Integer merchantId) {
	    InputValidator.checkEmpty(merchantId,"参数");
	    try {
	        // Everything in this try block, including a null config or a null flag being unboxed,
	        // ends in the catch below and becomes the same generic MallWechatException.
	        Config sysConfig = commonConfigService.findSysConfig(merchantId);
            List<GoodsClassify> result = goodsClassifyService.getClassifyList(merchantId);
            // With bargains switched off, every category whose coding is "bargain" is dropped.
            // Iterator.remove is used so that removing during the loop does not raise
            // ConcurrentModificationException, which means the list returned by the service must
            // be modifiable.
            if (!sysConfig.getBargain()) {
                Iterator<GoodsClassify> car = result.iterator();
                while(car.hasNext()){
                    GoodsClassify classify = car.next();
                    // The constant is not used as the receiver, so a category with a null coding
                    // raises an exception here and the request fails through the catch.
                    if (classify.getCoding().equals("bargain")) {
                        car.remove();
                    }
                }
            }
            // Same filter for group-buy categories. For example, with bargain off and assemble on,
            // a list of [normal, bargain, assemble] comes back as [normal, assemble].
            if (!sysConfig.getAssemble()) {
                Iterator<GoodsClassify> car = result.iterator();
                while(car.hasNext()){
                    GoodsClassify classify = car.next();
                    if (classify.getCoding().equals("assemble")) {
                        car.remove();
                    }
                }
            }
            return result;
        }catch(Exception e){
            log.warn(e.getMessage(),e);
            throw new MallWechatException("查询分类异常，请重试");
        }
	}
	
	/**
	 * 前台获取商品详情
	 * 
	 * @param goodsId
	 * @return
	 */
	@GetMapping("/goods/detail/{goodsId}")
	public Map<String, Object> goodDetail(@RequestHeader("merchantId") Integer merchantId, 
			@RequestHeader(value="sysStoreId",required=false, defaultValue = "505171")Integer storeId,
			@PathVariable("goodsId") Integer goodsId, String memberCode) {
		// The default store 505171 applies whenever the header is absent.
		return indexService.goodDetailWrapper(merchantId,goodsId,storeId, memberCode);
	}
	
	/**
	 * 前台获取商品详情
	 * 
	 * @param goodsId
	 * @return
	 */
	@GetMapping("/goods/detailV3/{goodsId}")
	public Map<String, Object> goodDetailV3(@RequestHeader("merchantId") Integer merchantId, 
			@RequestHeader(value="sysStoreId",required=false)Integer storeId,
			@PathVariable("goodsId") Integer goodsId, String memberCode) {
		// Merchants listed in storeSelfPrice must send sysStoreId. For example, if the list holds
		// 12, a request for merchant 12 with no header is rejected, while merchant 13 with no
		// header falls back to store 505171.
		Integer[] storeSelfPrice = quatatecProperties.getStoreSelfPrice();
		if (storeSelfPrice != null && storeSelfPrice.length != 0) {
			if(Arrays.asList(storeSelfPrice).contains(merchantId) && StringUtils.isEmpty(storeId)) {
				throw new MallWechatException("查询参数异常，请重试");
			}
		} 
		// The default is applied only after the check above, so the check still sees a header that
		// was really missing.
		if (storeId == null) {
			storeId = 505171;
		}
		return indexService.goodDetailV3(merchantId, goodsId, storeId, memberCode);
	}
	
	/**
	 * 根据id查询商品属性
	 * @param goodsId
	 * @return
	 */
	@GetMapping("/goods/pros/{goodsId}")
	public List<GoodsPropValueCustom> getGoodsPros(@PathVariable("goodsId") Integer goodsId){
		InputValidator.checkEmpty(goodsId,"参数");
		List<GoodsPropValueCustom> list=goodsService.getGoodsPropsByGoodsId( goodsId);
		return list;
	}
	
	/**
	 * 根据商品id查询评论
	 * @param goodsId
	 * @return
	 */
	@GetMapping("/goods/evaluate/{goodsId}")
	public HashMap<String, Object> getGoodsEvaluate(@PathVariable("goodsId") Integer goodsId){
		InputValidator.checkEmpty(goodsId,"参数");
		HashMap<String, Object> map=new HashMap<String, Object>(2);
		// Paging is started right before the query, and the result is wrapped in PageInfo.
		PageContext.startPage();
		List<Comments> comments=goodsService.getGoodsEvaluate( goodsId);
		map.put("comments", new PageInfo(comments));
		// A one-element array lets the lambda below add to the sum, since a local captured by a
		// lambda must be effectively final.
		Integer[] sumGrade=new Integer[] {0};
		BigDecimal degress=new BigDecimal("0");
		if(null!=comments&&!comments.isEmpty()) {
			comments.forEach(x->sumGrade[0]+=x.getGoodsGrade());
			// The average grade is rounded half-up to one decimal and then doubled. For grades 5,
			// 4 and 4 the sum is 13, 13/3 gives 4.3, and doubling gives 8.6; with no comments the
			// value stays 0. Only the comments in the returned list are counted.
			degress=new BigDecimal( sumGrade[0]).divide(new BigDecimal(comments.size()), 1,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("2"));
		}
		map.put("degress", degress);
		return map;
	}
	
	/**
	 * 根据分组id进行查询
	 * @param merchantId
	 * @param groudId
	 * @param page
	 * @param pageSize
	 * @param pageJudge
	 * @return
	 */
	@GetMapping("findByGroudId")
	public ResponseData findByGroudId(@RequestHeader Integer merchantId,Integer groudId,Integer page,Integer pageSize,Boolean pageJudge) {
		// All paging arguments are optional query parameters and are passed to the service
		// unchanged.
		return goodsService.findByGroudId(merchantId,groudId, page, pageSize, pageJudge);
	}
	
	/**
	 * 猜你喜欢
	 * @return
	 */
	@PostMapping("guessGoods")
	public ResponseData guessGoods(@RequestHeader Integer merchantId,@RequestBody GuessGoodsVO guessGoodsVO) {
		// Logs the request body as JSON before running the query.
		log.info("MallController_guessGoods{}",JSON.toJSON(guessGoodsVO));
		PageInfo pageInfo =goodsService.guessGoods(merchantId,guessGoodsVO);
		return ResponseUtil.getSuccessData(pageInfo);
	}
	
	/**
	 * 根据订单id通知关闭订单
	 * @param orderId
	 * @return
	 */
	@PostMapping("/notifyForCloseOrderById/{orderId}")
	public ResponseData notifyForCloseOrderById(@PathVariable("orderId") Integer orderId) {
		ResponseData responseData = orderOperationService.notifyForCloseOrderById(orderId);
		return responseData;
	}
}
