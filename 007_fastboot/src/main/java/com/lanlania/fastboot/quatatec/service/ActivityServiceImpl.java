/*
 * Creates, edits, removes and queries marketing activities together with their child rows through
 * MyBatis mappers. Activities of type 1 carry discount stipulations and participating goods, and
 * every other type carries gift rows instead. On add, the activity row is written before its
 * children because each child takes its activityId from it. On update, the children are written
 * first and the activity row last. The class-level @Transactional lets a thrown MallAdminException
 * undo rows already written in the same call. Deletion removes the activity row, its valid goods
 * rows, each valid rule's combination and gift rows, and finally the rules themselves.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.entity.Activity;
import com.lanlania.fastboot.quatatec.entity.ActivityGift;
import com.lanlania.fastboot.quatatec.entity.ActivityGoods;
import com.lanlania.fastboot.quatatec.entity.ActivityStipulation;
import com.lanlania.fastboot.quatatec.mapper.ActivityGiftMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.ActivityStipulationMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityGiftPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRuleCombinationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRuleGiftPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityRulePOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityStipulationPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityGoodsPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRuleCombinationPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRuleGiftPOExample;
import com.lanlania.fastboot.quatatec.po.ActivityRulePO;
import com.lanlania.fastboot.quatatec.po.ActivityRulePOExample;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class ActivityServiceImpl implements ActivityService{

	private static final Logger log= LoggerFactory.getLogger(ActivityServiceImpl.class);

	@Autowired
	private ActivityMapper activityMapper;

	@Autowired
	private ActivityStipulationMapper activityStipulationMapper;

	@Autowired
	private ActivityGoodsMapper activityGoodsMapper;

	@Autowired
	private ActivityGiftMapper activityGiftMapper;

	@Autowired
	private ActivityRuleCombinationPOMapper activityRuleCombinationPOMapper;

	@Autowired
	private ActivityRuleGiftPOMapper activityRuleGiftPOMapper;

	@Autowired
	private ActivityRulePOMapper activityRulePOMapper;

	@Autowired
	private ActivityGoodsPOMapper activityGoodsPOMapper;

	@Autowired
	private ActivityPOMapper activityPOMapper;

	@Autowired
	private ActivityStipulationPOMapper activityStipulationPOMapper;

	@Autowired
	private ActivityGiftPOMapper activityGiftPOMapper;

	/**
	 * Validates a name length of 1 to 50 and the date pair, inserts the activity, then
	 * batch-inserts the children for its type. It returns the same object it was given, carrying
	 * the values set here.
	 */
	@Override
	public com.lanlania.fastboot.quatatec.entity.Activity add(com.lanlania.fastboot.quatatec.entity.Activity activity) {
		InputValidator.checkLengthRange(activity.getName(),1,50,"活动名称");
		InputValidator.checkEmpty(activity.getBeginDate(),"活动开始时间");
		InputValidator.checkEmpty(activity.getEndDate(),"活动结束时间");
		InputValidator.checkDateTime(activity.getBeginDate(),activity.getEndDate());


		// One Date instance stamps the activity and every child row, so all rows created in one
		// call share the same creation time.
		Date date = new Date();
		activity.setGmtCreate(date);
		// Inserted before any child, so that activity.getId() read below can be copied into each
		// stipulation, goods and gift row.
		activityMapper.insertSelective(activity);
		// Type 1 is the discount branch; any other value, such as 2 or 0, takes the gift branch.
		if (activity.getType()==1) {
			List<ActivityStipulation> stipulationList = activity.getStipulationList();
			// A null or empty list throws after the activity row was already inserted.
			// MallAdminException is thrown here without a throws clause, so it is unchecked, and
			// the transaction rolls that insert back.
			if (stipulationList==null||stipulationList.size()<1){
				throw new MallAdminException("规则不能为空");
			}
			for (ActivityStipulation stipulation : stipulationList) {
				// Each discount is checked against the bounds 0 and 1 before anything is inserted,
				// so one bad entry stops the whole batch.
				InputValidator.checkNumber(new BigDecimal("0"),new BigDecimal("1"),stipulation.getDiscount(),"折扣范围");
				stipulation.setActivityId(activity.getId());
				stipulation.setGmtCreate(date);
			}
			activityStipulationMapper.insertList(stipulationList);

			List<ActivityGoods> goodsList = activity.getGoodsList();

			if (goodsList==null||goodsList.size()<1){
				throw new MallAdminException("商品不可为空");
			}
			for (ActivityGoods goods : goodsList) {
				// The merchantId and the activity's dates are copied onto the goods row before the
				// count query, which takes that row as its argument. A count above zero means the
				// goods is already in another activity and aborts the add.
				goods.setMerchantId(activity.getMerchantId());
				goods.setBeginDate(activity.getBeginDate());
				goods.setEndDate(activity.getEndDate());
				Integer count = activityGoodsMapper.selectCountGoodsByActivity(goods);
				if(count > 0){
					throw new MallAdminException("商品："+goods.getGoodsName()+"已参与其他活动");
				}
				goods.setActivityId(activity.getId());
				goods.setGmtCreate(date);
			}
			// The goods are inserted in one batch, only after every item has passed the conflict
			// check.
			activityGoodsMapper.insertList(goodsList);
		}else {

			List<ActivityGift> activityGiftList = activity.getActivityGiftList();
			if (activityGiftList==null||activityGiftList.size()<1){
				throw new MallAdminException("商品不可为空");
			}
			// Gift rows get no validation beyond the non-empty check; they are only linked to the
			// activity and stamped.
			for (ActivityGift goods : activityGiftList) {
				goods.setActivityId(activity.getId());
				goods.setGmtCreate(date);
			}
			activityGiftMapper.insertList(activityGiftList);

		}
		return activity;
	}

	/**
	 * Returns the number of goods rows deleted, not the total number of rows removed. Only child
	 * rows with valid = true match the goods, rule, combination and gift criteria.
	 */
	@Override
	@Transactional
	public int delete(Integer activityId) {
		log.info("ActivityServiceImpl#delete activityId:{}", JSON.toJSONString(activityId));
		//删除活动
		activityPOMapper.deleteByPrimaryKey(activityId);
		//删除商品表
		ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
		activityGoodsPOExample.createCriteria().andValidEqualTo(true).andActivityIdEqualTo(activityId);
		int i = activityGoodsPOMapper.deleteByExample(activityGoodsPOExample);
		//删除规则表
		ActivityRulePOExample activityRulePOExample = new ActivityRulePOExample();
		activityRulePOExample.createCriteria().andValidEqualTo(true).andActivityIdEqualTo(activityId);
		// The rules are read before they are deleted because their ids are needed to find the
		// combination and gift rows under each rule.
		List<ActivityRulePO> rules =activityRulePOMapper.selectByExample(activityRulePOExample);
		if(rules.size() > 0){
			for(ActivityRulePO rule : rules){
				// A rule without an id is skipped rather than used as a ruleId criterion.
				if(rule.getId() == null){
					continue;
				}
				//删除组合商品表
				ActivityRuleCombinationPOExample activityRuleCombinationPOExample = new ActivityRuleCombinationPOExample();
				activityRuleCombinationPOExample.createCriteria().andValidEqualTo(true).andRuleIdEqualTo(rule.getId());
				activityRuleCombinationPOMapper.deleteByExample(activityRuleCombinationPOExample);
				//gift表
				ActivityRuleGiftPOExample activityRuleGiftPOExample = new ActivityRuleGiftPOExample();
				activityRuleGiftPOExample.createCriteria().andValidEqualTo(true).andRuleIdEqualTo(rule.getId());
				activityRuleGiftPOMapper.deleteByExample(activityRuleGiftPOExample);
			}
		}
		// The same example that selected the rules now deletes them, after their children are
		// gone.
		activityRulePOMapper.deleteByExample(activityRulePOExample);
		return i;
	}

	/**
	 * Validates the same way as add, then applies per-row changes to the children and updates the
	 * activity row last, returning that final update's row count. A null child list leaves those
	 * children untouched.
	 */
	@Override
	public int update(com.lanlania.fastboot.quatatec.entity.Activity activity) {
		InputValidator.checkLengthRange(activity.getName(),1,50,"活动名称");
		InputValidator.checkEmpty(activity.getBeginDate(),"活动开始时间");
		InputValidator.checkEmpty(activity.getEndDate(),"活动结束时间");
		InputValidator.checkDateTime(activity.getBeginDate(),activity.getEndDate());
		Date date = new Date();
		activity.setGmtModified(date);
		if (activity.getType()==1) {
			List<ActivityStipulation> stipulationList = activity.getStipulationList();
			if (stipulationList != null) {
				for (ActivityStipulation stipulation : stipulationList) {
					stipulation.setActivityId(activity.getId());
					stipulation.setGmtCreate(date);
					// A stipulation without an id is new, so its discount is validated and it is
					// inserted.
					if (stipulation.getId()==null){
						InputValidator.checkNumber(new BigDecimal("0"),new BigDecimal("1"),stipulation.getDiscount(),"折扣范围");
						stipulation.setActivityId(activity.getId());
						stipulation.setGmtCreate(date);
						activityStipulationMapper.insertSelective(stipulation);
						continue;
					}
					if (stipulation.getIsDelete()){
						activityStipulationPOMapper.deleteByPrimaryKey(stipulation.getId());
						continue;
					}
					// Existing stipulations may omit the discount, so it is checked only when
					// sent. gmtCreate is cleared so the selective update keeps the stored creation
					// time.
					if (stipulation.getDiscount() != null) {
						InputValidator.checkNumber(new BigDecimal("0"),new BigDecimal("1"),stipulation.getDiscount(),"折扣范围");
					}
					stipulation.setGmtCreate(null);
					activityStipulationMapper.updateByPrimaryKeySelective(stipulation);
				}
			}
			List<ActivityGoods> goodsList = activity.getGoodsList();
			if (goodsList != null) {
				for (ActivityGoods goods : goodsList) {
					goods.setActivityId(activity.getId());
					goods.setGmtCreate(date);
					// New goods pass the same other-activity conflict check as in add and are then
					// inserted one at a time.
					if (goods.getId()==null){
						goods.setMerchantId(activity.getMerchantId());
						goods.setBeginDate(activity.getBeginDate());
						goods.setEndDate(activity.getEndDate());
						Integer count = activityGoodsMapper.selectCountGoodsByActivity(goods);
						if(count > 0){
							throw new MallAdminException("商品："+goods.getGoodsName()+"已参与其他已启用的活动");
						}
						goods.setActivityId(activity.getId());
						goods.setGmtCreate(date);
						activityGoodsMapper.insertSelective(goods);
						continue;
					}
					// Existing goods that are not flagged for deletion are not written here.
					if (goods.getIsDelete()){
						activityGoodsPOMapper.deleteByPrimaryKey(goods.getId());
						continue;
					}
				}
			}
		}else {

			List<ActivityGift> goodsList = activity.getActivityGiftList();
			if (goodsList != null) {
				for (ActivityGift activityGift : goodsList) {
					activityGift.setActivityId(activity.getId());
					activityGift.setGmtCreate(date);
					if (activityGift.getId()==null){
						activityGift.setActivityId(activity.getId());
						activityGift.setGmtCreate(date);
						activityGiftMapper.insertSelective(activityGift);
						continue;
					}
					if (activityGift.getIsDelete()){
						activityGiftPOMapper.deleteByPrimaryKey(activityGift.getId());
						continue;
					}
					// Existing gifts that are kept are rewritten with the gmtCreate set above to
					// the current date.
					activityGiftMapper.updateByPrimaryKey(activityGift);
				}
			}
		}
		// The activity row itself is updated only after all child changes have been made.
		return activityMapper.updateByPrimaryKeySelective(activity);
	}

	@Override
	public List<com.lanlania.fastboot.quatatec.entity.Activity> findByCondition(com.lanlania.fastboot.quatatec.entity.Activity activity) {
		return activityMapper.selectList(activity);
	}

	@Override
	public com.lanlania.fastboot.quatatec.entity.Activity findById(Integer id) {
		return activityMapper.findById(id);
	}

	@Override
	public int deleteGoodsById(Integer id) {
		return activityGoodsPOMapper.deleteByPrimaryKey(id);
	}

	@Override
	public int deleteStipulationById(Integer id) {
		return activityStipulationPOMapper.deleteByPrimaryKey(id);
	}

	/**
	 * The id is matched against goodsId, not activityId, so every valid activity-goods row for
	 * that goods is removed, whichever activity it belongs to.
	 */
	@Override
	public void deleteActivityGoods(Integer id) {
		ActivityGoodsPOExample activityGoodsPOExample = new ActivityGoodsPOExample();
		activityGoodsPOExample.createCriteria().andValidEqualTo(true).andGoodsIdEqualTo(id);
		activityGoodsPOMapper.deleteByExample(activityGoodsPOExample);
	}

}
