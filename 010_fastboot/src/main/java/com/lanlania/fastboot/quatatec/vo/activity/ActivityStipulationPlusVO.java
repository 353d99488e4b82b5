package com.lanlania.fastboot.quatatec.vo.activity;

import com.lanlania.fastboot.quatatec.po.ActivityStipulationPO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 限时折扣活动规定(活动详情中的一条阶梯: 满 total 件打 discount 折)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActivityStipulationPlusVO extends ActivityStipulationPO {
}
