/*
 * Reply holding the active activity plus one page of points goods wrapped in PageHelper's
 * PageInfo.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.po.IntegralActivityPOWithBLOBs;
import lombok.Data;

@Data
public class ActivitySubjectResponseVO {

    private IntegralActivityPOWithBLOBs activeActivity;

    /**
     * PageInfo carries the goods of the requested page together with the paging totals, so callers
     * need no separate count query.
     */
    private PageInfo<IntegralGoods> pageInfo;

    public IntegralActivityPOWithBLOBs getActiveActivity() {
        return activeActivity;
    }

    public PageInfo<IntegralGoods> getPageInfo() {
        return pageInfo;
    }

    public void setActiveActivity(final IntegralActivityPOWithBLOBs activeActivity) {
        this.activeActivity = activeActivity;
    }

    public void setPageInfo(final PageInfo<IntegralGoods> pageInfo) {
        this.pageInfo = pageInfo;
    }
}
