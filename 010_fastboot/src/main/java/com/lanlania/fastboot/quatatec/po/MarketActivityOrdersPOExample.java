/*
 * Builds filters on the activity orders table: equality on activity number, order numbers, goods,
 * users, merchant, trade status and valid, plus IN on id. The caller gets the single registered
 * Criteria from createCriteria and chains conditions. Each condition becomes a Criterion whose
 * text names the column and operator, while the value is kept apart as an object. Consumers read
 * the groups through getOredCriteria, then use the is...Value checks to tell list values from
 * single ones. orderByClause and distinct have no setters here and keep their defaults.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.ArrayList;
import java.util.List;

/**
 * Query criteria on table market_activity_orders: the conditions of one Criteria are ANDed, the Criteria
 * of one example ORed.
 */
public class MarketActivityOrdersPOExample {
    protected String orderByClause;

    protected boolean distinct;

    /**
     * Starts empty. createCriteria puts at most one group in, so this list holds zero or one
     * Criteria.
     */
    protected List<Criteria> oredCriteria = new ArrayList<>();

    public String getOrderByClause() {
        return orderByClause;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        // With an empty list the new Criteria is added; on any later call the list already has
        // one, so the returned object is detached.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria = new ArrayList<>();

        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * Every and... method funnels through here, so the null rule holds for all of them: a null
         * value throws before anything is appended.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            // Appending keeps insertion order, so conditions come back from getCriteria in the
            // order they were chained.
            criteria.add(new Criterion(condition, value, null));
        }

        public Criteria andActivityNoEqualTo(String value) {
            addCriterion("activity_no =", value, "activityNo");
            return (Criteria) this;
        }

        public Criteria andActivityOrdersNoEqualTo(String value) {
            addCriterion("activity_orders_no =", value, "activityOrdersNo");
            return (Criteria) this;
        }

        public Criteria andGoodsIdEqualTo(Integer value) {
            addCriterion("goods_id =", value, "goodsId");
            return (Criteria) this;
        }

        /**
         * The id list is stored as one value. For example, [1, 2] gives isListValue true, while a
         * null list throws with "Value for id cannot be null".
         */
        public Criteria andIdIn(List<Integer> values) {
            addCriterion("id in", values, "id");
            return (Criteria) this;
        }

        public Criteria andLaunchUserNoEqualTo(String value) {
            addCriterion("launch_user_no =", value, "launchUserNo");
            return (Criteria) this;
        }

        public Criteria andMerchantIdEqualTo(Integer value) {
            addCriterion("merchant_id =", value, "merchantId");
            return (Criteria) this;
        }

        public Criteria andOrdersNoEqualTo(String value) {
            addCriterion("orders_no =", value, "ordersNo");
            return (Criteria) this;
        }

        public Criteria andTradeStatusEqualTo(String value) {
            addCriterion("trade_status =", value, "tradeStatus");
            return (Criteria) this;
        }

        public Criteria andUserNoEqualTo(String value) {
            addCriterion("user_no =", value, "userNo");
            return (Criteria) this;
        }

        /**
         * The valid flag is an Integer here, matching the Integer valid field of the orders row,
         * where other examples in this package take a Boolean.
         */
        public Criteria andValidEqualTo(Integer value) {
            addCriterion("valid =", value, "valid");
            return (Criteria) this;
        }
    }

    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    public static class Criterion {
        private final String condition;

        private final Object value;

        private final Object secondValue;

        protected Criterion(String condition, Object value, Object secondValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return value == null;
        }

        /**
         * Criteria from andIdIn fail this check because of the List test; all the equality methods
         * pass it.
         */
        public boolean isSingleValue() {
            return value != null && secondValue == null && !(value instanceof List<?>);
        }

        /**
         * secondValue is always null from the three-argument addCriterion, so no criterion built
         * here is a between value.
         */
        public boolean isBetweenValue() {
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof List<?>;
        }
    }
}
