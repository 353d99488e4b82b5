/*
 * Request body listing the ActivityGoods entries whose activity participation is to be checked.
 */
package com.lanlania.fastboot.quatatec.entity;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * 商品是否参与活动检查的入参
 */
@Data
public class CheckGood implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ActivityGoods> goodsList;
}
