/*
 * Builds query conditions for goods_sync_record as condition strings with bound values. A caller
 * gets a Criteria from createCriteria and chains andXxxEqualTo calls, each appending one
 * Criterion; the example keeps orderByClause, distinct and the Criteria list for whatever runs the
 * query. Only four columns can be filtered, all by equality.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Query criteria on table goods_sync_record: the conditions of one Criteria are ANDed, the Criteria of one
 * example ORed.
 */
public class GoodsSyncRecordExample {
    /**
     * No setter exists for orderByClause or distinct, so they stay null and false unless a
     * subclass or same-package code assigns them.
     */
    protected String orderByClause;

    protected boolean distinct;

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

    /**
     * The new Criteria is added to oredCriteria only when the list is empty, so the first call's
     * Criteria is the one kept; later calls return a Criteria that the list does not hold.
     */
    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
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
         * A null value throws RuntimeException naming the property, e.g. andGoodsNoEqualTo(null)
         * fails with "Value for goodsNo cannot be null", so null tests cannot be built here.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andMerchantIdEqualTo(Integer value) {
            addCriterion("merchant_id =", value, "merchantId");
            return (Criteria) this;
        }

        public Criteria andGoodsNoEqualTo(String value) {
            addCriterion("goods_no =", value, "goodsNo");
            return (Criteria) this;
        }

        public Criteria andMainGoodsIdEqualTo(Integer value) {
            addCriterion("main_goods_id =", value, "mainGoodsId");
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

        protected Criterion(String condition, Object value) {
            this.condition = condition;
            this.value = value;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }
    }
}
