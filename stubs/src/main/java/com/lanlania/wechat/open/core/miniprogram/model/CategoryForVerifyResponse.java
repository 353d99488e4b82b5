package com.lanlania.wechat.open.core.miniprogram.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) answer listing the
 * categories a mini program may be audited under.
 */
@Data
public class CategoryForVerifyResponse {

    private List<Category> category_list = new ArrayList<>();

    @Data
    public static class Category {

        private Integer first_id;

        private String first_class;

        private Integer second_id;

        private String second_class;
    }
}
