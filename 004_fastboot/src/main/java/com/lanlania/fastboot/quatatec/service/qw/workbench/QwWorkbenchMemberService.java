package com.lanlania.fastboot.quatatec.service.qw.workbench;

import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberAddRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberAddResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberEditRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchMemberEditResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberInfoRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberListRequestVO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchQueryMemberListResponseVO;

/**
 * 工作台会员
 */
public interface QwWorkbenchMemberService {
    /***
     * 获取会员列表
     * @param vo
     * @return
     */
    QwWorkbenchQueryMemberListResponseVO queryMemberList(QwWorkbenchQueryMemberListRequestVO vo);

    /***
     * 添加会员
     * @param vo
     * @return
     */
    QwWorkbenchMemberAddResponseVO memberAdd(QwWorkbenchMemberAddRequestVO vo);

    /***
     * 编辑会员
     * @param vo
     * @return
     */
    QwWorkbenchMemberEditResponseVO memberEdit(QwWorkbenchMemberEditRequestVO vo);
    /***
     * 查询会员信息
     * @param vo
     * @return
     */
    QwWorkbenchQueryMemberInfoResponseVO queryMemberInfo(QwWorkbenchQueryMemberInfoRequestVO vo);
}
