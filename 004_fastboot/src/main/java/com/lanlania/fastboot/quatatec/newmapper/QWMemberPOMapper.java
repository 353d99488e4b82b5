/*
 * Declares MyBatis operations on QWMemberPO records: CRUD by primary key or by QWMemberPOExample
 * criteria, plus queryMemberList. That query takes one QwWorkbenchQueryMemberListRequestVO and
 * returns QwWorkbenchQueryMemberInfoResponseVO results shaped for the request instead of raw
 * member rows.
 */
package com.lanlania.fastboot.quatatec.newmapper;

import com.lanlania.fastboot.quatatec.po.QWMemberPO;
import com.lanlania.fastboot.quatatec.po.QWMemberPOExample;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberListRequestVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface QWMemberPOMapper {
    long countByExample(QWMemberPOExample example);

    int deleteByExample(QWMemberPOExample example);

    /**
     * The int result is the number of rows deleted, so zero means no row had that id.
     */
    int deleteByPrimaryKey(Integer id);

    int insert(QWMemberPO record);

    int insertSelective(QWMemberPO record);

    List<QWMemberPO> selectByExample(QWMemberPOExample example);

    QWMemberPO selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") QWMemberPO record, @Param("example") QWMemberPOExample example);

    int updateByExample(@Param("record") QWMemberPO record, @Param("example") QWMemberPOExample example);

    int updateByPrimaryKeySelective(QWMemberPO record);

    int updateByPrimaryKey(QWMemberPO record);

    /**
     * 企业微信工作台查询会员
     * @param requestVO
     * @return
     */
    List<QwWorkbenchQueryMemberInfoResponseVO> queryMemberList(QwWorkbenchQueryMemberListRequestVO requestVO);
}
