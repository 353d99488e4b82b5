/*
 * Lists product comments for the merchant in the header and applies an audit status to a batch of
 * comments. Listing filters with a Comments object bound from query parameters. Auditing passes
 * the header merchant, the body list, and the checked and nickName query parameters straight to
 * CommentsService.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.Comments;
import com.lanlania.fastboot.quatatec.service.CommentsService;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="comments")
public class CommentsController {

    @Autowired
    private CommentsService commentsService;

    @GetMapping
    @Page
    public PageInfo list(@RequestHeader(value = "merchantId") Integer merchantId, Comments comments){
        // The header value replaces any merchantId sent as a query parameter.
        comments.setMerchantId(merchantId);
        List<Comments> list=commentsService.findByCondition(comments);
        return new PageInfo(list);
    }

    /**
     * 商品评论审核
     */
    @PutMapping(value = "updateAuditStatus")
    public RestResult updateAuditStatus(@RequestHeader(value = "merchantId") Integer merchantId,  @RequestBody List<Comments> commentsList, Byte checked, String nickName) {
    	// checked and nickName are optional query parameters and may be null; success is returned
    	// whenever the service does not throw.
    	commentsService.updateAuditStatus(merchantId, commentsList, checked, nickName);
        return RestResult.success();

    }


}
