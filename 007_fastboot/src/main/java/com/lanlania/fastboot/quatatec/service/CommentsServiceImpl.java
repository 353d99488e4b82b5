/*
 * Lists comments by condition and applies one audit decision, auditor name and timestamp to a
 * batch of comments, with one selective update per comment.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.mapper.CommentsMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
public class CommentsServiceImpl implements CommentsService {

	@Autowired
	private CommentsMapper commentsMapper;

	@Override
	public List<Comments> findByCondition(Comments condition) {
		return commentsMapper.selectList(condition);
	}

	@Override
	public int updateAuditStatus(Integer merchantId,List<Comments> commentsList,Byte checked, String nickName) {
		Date date = new Date();
		int i = 0;
		// merchantId is not read. The returned value is only the last update's count: three
		// updated comments return 1, and an empty list returns 0.
		for (Comments c : commentsList) {
			c.setAuditor(nickName);
			c.setGmtModified(date);
			c.setAuditAt(date);
			c.setAuditStatus(checked);
			i = commentsMapper.updateByPrimaryKeySelective(c);
		}
		return i;

	}

}
