/*
 * Declares create, update and lookup operations for points-store home pages, with three
 * getHomePage overloads.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;
import com.lanlania.fastboot.quatatec.vo.Integralstore.IntegralHomeWrapperVO;

public interface IntegralHomePageService {


    /**
     * 添加首页
     * @param homePage
     * @return
     */
    int add(IntegralHomePage homePage);


    /**
     * 更新首页
     * @param homePage
     * @return
     */
    int update(IntegralHomePage homePage);


    IntegralHomePage getHomePage(Integer id);


    IntegralHomePage getHomePage(Integer id, String code);


    /**
     * Differs from the previous overload by a Long rather than String second parameter and by its
     * return type, so a literal null second argument would be ambiguous without a cast.
     */
    IntegralHomeWrapperVO getHomePage(Integer id, Long code);


    int saveHomePageNew(IntegralHomePage homePage, Long userId);
}
