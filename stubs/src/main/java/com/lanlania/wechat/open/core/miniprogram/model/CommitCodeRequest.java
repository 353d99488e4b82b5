package com.lanlania.wechat.open.core.miniprogram.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the open-platform client's ({@code com.lanlania.wechat}, not served) code-upload request of a
 * mini program: the template, its version and the ext.json.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CommitCodeRequest {

    private Integer template_id;

    private String ext_json;

    private String user_version;

    private String user_desc;
}
