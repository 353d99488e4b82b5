/*
 * Holds the two outcomes of a goods import: accepted rows and error messages.
 */
package com.lanlania.fastboot.quatatec.vo.activity;

import com.lanlania.fastboot.quatatec.vo.admin.ErrorExportMessageVO;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, not null, each pre-sized to 50001 slots.
 */
@Data
public class MarketActivityGoodsImportResponseVO {
    //成功模板VOList
    List<MarketActivityGoodsImportGoodsResponseVO> successGoodsExportTempleVOList = new ArrayList<>(50001);

    // 失败模板VOList
    List<ErrorExportMessageVO> errorGoodsExportTempleVOList = new ArrayList<>(50001);
}
