/*
 * Declares template operations: lookup by id, paged search by example, add, update returning a
 * wrapped response, and two deletes with int results.
 */
package com.lanlania.fastboot.quatatec.service;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralExpressTemplateVO;

public interface IntegralExpressTemplateService {

  int deleteTemplate(Integer templateId);

  IntegralExpressTemplateVO findById(Integer id);

  /**
   * The second delete variant also takes a merchant id alongside the template id.
   */
  int delete(Integer id, Integer merchantId);

  ResponseData update(IntegralExpressTemplateVO expressTemplate);

  void add(IntegralExpressTemplateVO expressTemplate)  ;

  PageInfo findByCondition(IntegralExpressTemplateVO expressTemplate);
}
