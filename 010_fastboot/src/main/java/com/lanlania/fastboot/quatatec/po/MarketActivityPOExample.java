/*
 * Builds filters on the activity table: comparisons and between ranges on begin, end and create
 * times, a like on the name, equality and IN on number, status value and moment id, and equality
 * on type, merchant and valid. It has two addCriterion forms: one stores a single value or list,
 * the other a pair of bounds. Callers chain conditions on the Criteria from createCriteria and may
 * set an ordering text. Readers tell the three value shapes apart with isSingleValue, isListValue
 * and isBetweenValue.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Query criteria on table market_activity: the conditions of one Criteria are ANDed, the Criteria
 * of one example ORed.
 */
public class MarketActivityPOExample {
    protected String orderByClause;

    protected boolean distinct;

    /**
     * Holds at most one Criteria; only the first createCriteria call adds to it.
     */
    protected List<Criteria> oredCriteria = new ArrayList<>();

    /**
     * Stored as given and read back by getOrderByClause; the class does not check it.
     */
    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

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
        // Later calls return a Criteria that is not in oredCriteria, so all conditions belong on
        // the first one.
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
         * Used by the comparison, equality, like and IN methods. It takes one value or a List, and
         * the second value is stored as null.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null));
        }

        /**
         * The range form stores both bounds in one Criterion; value1 becomes value and value2
         * becomes secondValue.
         */
        protected void addCriterion(String condition, Object value1, Object value2, String property) {
            // Either bound being null throws; for example, andGmtCreateBetween(start, null) fails
            // with "Between values for gmtCreate cannot be null".
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            // Because the second value is non-null, the stored criterion reports isBetweenValue
            // true and isSingleValue false.
            criteria.add(new Criterion(condition, value1, value2));
        }

        /**
         * The bounds are stored in the order given; nothing here swaps them if value1 is later
         * than value2.
         */
        public Criteria andActivityBeginTimeBetween(Date value1, Date value2) {
            addCriterion("activity_begin_time between", value1, value2, "activityBeginTime");
            return (Criteria) this;
        }

        /**
         * The strict and inclusive forms differ only in the operator text, > versus >=; both take
         * one Date.
         */
        public Criteria andActivityBeginTimeGreaterThan(Date value) {
            addCriterion("activity_begin_time >", value, "activityBeginTime");
            return (Criteria) this;
        }

        public Criteria andActivityBeginTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("activity_begin_time >=", value, "activityBeginTime");
            return (Criteria) this;
        }

        /**
         * Upper-bound checks on the end time mirror the begin-time methods, with < and <= as the
         * operators.
         */
        public Criteria andActivityEndTimeLessThan(Date value) {
            addCriterion("activity_end_time <", value, "activityEndTime");
            return (Criteria) this;
        }

        public Criteria andActivityEndTimeLessThanOrEqualTo(Date value) {
            addCriterion("activity_end_time <=", value, "activityEndTime");
            return (Criteria) this;
        }

        /**
         * The value is stored unchanged, so any pattern characters must already be in the String
         * the caller passes.
         */
        public Criteria andActivityNameLike(String value) {
            addCriterion("activity_name like", value, "activityName");
            return (Criteria) this;
        }

        public Criteria andActivityNoEqualTo(String value) {
            addCriterion("activity_no =", value, "activityNo");
            return (Criteria) this;
        }

        /**
         * The list of activity numbers is the value itself. A null list throws, but an empty list
         * is accepted.
         */
        public Criteria andActivityNoIn(List<String> values) {
            addCriterion("activity_no in", values, "activityNo");
            return (Criteria) this;
        }

        public Criteria andActivityStatusValueEqualTo(Integer value) {
            addCriterion("activity_status_value =", value, "activityStatusValue");
            return (Criteria) this;
        }

        /**
         * Same list form as the activity-number IN, over Integer status values.
         */
        public Criteria andActivityStatusValueIn(List<Integer> values) {
            addCriterion("activity_status_value in", values, "activityStatusValue");
            return (Criteria) this;
        }

        public Criteria andActivityTypeEqualTo(String value) {
            addCriterion("activity_type =", value, "activityType");
            return (Criteria) this;
        }

        public Criteria andGmtCreateBetween(Date value1, Date value2) {
            addCriterion("gmt_create between", value1, value2, "gmtCreate");
            return (Criteria) this;
        }

        public Criteria andMarketActivityMomentIdEqualTo(Integer value) {
            addCriterion("market_activity_moment_id =", value, "marketActivityMomentId");
            return (Criteria) this;
        }

        public Criteria andMarketActivityMomentIdIn(List<Integer> values) {
            addCriterion("market_activity_moment_id in", values, "marketActivityMomentId");
            return (Criteria) this;
        }

        public Criteria andMerchantIdEqualTo(Integer value) {
            addCriterion("merchant_id =", value, "merchantId");
            return (Criteria) this;
        }

        public Criteria andValidEqualTo(Boolean value) {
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
         * For a between criterion this is false, because secondValue is set; for an IN criterion
         * it is false, because the value is a List.
         */
        public boolean isSingleValue() {
            return value != null && secondValue == null && !(value instanceof List<?>);
        }

        /**
         * Only the two-bound addCriterion sets secondValue, so this is true only for the two
         * Between methods.
         */
        public boolean isBetweenValue() {
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof List<?>;
        }
    }
}
