/*
 * Holds conditions for querying courier rows by code, id, merchant_id, name and valid. A caller
 * obtains a Criteria from createCriteria and chains and-methods on it. Each method appends a
 * Criterion whose condition string already contains the column and operator, such as "id <>", with
 * the value kept apart. The mapper side reads the result through getOredCriteria, getOrderByClause
 * and isDistinct. Nothing here sets the order clause or the distinct flag.
 */
package com.lanlania.fastboot.quatatec.po;

import java.util.ArrayList;
import java.util.List;

/**
 * Query criteria on table courier: the conditions of one Criteria are ANDed, the Criteria
 * of one example ORed.
 */
public class CourierPOExample {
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
     * Adds the Criteria to oredCriteria only if none is there yet. Later calls return Criteria
     * that stay outside the list.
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
         * Null values are refused with a RuntimeException such as "Value for code cannot be null",
         * so a caller must check for null before chaining.
         */
        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null));
        }

        public Criteria andCodeEqualTo(String value) {
            addCriterion("code =", value, "code");
            return (Criteria) this;
        }

        public Criteria andIdEqualTo(Integer value) {
            addCriterion("id =", value, "id");
            return (Criteria) this;
        }

        /**
         * Appends "id <>" with the given id; with 7, for example, it keeps rows whose id differs
         * from 7. It joins the same AND group as the other calls on this Criteria.
         */
        public Criteria andIdNotEqualTo(Integer value) {
            addCriterion("id <>", value, "id");
            return (Criteria) this;
        }

        public Criteria andMerchantIdEqualTo(Integer value) {
            addCriterion("merchant_id =", value, "merchantId");
            return (Criteria) this;
        }

        public Criteria andNameEqualTo(String value) {
            addCriterion("name =", value, "name");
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
         * For conditions built here the value is a String, Integer or Boolean and secondValue is
         * null. This returns true, while isBetweenValue and isListValue return false.
         */
        public boolean isSingleValue() {
            return value != null && secondValue == null && !(value instanceof List<?>);
        }

        public boolean isBetweenValue() {
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof List<?>;
        }
    }
}
