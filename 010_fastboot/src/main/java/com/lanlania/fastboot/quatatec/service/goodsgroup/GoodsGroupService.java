/*
 * Declares the goods grouping operations for a merchant. Group classes and groups can each be
 * added, updated, deleted and listed, and the goods in a group can be read. Write operations
 * answer with a ResponseData and paged reads with a PageInfo. The check methods return plain lists
 * of groups or goods instead of a response, and getGroudList does the same. The interface holds no
 * state and requires no call order of its own.
 */
package com.lanlania.fastboot.quatatec.service.goodsgroup;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.GoodsGroupLockRequestVO;
import com.lanlania.fastboot.quatatec.vo.GoodsGroup.GoodsGroupSearchGoodsListRequestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupAddResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassAddResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassDeleteResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassUpdateResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupDeleteResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupSearchListResponseVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupUpdateResquestVO;

import java.util.List;

public interface GoodsGroupService {
    ResponseData addGroupClass(GoodsGroupClassAddResquestVO vo);

    List<GoodsGroupPO> checkClassInUsed(GoodsGroupPO vo);

    ResponseData deleteGroupClass(GoodsGroupClassDeleteResquestVO vo);

    ResponseData updateGroupClass(GoodsGroupClassUpdateResquestVO vo);

    /**
     * Takes only a merchant id and no paging arguments, unlike searchGoodsGroupList, which returns
     * a PageInfo.
     */
    ResponseData searchGroupClassList(Integer merchantId);

    ResponseData addGroup(GoodsGroupAddResquestVO vo);

    /**
     * Uses the same request type as deleteGroup, plus the extra removeJudge flag, and returns
     * goods rather than groups.
     */
    List<GoodsPO> checkGroupInUsed(GoodsGroupDeleteResquestVO vo, Boolean removeJudge);

    ResponseData updateGroup(GoodsGroupUpdateResquestVO vo);

    List<GoodsGroupPO> checkClassIfSameName(GoodsGroupPO vo);

    ResponseData deleteGroup(GoodsGroupDeleteResquestVO vo);

    PageInfo searchGoodsGroupList(GoodsGroupSearchListResponseVO vo);

    ResponseData lockUsedGroup(GoodsGroupLockRequestVO vo);

    /**
     * 查询商品分组下的商品
     * @param vo 分组id、商户id
     * @param pageJudge 是否分页
     */
    PageInfo searchGoodsList(GoodsGroupSearchGoodsListRequestVO vo, Boolean pageJudge);

    /**
     * 获得商户的商品分组列表
     */
    List<GoodsGroupPO> getGroudList(Integer merchantId);
}
