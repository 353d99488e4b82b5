/*
 * Spec-table access: generic tk.mybatis CRUD, plus an annotated parent-id lookup and a child
 * delete.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.IntegralSpec;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

import tk.mybatis.mapper.common.Mapper;

/**
 * 积分规格分类表
 *
 */
public interface IntegralSpecMapper extends Mapper<IntegralSpec> {
    /**
     * The comma-separated specIds is split inside the script, so "3,7" becomes IN (3,7); GROUP BY
     * pid returns each parent once.
     */
    @Select("<script>SELECT t.pid FROM integral_spec t WHERE t.id IN "
            + "<foreach collection='specIds.split(\",\")' item='specId' open='(' separator=',' close=')'>#{specId}</foreach>"
            + " GROUP BY pid</script>")
    List<IntegralSpec> getPidList(@Param("specIds") String specIds);

    /**
     * Removes every row whose pid matches and returns the deleted-row count.
     */
    @Delete("delete from integral_spec where pid = #{pid}")
    int deleteChildSpec(@Param("pid")Integer pid);
}
