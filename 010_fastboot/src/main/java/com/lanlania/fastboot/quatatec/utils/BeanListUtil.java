/*
 * Copies each bean in a list into a new instance of a target class by matching properties.
 */
package com.lanlania.fastboot.quatatec.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;

public class BeanListUtil {
    /**
     * 泛型转换,T为目标数据类型,
     * 传入参数,sourceList为带转换数据,beanClass为带转换目标字节码的对象
     * @param sourceList
     * @param beanClass
     * @param <T>
     * @return
     */
    public static <T>List<T> copy(List sourceList, Class<?> beanClass){
        // Null or empty input gives a new empty list, never null.
        if (CollectionUtils.isEmpty(sourceList)) {
            return new ArrayList<>();
        }
        List<Object> sList = sourceList;
        List<Object> tList=new ArrayList<>();
        for (Object t : sList) {
            // The target class needs a constructor that instantiateClass can call without
            // arguments.
            Object dto = BeanUtils.instantiateClass(beanClass);
            BeanUtils.copyProperties(t, dto);
            tList.add(dto);
        }
        // This cast is unchecked, so T is never compared with beanClass.
        return (List<T>)tList;
    }
}
