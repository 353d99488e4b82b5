package com.lanlania.wechat.open.core.miniprogram.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) audit request of a mini
 * program: the pages submitted, each with its category.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SubmitAuditRequest {

    private List<ItemList> item_list;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ItemList {

        private String address;

        private String tag;

        private Integer first_id;

        private String first_class;

        private Integer second_id;

        private String second_class;

        private String title;
    }
}
