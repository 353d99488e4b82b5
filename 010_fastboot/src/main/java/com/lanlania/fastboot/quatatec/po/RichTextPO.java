package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table rich_text.
 */
@Data
public class RichTextPO {
}
