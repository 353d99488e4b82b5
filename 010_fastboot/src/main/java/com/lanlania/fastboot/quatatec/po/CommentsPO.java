package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table comments, read and written through CommentsPOMapper.
 */
@Data
public class CommentsPO {

    private Integer id;
}
