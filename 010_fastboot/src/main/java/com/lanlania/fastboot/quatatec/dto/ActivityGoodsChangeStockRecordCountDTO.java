/*
 * Serializable extension of the activity-goods counts. Lombok's default equals and hashCode
 * compare only this class's fields, not the inherited ones.
 */
package com.lanlania.fastboot.quatatec.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ActivityGoodsChangeStockRecordCountDTO extends SearchActiveGoodsCountDTO implements Serializable {

    private static final long serialVersionUID = 4924558547838119498L;

    /**
     * Hides the parent's private skuList, and the generated accessors override the parent's, so
     * both use this field.
     */
    private List<SearchActiveGoodsSkuCountDTO> skuList;
}
