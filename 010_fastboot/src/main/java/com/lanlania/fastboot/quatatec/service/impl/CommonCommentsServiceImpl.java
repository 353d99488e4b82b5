/*
 * Writes default reviews for orders a merchant's customers have not reviewed. It reads the
 * merchant configuration and passes its review waiting value with the merchant id to the mapper's
 * unevaluated query. Each returned row is filled as an anonymous, approved five-star system review
 * and the batch is inserted.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.mapper.CommentsMapper;
import com.lanlania.fastboot.quatatec.service.CommentsService;
import com.lanlania.fastboot.quatatec.service.ConfigService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("commentsCommissionService")
public class CommonCommentsServiceImpl implements CommentsService {
	
	private static final Logger log = LoggerFactory.getLogger(CommonCommentsServiceImpl.class);

	@Autowired
	private CommentsMapper commentsMapper;
	/**
	 * Bound by name to CommonConfigServiceImpl.
	 */
	@Resource(name = "commonConfigService")
	private ConfigService configService;

	@Override
	public void settle(Integer merchantId) {
		Config config = configService.findSysConfig(merchantId);
		// With no configuration for the merchant, nothing is queried or inserted.
		if(config==null) {
			return ;
		}
		Comments comments = new Comments();
		comments.setAwaitOrderEvaluation(config.getAwaitOrderEvaluation());
		comments.setMerchantId(merchantId);
		List<Comments> commentsList = commentsMapper.selectNoEvaluationList(comments);
		log.info("得到未评价的订单列表:{}",JSONObject.toJSONString(commentsList));
		// One timestamp is shared by the audit time of every review in this batch.
		Date date = new Date();
		for (Comments c : commentsList) {
			c.setMerchantId(merchantId);
			c.setFromType((byte) 1);
			c.setContent("自动好评！！！");
			c.setGmtCreate(date);
			c.setAuditAt(date);
			c.setAuditor("系统默认好评");
			c.setAuditStatus((byte) 1);
			c.setGoodsGrade((byte) 5);
			c.setServiceGrade((byte) 5);
			c.setLogisticsGrade((byte) 5);
			c.setHeadImg("");
			c.setImgs("");
			c.setIsAnonym(true);
			c.setReplyContent("");
			c.setGmtCreate(new Date());
			// 删除状态
			c.setIsDel(false);
		}
		// The batch insert runs only when at least one row was found.
		if(!commentsList.isEmpty()) {
			commentsMapper.insertList(commentsList);
		}
  }

}
