-- The mall library's tables (MariaDB): one per entity and PO, columns from the mapped fields and the
-- mapper SQL. Loaded after 012_wechat's starter-schema.sql (see db/create.sh).

CREATE TABLE `activity` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `activity_status_value` INT NULL,
    `status` int,
    `images` VARCHAR(255) NULL,
    `name` VARCHAR(255) NULL COMMENT '活动名称',
    `merchant_id` INT NULL COMMENT '商户id',
    `begin_date` DATETIME NULL,
    `end_date` DATETIME NULL,
    `type` INT NULL COMMENT '活动类型',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_combination_goods` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `sale_price` DECIMAL(12,2) NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `activity_id` INT NULL,
    `is_main_goods` TINYINT(1) NULL,
    `is_must_buy` TINYINT(1) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `activity_type` INT NULL,
    `pid` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `is_del` TINYINT(1) NULL DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_gift` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `activity_id` int,
    `goods_id` int,
    `gmt_create` datetime,
    `valid` tinyint(1) DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_goods` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `goods_id` INT NULL COMMENT '商品id',
    `activity_id` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `goods_name` varchar(255),
    `merchant_id` int,
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_rule` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `amount` INT NULL COMMENT '满额',
    `limit_discount` decimal(12,2),
    `member_discount` TINYINT(1) NULL COMMENT '是否享受会员折扣',
    `enjoy_discount` INT NULL COMMENT '减免金额',
    `activity_id` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `activity_type` varchar(255),
    `combination_num` int,
    `sort` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_rule_combination` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `rule_id` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `goods_id` int,
    `goods_no` varchar(255),
    `goods_name` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_rule_gift` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `rule_id` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `goods_id` int,
    `goods_number` int,
    `goods_name` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `activity_stipulation` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `activity_id` int,
    `total` int,
    `discount` decimal(12,2),
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `assemble_new_member` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `activity_no` varchar(255),
    `activity_orders_no` varchar(255),
    `user_no` varchar(255),
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `bargain_players` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `activity_orders_no` varchar(255),
    `wx_head_url` varchar(255),
    `wx_name` varchar(255),
    `amount` decimal(12,2),
    `open_id` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `collect` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `favorite_id` VARCHAR(255) NULL COMMENT '收藏对象id',
    `merchant_id` int,
    `wechat_openid` varchar(255),
    `favorite_type` int,
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `comments` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `data_id` int,
    `goods_id` int,
    `order_no` varchar(255),
    `user_id` bigint,
    `user_no` varchar(255),
    `user_name` varchar(255),
    `head_img` varchar(255),
    `mobile` varchar(255),
    `goods_spec` varchar(255),
    `goods_grade` tinyint,
    `logistics_grade` tinyint,
    `service_grade` tinyint,
    `content` text,
    `imgs` text,
    `is_anonym` tinyint(1),
    `reply_content` text,
    `audit_status` tinyint,
    `auditor` varchar(255),
    `audit_at` datetime,
    `from_type` tinyint,
    `is_del` tinyint(1) DEFAULT 0,
    `gmt_create` datetime,
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `company_brand_relation` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `brand_id` INT NULL,
    `company_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `company_name` VARCHAR(255) NULL,
    `merchant_name` VARCHAR(255) NULL,
    `merchant_code` VARCHAR(255) NULL,
    `authentication_key` VARCHAR(255) NULL,
    `is_default` TINYINT(1) NULL DEFAULT 0 COMMENT '是否品牌的主商城(默认商户)',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `company_code` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `config` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '配置表id',
    `merchant_id` INT NULL COMMENT '商家id',
    `await_order_confirm` INT NULL DEFAULT 3 COMMENT '待确认 超时时间（小时）',
    `await_order_return` INT NULL COMMENT '待退货 超时时间（小时）',
    `await_order_evaluation` INT NULL COMMENT '待评价 超时时间（小时）',
    `await_order_pay_hour` INT NULL COMMENT '订单待付款 默认支付期限 小时',
    `await_order_pay_minute` INT NULL COMMENT '订单待付款 默认支付期限 分钟',
    `is_distribution` TINYINT(1) NULL COMMENT '是否开启分销系统 0关 1开',
    `commission` INT NULL COMMENT '提成',
    `is_free_shipping` TINYINT(1) NULL COMMENT '是否开启订单免费配送 0关 1开',
    `free_price` DECIMAL(12,2) NULL COMMENT '免邮起步价',
    `title` VARCHAR(255) NULL COMMENT '标题',
    `integral_deduction` TINYINT(1) NULL COMMENT '积分抵扣 0关 1开',
    `balance_deduction` TINYINT(1) NULL COMMENT '余额抵扣 0关 1开',
    `bargain` TINYINT(1) NULL COMMENT '砍价 0 关闭，1 开启',
    `bargain_head_url` VARCHAR(255) NULL COMMENT '砍价头像 url地址',
    `bargain_video_url` VARCHAR(255) NULL COMMENT '砍价视频 url地址',
    `assemble` TINYINT(1) NULL COMMENT '拼团 0 关闭 1 开启',
    `assemble_head_url` VARCHAR(255) NULL COMMENT '拼团头像地址',
    `assemble_video_url` VARCHAR(255) NULL COMMENT '拼团视频地址',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `self_mention_range` INT NULL COMMENT '自提范围',
    `price_display` INT NULL COMMENT '价格显示（0 市场价、1 会员价、2 vip价）',
    `market_price_display` TINYINT(1) NULL COMMENT '市场价是否显示（0-不显示 1-显示）',
    `sales_display` INT NULL COMMENT '销量显示（0-不显示 1-部分显示 2-全部显示）',
    `erp_system` VARCHAR(255) NULL DEFAULT '' COMMENT 'erp类型',
    `class_type` INT NULL COMMENT '0 代表网上报单  EPR商品自行控制',
    `api_inventory_update` TINYINT(1) NULL DEFAULT 1 COMMENT '更新网上报单库存 1是',
    `packing_judge` TINYINT(1) NULL COMMENT '包装判断',
    `invoice_judge` TINYINT(1) NULL COMMENT '发票判断',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '是否有效',
    `erp_centerstore_id` VARCHAR(255) NULL COMMENT 'ERP指定中心库编码',
    `storename` VARCHAR(255) NULL COMMENT '商品默认发货门店名称',
    `sysstoreofflinecode` VARCHAR(255) NULL COMMENT '商品默认发货系统店编码',
    `integral_deduction_percent` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `config_store` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `coupon_logs` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `courier` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `name` VARCHAR(255) NULL,
    `code` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `customization` (
    `customization_id` INT NOT NULL AUTO_INCREMENT,
    `customization_name` VARCHAR(255) NULL,
    `customization_description` TEXT NULL,
    `customization_limit` TINYINT(1) NULL,
    `customization_limit_brand_ids` VARCHAR(255) NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
    `gmt_modified` DATETIME NULL,
    `valid` TINYINT(1) NULL DEFAULT 1,
    PRIMARY KEY (`customization_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `customization_category` (
    `customization_category_id` INT NOT NULL AUTO_INCREMENT,
    `customization_category_name` VARCHAR(255) NULL,
    `customization_relation_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`customization_category_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `customization_detail` (
    `customization_detail_id` INT NOT NULL AUTO_INCREMENT,
    `customization_category_id` INT NULL,
    `customization_detail_name` VARCHAR(255) NULL,
    `customization_detail_img_path` VARCHAR(255) NULL,
    `customization_detail_data` TEXT NULL,
    `customization_detail_description` TEXT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
    `gmt_modified` DATETIME NULL,
    `valid` TINYINT(1) NULL DEFAULT 1,
    `sort` INT NULL,
    PRIMARY KEY (`customization_detail_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `customization_goods_relation` (
    `customization_goods_relation_id` INT NOT NULL AUTO_INCREMENT COMMENT '关联定制化id',
    `good_id` INT NULL COMMENT '商品id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT 'gmt_create',
    `gmt_modified` DATETIME NULL COMMENT 'gmt_modified',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '是否有效，0否 1是',
    `customization_detail_id` INT NULL COMMENT '定制化详情id',
    `customization_category_id` INT NULL COMMENT '定制化id',
    `customization_relation_id` INT NULL,
    PRIMARY KEY (`customization_goods_relation_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `customization_relation` (
    `customization_relation_id` INT NOT NULL AUTO_INCREMENT,
    `customization_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`customization_relation_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `excel_import` (
    `excel_import_id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` INT NULL COMMENT '商户id',
    `import_time` DATETIME NULL,
    `import_url` VARCHAR(255) NULL,
    `import_type` VARCHAR(255) NULL,
    `status` INT NULL,
    `begin_time` DATETIME NULL,
    `accountcode` VARCHAR(255) NULL,
    `end_time` DATETIME NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `first_error_info` TEXT NULL,
    `second_error_info` TEXT NULL,
    `success_info` TEXT NULL,
    PRIMARY KEY (`excel_import_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `express_template` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `name` varchar(255),
    `freight` int,
    `valuation` int,
    `is_default` tinyint(1),
    `status` tinyint(1),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `express_template_area` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `template_id` int,
    `area` varchar(255),
    `delivery` int,
    `start` decimal(12,2),
    `postage` decimal(12,2),
    `plus` decimal(12,2),
    `postageplus` decimal(12,2),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `good_sku_condition_rule` (
    `good_sku_condition_rule_id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '商品指定sku除外的规则',
    `good_sku_detail_id` INT NULL COMMENT '商品详情id',
    `discount_num` INT NULL COMMENT '折扣百分比的数量',
    `discount_money` DECIMAL(12,2) NULL COMMENT '折扣百分比',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '规则是否有效',
    PRIMARY KEY (`good_sku_condition_rule_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `actual_sales` INT NULL DEFAULT 0 COMMENT '实际销量',
    `custom_start_sales` INT NULL DEFAULT 0 COMMENT '自定义初始销量',
    `commission_rate` DECIMAL(10,4) NULL DEFAULT 0 COMMENT '分销佣金比例',
    `is_shelved` TINYINT(1) NULL COMMENT '是否上架',
    `intro_id` INT NULL COMMENT '商品卖点',
    `is_uniform` TINYINT(1) NULL COMMENT '是否统一规格',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `sale_price` DECIMAL(12,2) NULL COMMENT '售价',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `cover_img` VARCHAR(255) NULL COMMENT '封面图片',
    `merchant_id` INT NULL COMMENT '商户ID',
    `presell_type` INT NULL,
    `presell_first_begin` DATETIME NULL,
    `presell_first_end` DATETIME NULL,
    `presell_second_begin` DATETIME NULL,
    `presell_second_end` DATETIME NULL,
    `shipping_mode` INT NULL COMMENT '配送方式',
    `category_first_id` INT NULL DEFAULT 0 COMMENT '一级分类ID(0为无分类)',
    `category_second_id` INT NULL COMMENT '二级分类ID',
    `is_gift` INT NULL DEFAULT 0 COMMENT '是否赠品',
    `market_price` DECIMAL(12,2) NULL COMMENT '原价',
    `price_system` INT NULL DEFAULT 0 COMMENT '价格体系',
    `sort` INT NULL COMMENT '排序',
    `limitation` INT NULL DEFAULT 0 COMMENT '限购数量',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `is_pre_sale` TINYINT(1) NULL COMMENT '是否预售',
    `is_pre_shelf` TINYINT(1) NULL,
    `express_template_id` INT NULL COMMENT '邮费计算模板ID',
    `main_pid` INT NULL,
    `main_merchant_id` INT NULL,
    `banner_img_paths` TEXT NULL COMMENT '商品图片',
    `video_paths` TEXT NULL COMMENT '商品视频',
    `video_img` VARCHAR(255) NULL COMMENT '视频图片',
    `stock` INT NULL COMMENT '库存',
    `bar_code` VARCHAR(255) NULL,
    `brand_name` VARCHAR(255) NULL,
    `offline_goods_id` VARCHAR(255) NULL,
    `guess_group_id` INT NULL,
    `is_present` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '更新时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `is_del` TINYINT(1) NULL DEFAULT 0 COMMENT '是否删除',
    `category_third_id` int,
    `sku_no` varchar(255),
    `free_post` tinyint(1),
    `assemble_num` int,
    `integral_points` bigint,
    `second_tag` varchar(255),
    `pre_sale_time` datetime,
    `pre_send_day` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_classify` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `is_show` TINYINT(1) NULL,
    `pid` INT NULL DEFAULT 0,
    `name` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `main_pid` INT NULL DEFAULT 0 COMMENT '同步自主商城的行id(0为本商城自建)',
    `main_merchant_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `coding` varchar(255),
    `pic` varchar(255),
    `sort` int,
    `is_del` tinyint(1) DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_classify_custom` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `classify_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `goods_id` INT NULL COMMENT '商品id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_gift_relation` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `goods_id` int,
    `goods_no` varchar(255),
    `sku_no` varchar(255),
    `gift_goods_id` int,
    `gift_count` int,
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_group` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_group_name` VARCHAR(255) NULL,
    `pid` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `locked` TINYINT(1) NULL,
    `brand_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` int DEFAULT 1,
    `goods_group_description` varchar(255),
    `display_count` int,
    `is_del` int DEFAULT 0,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_group_relation` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `goods_id` INT NULL COMMENT '商品id',
    `goods_group_id` INT NULL,
    `group_name` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_prop_head` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `head_name` VARCHAR(255) NULL,
    `sort` INT NULL COMMENT '排序号',
    `merchant_id` INT NULL COMMENT '商户id',
    `main_pid` INT NULL DEFAULT 0 COMMENT '同步自主商城的行id(0为本商城自建)',
    `main_merchant_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_prop_head_custom` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `goods_id` int,
    `head_id` int,
    `merchant_id` int,
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_prop_value` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `prop_value` VARCHAR(255) NULL,
    `head_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `main_pid` INT NULL,
    `main_merchant_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_prop_value_custom` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `prop_id` INT NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `head_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_service_desc` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_service_name` VARCHAR(255) NULL,
    `goods_service_desc` TEXT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_service_desc_relation` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_service_name` VARCHAR(255) NULL,
    `goods_service_desc_id` INT NULL,
    `goods_service_desc` TEXT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `goods_id` INT NULL COMMENT '商品id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_sku_detail` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_id` INT NULL COMMENT '商品id',
    `market_price` DECIMAL(12,2) NULL COMMENT '市场价格',
    `sales_price` DECIMAL(12,2) NULL COMMENT '销售价格',
    `stock` INT NULL COMMENT '库存',
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `spec_names` VARCHAR(255) NULL COMMENT '规格名称',
    `presell_price` DECIMAL(12,2) NULL COMMENT '预售金额',
    `spec_ids` VARCHAR(255) NULL COMMENT '规格id',
    `is_enabled` TINYINT(1) NULL COMMENT '是否上架',
    `is_uniform` TINYINT(1) NULL DEFAULT 0 COMMENT '是否统一长宽高',
    `volume` DECIMAL(12,3) NULL COMMENT '体积',
    `weight` DECIMAL(12,3) NULL COMMENT '重量',
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `main_pid` INT NULL,
    `main_merchant_id` INT NULL,
    `sku_img` VARCHAR(255) NULL COMMENT 'sku图片',
    `offline_sku_id` VARCHAR(255) NULL COMMENT '线下sku_id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '是否有效',
    `is_del` TINYINT(1) NULL DEFAULT 0 COMMENT '是否删除',
    `staff_price` decimal(12,2),
    `custom_start_sales` int DEFAULT 0,
    `actual_sales` int,
    `bargain_num` int DEFAULT 0,
    `integral_points` bigint,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_sku_log` (
    `goods_sku_log_id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` INT NULL COMMENT '商户id',
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `new_market_price` DECIMAL(12,2) NULL,
    `new_sales_price` DECIMAL(12,2) NULL,
    `user_account` VARCHAR(255) NULL,
    `user_create` VARCHAR(255) NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `goods_sku_detail_id` INT NULL,
    `new_stock` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`goods_sku_log_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_spec` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `pid` INT NULL DEFAULT 0 COMMENT '规格名为0, 规格值为其规格名的id',
    `spec_name` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `main_pid` INT NULL DEFAULT 0 COMMENT '同步自主商城的行id(0为本商城自建)',
    `main_merchant_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `spec_code` varchar(255),
    `sort` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_spec_relation` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `spec_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `goods_id` INT NULL COMMENT '商品id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_sync_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `sys_brand_id` int,
    `goods_no` varchar(255),
    `main_goods_id` int,
    `sync_status` tinyint(1),
    `sync_date` datetime,
    `client_status` tinyint(1),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `valid` tinyint(1) DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_tag` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `name` VARCHAR(255) NULL,
    `sort` INT NULL COMMENT '排序号',
    `merchant_id` INT NULL COMMENT '商户id',
    `main_pid` INT NULL DEFAULT 0 COMMENT '同步自主商城的行id(0为本商城自建)',
    `main_merchant_id` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `goods_tag_custom` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `tag_id` INT NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `hot_goods` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `module_type` int,
    `data_id` int,
    `goods_no` varchar(255),
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `import_task` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `first_error_info` TEXT NULL,
    `second_error_info` TEXT NULL,
    `success_info` TEXT NULL,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `index_subject_img` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `module_type` int,
    `name` varchar(255),
    `sort` int,
    `is_open` tinyint(1),
    `status` tinyint(1),
    `img_info` text,
    `is_del` tinyint(1) DEFAULT 0,
    `gmt_create` datetime,
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `index_subject_img_log` (
    `log_id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` INT NULL COMMENT '商户id',
    `module_type` INT NULL,
    `img_info` TEXT NULL,
    `operation_info` TEXT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (`log_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integer_good_member_level_name_rel` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_alert_record` (
    `alert_record_id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`alert_record_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_conpon` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_good` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_good_rel` (
    `integral_activity_good_rel_id` BIGINT NOT NULL AUTO_INCREMENT,
    `integral_activity_id` BIGINT NULL,
    `good_id` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1,
    `gmt_modified` DATETIME NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`integral_activity_good_rel_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_goods` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `activity_id` BIGINT NULL COMMENT '活动编号',
    `goods_id` INT NULL COMMENT '商品id',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `activity_price` BIGINT NULL COMMENT '活动积分价格',
    `activity_cash_price` DECIMAL(12,2) NULL COMMENT '活动现金价(商品明细第一个)',
    `price_type` VARCHAR(255) NULL COMMENT '活动价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）',
    `activity_stock` INT NULL COMMENT '活动库存',
    `activity_goods_sort` INT NULL COMMENT '活动商品排序',
    `goods_img_url` VARCHAR(255) NULL COMMENT '商品图片地址',
    `creator_id` VARCHAR(255) NULL COMMENT '创建人id',
    `creator` VARCHAR(255) NULL COMMENT '创建人',
    `modifier_id` VARCHAR(255) NULL COMMENT '修改人id',
    `modifier` VARCHAR(255) NULL COMMENT '修改人',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `goods_type` INT NULL COMMENT '类型 0商品 1券',
    `is_deleted` INT NULL COMMENT '是否删除：1删除，0未删除',
    `display_in_not_activity` TINYINT(1) NULL,
    `cash_price_activity_stock` INT NULL COMMENT '现金库存',
    `cash_bonus_activity_stock` INT NULL COMMENT '现金积分库存',
    `second_cash_activity_price` DECIMAL(12,2) NULL,
    `second_activity_price` BIGINT NULL COMMENT '积分+现金-积分价格',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_order_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `club_id` INT NULL COMMENT '俱乐部id',
    `club_name` VARCHAR(255) NULL COMMENT '所属俱乐部',
    `goods_id` INT NULL COMMENT '商品id',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `goods_type` INT NULL COMMENT '商品类型 0 实体 1 电子券',
    `order_pay_status` INT NULL COMMENT '订单支付状态 0待支付 1已支付 2 已取消 -1已退款',
    `order_piece_num` INT NULL COMMENT '下单件数',
    `order_cash_num` DECIMAL(12,2) NULL COMMENT '下单现金金额',
    `order_integral_num` INT NULL COMMENT '下单积分数',
    `order_time` DATETIME NULL COMMENT '下单时间',
    `member_code` VARCHAR(255) NULL COMMENT '下单人',
    `activity_id` BIGINT NULL COMMENT '活动编号',
    `merchant_id` INT NULL COMMENT '品牌id',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_sku` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `activity_id` BIGINT NULL COMMENT '活动编码',
    `goods_id` INT NULL COMMENT '商品id',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编码',
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `sku_id` INT NULL COMMENT 'skuId',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `spec_name` VARCHAR(255) NULL COMMENT '规格名称',
    `activity_price` BIGINT NULL COMMENT '秒杀积分价格',
    `activity_cash_price` DECIMAL(12,2) NULL COMMENT '秒杀现金价',
    `price` BIGINT NULL COMMENT '商品售价(积分)',
    `cash_price` DECIMAL(12,2) NULL COMMENT '现金价(商品明细第一个)',
    `price_type` VARCHAR(255) NULL COMMENT '价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）',
    `activity_stock` INT NULL COMMENT '活动库存',
    `creator_id` VARCHAR(255) NULL COMMENT '创建人id',
    `creator` VARCHAR(255) NULL COMMENT '创建人',
    `modifier_id` VARCHAR(255) NULL COMMENT '修改人id',
    `modifier` VARCHAR(255) NULL COMMENT '修改人',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `is_deleted` INT NULL COMMENT '是否删除：1删除，0未删除',
    `activity_price_stock` INT NULL COMMENT '活动积分库存',
    `activity_cash_price_stock` INT NULL COMMENT '活动现金库存',
    `activity_cash_bonus_stock` INT NULL COMMENT '活动现金积分库存',
    `activity_second_price` BIGINT NULL COMMENT '活动积分+现金-积分价格',
    `activity_second_cash_price` DECIMAL(12,2) NULL COMMENT '活动积分+现金-现金价格',
    `static_activity_stock` INT NULL COMMENT '静态秒杀总库存',
    `static_activity_price_stock` INT NULL COMMENT '静态秒杀积分库存',
    `static_activity_cash_price_stock` INT NULL COMMENT '静态秒杀现金库存',
    `static_activity_cash_bonus_stock` INT NULL COMMENT '静态秒杀积分-现金库存',
    `sold_number` INT NULL COMMENT '已售数量',
    `merchant_id` INT NULL COMMENT '品牌ID',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_activity_update_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `activity_id` BIGINT NULL COMMENT '活动ID',
    `goods_id` INT NULL COMMENT '商品Id',
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `stock_before_update` INT NULL COMMENT '修改前库存',
    `stock_after_update` INT NULL COMMENT '修改后库存',
    `update_time` DATETIME NULL COMMENT '修改时间',
    `modifier` VARCHAR(255) NULL COMMENT '修改人',
    `merchant_id` INT NULL COMMENT '品牌Id',
    `price_type` VARCHAR(255) NULL COMMENT '价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）',
    `price_stock_before_update` INT NULL COMMENT '积分修改前库存',
    `price_stock_after_update` INT NULL COMMENT '积分修改后库存',
    `cash_stock_before_update` INT NULL COMMENT '现金修改前库存',
    `cash_stock_after_update` INT NULL COMMENT '现金修改后库存',
    `bonus_stock_before_update` INT NULL COMMENT '积分+现金修改前库存',
    `bonus_stock_after_update` INT NULL COMMENT '积分+现金修改后库存',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
    `gmt_modified` DATETIME NULL,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_base_config` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `config_key` VARCHAR(255) NULL,
    `config_value` VARCHAR(255) NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_classify` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `name` varchar(255),
    `classify_no` varchar(255),
    `sort` int,
    `classify_describe` varchar(255),
    `classify_img` varchar(255),
    `classify_home` varchar(255),
    `classify_icon` varchar(255),
    `classify_attribute` varchar(255),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `sys_company_id` bigint,
    `valid` tinyint(1) DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_config` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `is_deliver_check` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `integral_rule` TEXT NULL,
    `refund_explain` TEXT NULL,
    `rejected_explain` TEXT NULL,
    `await_order_delivery` int,
    `await_order_returnable` int,
    `service_tel` varchar(255),
    `service_email` varchar(255),
    `coupon_pic_url` varchar(255),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `is_refund_single` tinyint(1),
    `is_customer_service` tinyint(1),
    `deliver_auditor_mark` varchar(255),
    `is_whole_store` int,
    `cash_pay_channel` int,
    `app_id` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_coupon_pay_record` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `order_id` INT NULL COMMENT '订单id',
    `tran_id` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_courier_company` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `name` VARCHAR(255) NULL,
    `code` VARCHAR(255) NULL,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_express_template` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `freight` INT NULL,
    `valuation` TINYINT NULL,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_express_template_area` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `start` DECIMAL(12,2) NULL,
    `postage` DECIMAL(12,2) NULL,
    `plus` DECIMAL(12,2) NULL,
    `postageplus` DECIMAL(12,2) NULL,
    `template_id` INT NULL,
    `text` VARCHAR(255) NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_good_store_range_rel` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `integer_good_store_range_rel_id` BIGINT NULL,
    `good_id` INT NULL COMMENT '积分商品id',
    `merchant_id` INT NULL COMMENT '商户号',
    `store_name` VARCHAR(255) NULL COMMENT '可选择门店名称',
    `sys_store_id` BIGINT NULL COMMENT '限制id',
    `valid` TINYINT(1) NULL DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_goods` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `cash_price` DECIMAL(12,2) NULL,
    `price_type` VARCHAR(255) NULL,
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `freight_type` INT NULL,
    `default_freight` DECIMAL(12,2) NULL,
    `goods_type` INT NULL,
    `goods_details` TEXT NULL,
    `exchange_instructions` TEXT NULL,
    `store_white_list` TEXT NULL,
    `merchant_id` int,
    `shelf` tinyint(1),
    `classify_id` varchar(255),
    `cover_img` varchar(255),
    `integral_express_template_id` int,
    `banner_img_paths` text,
    `hot` tinyint(1),
    `sort` int,
    `price` bigint,
    `upper_shelf_time` datetime,
    `lower_shelf_time` datetime,
    `restricted_num` int,
    `actual_sales` int DEFAULT 0,
    `distribution_mode` varchar(255),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `valid` tinyint(1) DEFAULT 1,
    `member_scope` int,
    `member_level_names` text,
    `pro_code` varchar(255),
    `exchange_status` int,
    `exchange_count` int,
    `sys_company_id` bigint,
    `club_id` varchar(255),
    `mbr_level_status` tinyint(1),
    `mbr_level_ids` varchar(255),
    `activity_judge` tinyint(1),
    `upper_shelf` int,
    `down_shelf` int,
    `regular_sale` int,
    `sale_scheduled` int,
    `sale_time_cycle` varchar(255),
    `day_start_time` bigint,
    `day_end_time` bigint,
    `store_type` int,
    `store_limit_list` varchar(255),
    `video_url` varchar(255),
    `second_cash_price` decimal(12,2),
    `second_price` bigint,
    `goods_information` int,
    `video_picture_url` varchar(255),
    `service_store_key` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_goods_brand` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_goods_sku` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `start_time` DATETIME NULL,
    `end_time` DATETIME NULL,
    `purchase_price` DECIMAL(12,2) NULL,
    `volume` DECIMAL(12,3) NULL,
    `weight` DECIMAL(12,3) NULL,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `enabled` TINYINT(1) NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `merchant_id` INT NULL COMMENT '商户id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `spec_ids` varchar(255),
    `spec_names` varchar(255),
    `price` bigint,
    `second_price` bigint,
    `second_cash_price` decimal(12,2),
    `cash_price` decimal(12,2),
    `stock` int,
    `price_stock` int,
    `cash_price_stock` int,
    `cash_bonus_stock` int,
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_goods_sku_log` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `good_id` INT NULL COMMENT '商品id',
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_home_page` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `img_info` text,
    `img_interval` int,
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `valid` tinyint(1) DEFAULT 1,
    `online_org_code` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_merchant_offline_config` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `json_content` TEXT NULL,
    `push_type` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_merchant_sync_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_merchant_sync_record_goods` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_merchant_sync_record_merchant` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_order_pay_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` INT NULL COMMENT '商户id',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `app_id` VARCHAR(255) NULL,
    `mch_id` VARCHAR(255) NULL,
    `transaction_id` VARCHAR(255) NULL,
    `callback_json` TEXT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_orders` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `freight` DECIMAL(12,2) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `good_id` INT NULL,
    `order_status` VARCHAR(255) NULL,
    `order_type` VARCHAR(255) NULL COMMENT '配送方式 0寄货到家 1寄货到店',
    `is_deliver_check` VARCHAR(255) NULL,
    `cash_pay_channel` INT NULL,
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `member_code` varchar(255),
    `member_name` varchar(255),
    `member_phone` varchar(255),
    `member_card_no` varchar(255),
    `good_no` varchar(255),
    `good_name` varchar(255),
    `good_sku_no` varchar(255),
    `good_sku_spec_names` varchar(255),
    `cover_img` varchar(255),
    `goods_type` int,
    `sale_integral` int,
    `sale_price` decimal(12,2) DEFAULT 0,
    `cash_price` decimal(12,2),
    `sale_quantity` int,
    `shipping_name` varchar(255),
    `shipping_mobile` varchar(255),
    `shipping_province` varchar(255),
    `shipping_city` varchar(255),
    `shipping_district` varchar(255),
    `shipping_address` varchar(255),
    `store_id` bigint,
    `store_code` varchar(255),
    `store_name` varchar(255),
    `distributor_name` varchar(255),
    `staff_name` varchar(255),
    `courier_company_code` varchar(255),
    `courier_company_name` varchar(255),
    `courier_no` varchar(255),
    `send_good_time` datetime,
    `order_time` datetime,
    `self_pick_time` datetime,
    `signing_method` int,
    `user_comments` text,
    `sys_company_id` bigint,
    `sync_offline_state` int,
    `gmt_create` datetime,
    `coupon_no` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_orders_details` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `sale_quantity` INT NULL,
    `cash_price` DECIMAL(12,2) NULL,
    `sale_integral` INT NULL,
    `good_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `order_id` INT NULL COMMENT '订单id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `goods_sku_no` VARCHAR(255) NULL,
    `sale_price` DECIMAL(12,2) NULL,
    `order_no` varchar(255),
    `goods_name` varchar(255),
    `cover_img` varchar(255),
    `goods_sku_spec_names` varchar(255),
    `purchase_price` decimal(12,2),
    `sys_company_id` bigint,
    `gmt_create` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_pay_gateway` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_refund_order` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `merchant_id` INT NULL COMMENT '商户id',
    `refund_no` VARCHAR(255) NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `order_detail_id` int,
    `member_code` varchar(255),
    `refund_type` varchar(255),
    `refund_status` varchar(255),
    `refund_reason` varchar(255),
    `refund_integral` int,
    `refund_cash` decimal(12,2),
    `refund_quantity` int,
    `refund_shipping_company` varchar(255),
    `refund_company_code` varchar(255),
    `refund_shipping_no` varchar(255),
    `refund_time` datetime,
    `auditor` varchar(255),
    `audit_status` varchar(255),
    `audit_reback` varchar(255),
    `audit_time` datetime,
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `refund_freight` decimal(12,2),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_sku_change_stock_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_spec` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `pid` int,
    `spec_name` varchar(255),
    `merchant_id` int,
    `sort` int,
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `valid` tinyint(1) DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_union_pay_mch` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_union_pay_payment` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_wechat_mch` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `app_id` VARCHAR(255) NULL,
    `mch_key` VARCHAR(255) NULL,
    `mch_no` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `p12_file_name` VARCHAR(255) NULL,
    `p12_file_url` VARCHAR(255) NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `mall_logs` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `log_type` varchar(255),
    `log_content` text,
    `reason` varchar(255),
    `record_number` int,
    `status` int,
    `crate_time` datetime,
    `order_no` varchar(255),
    `update_time` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `market_activity_await_order_close` INT NULL,
    `activity_status_value` INT NULL,
    `activity_begin_time` DATETIME NULL COMMENT '活动开始时间',
    `activity_end_time` DATETIME NULL COMMENT '活动结束时间',
    `market_activity_buy_num` INT NULL,
    `market_activity_moment_id` INT NULL,
    `activity_no` VARCHAR(255) NULL COMMENT '活动编码',
    `activity_name` VARCHAR(255) NULL COMMENT '活动名称',
    `merchant_id` INT NULL COMMENT '商家id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `activity_term_validity` INT NULL COMMENT '活动期限天数',
    `activity_type` VARCHAR(255) NULL COMMENT '活动类型',
    `activity_status` TINYINT(1) NULL COMMENT '活动状态',
    `market_activity_await_message_send` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `bargain_amout_type` varchar(255),
    `activity_detail` text,
    `activity_person_num` int DEFAULT 0,
    `query_num` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_goods` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT 'id',
    `amount` DECIMAL(12,2) NULL COMMENT '活动变价格',
    `market_activity_no` VARCHAR(255) NULL COMMENT '活动编码',
    `goods_sku_detail_id` INT NULL,
    `market_activity_goods_stock` INT NULL,
    `goods_no` VARCHAR(255) NULL COMMENT '编码',
    `sku_no` VARCHAR(255) NULL COMMENT '商品sku编号',
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `goods_id` INT NULL COMMENT '商品id',
    `market_activity_goods_seckill_id` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_goods_sec_kill_visit_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `market_activity_goods_seckill_statistical_id` INT NULL,
    `market_activity_goods_seckill_id` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `user_no` VARCHAR(255) NULL COMMENT '用户编号',
    `open_id` VARCHAR(255) NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_goods_seckill` (
    `market_activity_goods_seckill_id` INT NOT NULL AUTO_INCREMENT COMMENT '限时购商品主键id',
    `market_activity_id` INT NULL COMMENT '限时购id',
    `merchant_id` INT NULL COMMENT '商家id',
    `sys_brand_id` INT NULL COMMENT '系统品牌id',
    `goods_id` INT NULL COMMENT '商家后台SPUid',
    `market_activity_goods_main_name` VARCHAR(255) NULL COMMENT '限时购商品名称',
    `market_activity_goods_main_title` VARCHAR(255) NULL COMMENT '限时购商品卖点',
    `market_activity_goods_main_img` VARCHAR(255) NULL COMMENT '限时购商品缩略图地址',
    `market_activity_goods_main_stock` INT NULL COMMENT '限时购商品活动库存',
    `market_activity_goods_start_sales` INT NULL COMMENT '限时购商品起售份数',
    `market_activity_goods_start_price` DECIMAL(12,2) NULL COMMENT '限时购商品起售价格',
    `sort` INT NULL COMMENT '排序',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '更新时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`market_activity_goods_seckill_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_goods_seckill_statistical` (
    `market_activity_goods_seckill_statistical_id` INT NOT NULL AUTO_INCREMENT COMMENT '限时购商品数据统计主键id',
    `market_activity_statistical_id` INT NULL COMMENT '总数据统计id',
    `market_activity_goods_seckill_id` INT NULL COMMENT '限时购商品id',
    `merchant_id` INT NULL COMMENT '商家id',
    `sys_brand_id` INT NULL COMMENT '系统品牌id',
    `market_activity_goods_statistical_order_num` INT NULL COMMENT '限时购商品产生的订单数',
    `market_activity_goods_statistical_sku_quantity` INT NULL COMMENT '限时购商品产生的商品件数',
    `market_activity_goods_statistical_order_amount` DECIMAL(12,2) NULL COMMENT '限时购商品产生的订单金额',
    `market_activity_goods_statistical_pay_num` INT NULL COMMENT '限时购商品产生的付款用户数',
    `market_activity_goods_statistical_visit_num` INT NULL COMMENT '限时购商品产生的访问次数',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '更新时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`market_activity_goods_seckill_statistical_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_moment` (
    `market_activity_moment_id` INT NOT NULL AUTO_INCREMENT COMMENT '限时购时刻主键id',
    `merchant_id` INT NULL COMMENT '商家id',
    `sys_brand_id` INT NULL COMMENT '系统品牌id',
    `market_activity_id` INT NULL COMMENT '限时购主键id',
    `market_activity_moment_date` VARCHAR(255) NULL COMMENT '限时购时刻日期',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '更新时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0已删除1未删除',
    `accountcode` VARCHAR(255) NULL COMMENT '会员编号 ，null管理后台，not null 小程序',
    PRIMARY KEY (`market_activity_moment_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_orders` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `activity_no` VARCHAR(255) NULL COMMENT '营销活动编号',
    `activity_orders_no` VARCHAR(255) NULL COMMENT '活动订单编号',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `goods_sku_no` VARCHAR(255) NULL COMMENT '商品SKU编号',
    `goods_sku_name` VARCHAR(255) NULL COMMENT '商品SKU名称',
    `activity_orders_type` VARCHAR(255) NULL COMMENT '所属营销活动类型',
    `user_no` VARCHAR(255) NULL COMMENT '参与用户编号',
    `launch_user_no` VARCHAR(255) NULL COMMENT '发起用户编号',
    `merchant_id` INT NULL COMMENT '商户id',
    `goods_id` INT NULL COMMENT '商品id',
    `market_activity_goods_id` INT NULL COMMENT '活动商品id',
    `orders_status` VARCHAR(255) NULL COMMENT '订单状态',
    `orders_no` VARCHAR(255) NULL COMMENT '订单编号',
    `trade_status` VARCHAR(255) NULL DEFAULT '0' COMMENT '支付交易状态',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` INT NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `bargain_budget_amount` varchar(255),
    `success_time` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_orders_seckill_stock` (
    `market_activity_orders_seckill_stock_id` INT NOT NULL AUTO_INCREMENT,
    `market_activity_id` INT NULL,
    `market_activity_goods_seckill_id` INT NULL,
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `market_activity_goods_id` INT NULL,
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `status` TINYINT(1) NULL,
    `user_no` VARCHAR(255) NULL COMMENT '用户编号',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`market_activity_orders_seckill_stock_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `market_activity_statistical` (
    `market_activity_statistical_id` INT NOT NULL AUTO_INCREMENT COMMENT '活动数据统计主键id',
    `market_activity_id` INT NULL COMMENT '限时购id',
    `merchant_id` INT NULL COMMENT '商家id',
    `sys_brand_id` INT NULL COMMENT '系统品牌id',
    `market_activity_statistical_order_num` INT NULL COMMENT '限时购活动产生的订单数量',
    `market_activity_statistical_sku_quantity` INT NULL COMMENT '限时购活动产生的SKU数量',
    `market_activity_statistical_order_amount` DECIMAL(12,2) NULL COMMENT '限时购活动产生的订单金额',
    `market_activity_statistical_pay_num` INT NULL COMMENT '限时购活动产生的用户数',
    `market_activity_statistical_visit_num` INT NULL COMMENT '限时购活动产生的访问次数',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '更新时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`market_activity_statistical_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `materials` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `mbr_order` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `mbr_order_detail` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `merchant_goods_sync_log` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `type` varchar(255),
    `accountcode` varchar(255),
    `trace` text,
    `gmt_create` datetime,
    `valid` tinyint(1) DEFAULT 1,
    `request_msg` text,
    `result_msg` text,
    `error_msg` text,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `merchant_offline_config` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `is_check_order` INT NULL,
    `is_close_connector` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `miniprogram_release` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `mpid` int,
    `current_version` varchar(255),
    `audit_version` varchar(255),
    `template_id` int,
    `audit_status` int,
    `fail_reason` varchar(255),
    `is_publish` tinyint(1),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `msg_wx_notice_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `error_msg` VARCHAR(255) NULL,
    `send_status` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `send_time` DATETIME NULL,
    `user_name` VARCHAR(255) NULL,
    `user_phone` VARCHAR(255) NULL,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `template_type` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `msg_wx_subscribe` (
    `msg_wx_subscribe_id` INT NOT NULL AUTO_INCREMENT,
    `market_activity_id` INT NULL,
    `data` TEXT NULL,
    `send_time` DATETIME NULL,
    `appid` VARCHAR(255) NULL,
    `touser` VARCHAR(255) NULL,
    `template_id` VARCHAR(255) NULL,
    `errcode` VARCHAR(255) NULL,
    `errmsg` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `market_activity_goods_seckill_id` INT NULL,
    `page` VARCHAR(255) NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`msg_wx_subscribe_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `msg_wx_template` (
    `msg_wx_template_id` INT NOT NULL AUTO_INCREMENT,
    `template_id` VARCHAR(255) NULL,
    `active` TINYINT(1) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `template_type` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`msg_wx_template_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `navigation_config` (
    `navigation_config_id` INT NOT NULL AUTO_INCREMENT,
    `navigation_config_name` VARCHAR(255) NULL,
    `navigation_config_code` INT NULL COMMENT '导航编码',
    `navigation_config_url` VARCHAR(255) NULL COMMENT '导航链接',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`navigation_config_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `navigation_relation` (
    `navigation_relation_id` INT NOT NULL AUTO_INCREMENT,
    `navigation_img_url` VARCHAR(255) NULL,
    `is_check` TINYINT(1) NULL,
    `navigation_config_id` INT NULL,
    `sort` INT NULL COMMENT '排序号',
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`navigation_relation_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_aftermarket_appointment` (
    `order_aftermarket_appointment_id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `user_no` VARCHAR(255) NULL COMMENT '会员编号',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `appointment_status` INT NULL COMMENT '预约状态',
    `cancel_reason` VARCHAR(255) NULL COMMENT '取消原因',
    `finish_description` TEXT NULL COMMENT '完成说明',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    PRIMARY KEY (`order_aftermarket_appointment_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_cancel_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_delivery_detail` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `order_id` int,
    `deliver_name` varchar(255),
    `deliver_phone` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_gift` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `order_id` int,
    `order_item_id` int,
    `merchant_id` int,
    `goods_id` int,
    `goods_img` varchar(255),
    `goods_name` varchar(255),
    `sku_no` varchar(255),
    `gift_count` int,
    `has_refund` tinyint(1),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_invoice` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `order_id` INT NULL COMMENT '订单id',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_items` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_id` INT NULL COMMENT '商品id',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `sale_quantity` INT NULL,
    `order_id` INT NULL COMMENT '订单id',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `merchant_id` INT NULL COMMENT '商户id',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `goods_img` VARCHAR(255) NULL,
    `goods_sku_no` VARCHAR(255) NULL,
    `goods_sku_name` VARCHAR(255) NULL,
    `market_price` DECIMAL(12,2) NULL,
    `sale_price` DECIMAL(12,2) NULL,
    `shipping_fee` DECIMAL(12,2) NULL,
    `items_amount` DECIMAL(12,2) NULL,
    `items_shipping_deduction` DECIMAL(12,2) NULL COMMENT '商品总运费抵消',
    `user_discount` DECIMAL(12,2) NULL,
    `items_user_deduction` DECIMAL(12,2) NULL,
    `coupon_discount` DECIMAL(12,2) NULL,
    `items_coupon_deduction` DECIMAL(12,2) NULL,
    `active_discount` DECIMAL(12,2) NULL,
    `items_active_deduction` DECIMAL(12,2) NULL,
    `items_point_deduction` DECIMAL(12,2) NULL,
    `items_pay_amount` DECIMAL(12,2) NULL,
    `commission` DECIMAL(12,2) NULL COMMENT '结算奖说',
    `deduction_integral` INT NULL DEFAULT 0,
    `deduction_balance` DECIMAL(12,2) NULL DEFAULT 0,
    `integral_amount` DECIMAL(12,2) NULL,
    `wepay_amount` DECIMAL(12,2) NULL,
    `offline_goods_id` VARCHAR(255) NULL COMMENT '线下商品id',
    `offline_sku_id` VARCHAR(255) NULL COMMENT '线下sku id',
    `sku_id` INT NULL,
    `sku_code` VARCHAR(255) NULL,
    `code` VARCHAR(255) NULL COMMENT '商品编码',
    `spec_ids` VARCHAR(255) NULL,
    `spec_code` VARCHAR(255) NULL,
    `store_id` BIGINT NULL COMMENT '门店id',
    `shipping_mode` INT NULL COMMENT '配送方式',
    `points` BIGINT NULL DEFAULT 0 COMMENT '积分',
    `integral_points` BIGINT NULL COMMENT '兑换积分',
    `presell_price` DECIMAL(12,2) NULL COMMENT '预售价',
    `price_system` INT NULL DEFAULT 0,
    `activity_id` INT NULL COMMENT '活动id',
    `customization_detail_id` INT NULL COMMENT '定制明细id',
    `corporation` VARCHAR(255) NULL COMMENT '法人',
    `corporation_id_card` VARCHAR(255) NULL,
    `corporation_tel` VARCHAR(255) NULL,
    `corporation_password` VARCHAR(255) NULL,
    `credit_code` VARCHAR(255) NULL COMMENT '统一社会信用代码',
    `company_type` INT NULL,
    `seal_type` INT NULL COMMENT '印章类型',
    `legal_name` VARCHAR(255) NULL,
    `refund_status` VARCHAR(255) NULL DEFAULT 'NONE',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `san_sale_quantity` int,
    `san_sing` tinyint(1),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_items_expand` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `order_id` INT NULL COMMENT '订单id',
    `order_items_id` INT NULL,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `merchant_id` INT NULL COMMENT '商户id',
    `shipping_vendor` VARCHAR(255) NULL,
    `shipping_no` VARCHAR(255) NULL,
    `shipping_at` DATETIME NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_offline_ref` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `offline_order_comment` TEXT NULL,
    `offline_order_comment_second` TEXT NULL,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_pre_sale` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `pre_sale_time` DATETIME NULL,
    `pre_send_day` VARCHAR(255) NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `is_pre_sale` TINYINT(1) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `order_id` INT NULL COMMENT '订单id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `order_presell_expand` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `merchant_id` INT NULL COMMENT '商户id',
    `order_id` INT NULL COMMENT '订单id',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `order_presell_no` VARCHAR(255) NULL,
    `pay_type` INT NULL,
    `pay_amount` DECIMAL(12,2) NULL,
    `pay_util_at` DATETIME NULL,
    `pay_begin_at` DATETIME NULL,
    `pay_status` INT NULL,
    `refund_no` VARCHAR(255) NULL,
    `transaction_id` VARCHAR(255) NULL,
    `refund_presell_no` VARCHAR(255) NULL,
    `refund_at` DATETIME NULL,
    `refund_status` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `orders` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `active_deduction` DECIMAL(12,2) NULL,
    `activity_no` VARCHAR(255) NULL,
    `activity_orders_no` VARCHAR(255) NULL,
    `appid` VARCHAR(255) NULL,
    `assemble_is_full` INT NULL DEFAULT 0,
    `commission` DECIMAL(12,2) NULL,
    `commission_calc_after_receipt_days` INT NULL,
    `coupon_deduction` DECIMAL(12,2) NULL,
    `coupon_no` VARCHAR(255) NULL,
    `deduction_balance` DECIMAL(12,2) NULL,
    `deduction_integral` INT NULL,
    `enabled_commission` TINYINT(1) NULL,
    `erp_centerstore_id` VARCHAR(255) NULL,
    `erp_guide_code` VARCHAR(255) NULL,
    `erp_guide_id` VARCHAR(255) NULL,
    `erp_id` VARCHAR(255) NULL,
    `erp_store_code` VARCHAR(255) NULL,
    `erp_store_id` VARCHAR(255) NULL,
    `erp_store_name` VARCHAR(255) NULL,
    `integral_amount` DECIMAL(12,2) NULL,
    `invoice_judge` TINYINT(1) NULL,
    `is_center_store` TINYINT(1) NULL,
    `is_comment` TINYINT(1) NULL DEFAULT 0,
    `is_settle_commission` TINYINT(1) NULL,
    `launch_user_no` VARCHAR(255) NULL,
    `market_activity_goods_id` INT NULL,
    `market_activity_orders_id` INT NULL,
    `member_level_name` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `mobile` VARCHAR(255) NULL,
    `offline_card_no` VARCHAR(255) NULL,
    `offline_store_id` VARCHAR(255) NULL,
    `order_amount` DECIMAL(12,2) NULL,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `orders_activity_type` VARCHAR(255) NULL,
    `org_code` VARCHAR(255) NULL,
    `original_order_no` VARCHAR(255) NULL,
    `part_amount` DECIMAL(12,2) NULL,
    `pay_amount` DECIMAL(12,2) NULL,
    `pick_store_code` VARCHAR(255) NULL,
    `pick_store_id` VARCHAR(255) NULL,
    `pick_store_name` VARCHAR(255) NULL,
    `points` BIGINT NULL,
    `presell_order_status` INT NULL,
    `presell_status` INT NULL DEFAULT 0,
    `price_system` INT NULL DEFAULT 0,
    `receipt_at` DATETIME NULL,
    `san_pay_amount` DECIMAL(12,2) NULL,
    `share_flag` INT NULL,
    `share_sys_store_id` VARCHAR(255) NULL,
    `share_sys_store_online_code` VARCHAR(255) NULL,
    `shipping_address` VARCHAR(255) NULL,
    `shipping_at` DATETIME NULL,
    `shipping_city` VARCHAR(255) NULL,
    `shipping_deduction` DECIMAL(12,2) NULL,
    `shipping_district` VARCHAR(255) NULL,
    `shipping_fee` DECIMAL(12,2) NULL,
    `shipping_mobile` VARCHAR(255) NULL,
    `shipping_mode` INT NULL,
    `shipping_name` VARCHAR(255) NULL,
    `shipping_no` VARCHAR(255) NULL,
    `shipping_province` VARCHAR(255) NULL,
    `shipping_vendor` VARCHAR(255) NULL,
    `staff_code` VARCHAR(255) NULL,
    `syn_offline_state` INT NULL,
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `sys_company_id` INT NULL,
    `user_deduction` DECIMAL(12,2) NULL,
    `user_id` BIGINT NULL,
    `user_name` VARCHAR(255) NULL,
    `user_no` VARCHAR(255) NULL COMMENT '用户编号',
    `vip_name` VARCHAR(255) NULL,
    `wechat_openid` VARCHAR(255) NULL,
    `wechat_union_id` VARCHAR(255) NULL,
    `wx_amount` DECIMAL(12,2) NULL,
    `balance_deduction` TINYINT(1) NULL,
    `balance_payment` DECIMAL(12,2) NULL,
    `closed_at` DATETIME NULL,
    `closed_reason` VARCHAR(255) NULL,
    `erp_guide_name` VARCHAR(255) NULL,
    `erp_store_remark` TEXT NULL,
    `get_points` INT NULL,
    `integral_deduction` TINYINT(1) NULL,
    `is_self_picked` TINYINT(1) NULL,
    `is_visable` TINYINT(1) NULL,
    `order_points` DECIMAL(12,2) NULL,
    `order_type` TINYINT(1) NULL,
    `out_status` VARCHAR(255) NULL,
    `parent_order_id` INT NULL,
    `pay_at` DATETIME NULL,
    `pay_dead_line` DATETIME NULL,
    `pay_points` DECIMAL(12,2) NULL,
    `pay_type` INT NULL,
    `point_deduction` DECIMAL(12,2) NULL,
    `pre_sale_time` DATETIME NULL,
    `pre_send_day` VARCHAR(255) NULL,
    `remark` TEXT NULL,
    `settled_at` DATETIME NULL,
    `share_staff_id` VARCHAR(255) NULL,
    `share_store_id` VARCHAR(255) NULL,
    `transaction_id` VARCHAR(255) NULL,
    `user_comments` text,
    `sys_staff_id` VARCHAR(255) NULL,
    `sys_store_id` VARCHAR(255) NULL,
    `pick_erp_guide_id` VARCHAR(255) NULL,
    `pick_erp_guide_name` VARCHAR(255) NULL,
    `order_status` VARCHAR(255) NULL DEFAULT 'TRADE',
    `logistics_status` VARCHAR(255) NULL DEFAULT 'UN_SEND',
    `pay_status` VARCHAR(255) NULL DEFAULT 'UN_PAY',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `orders_commission` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `order_id` bigint,
    `version` int,
    `create_date` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `qw_invoice` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `qw_member` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `qw_shop_cart` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `refund_order` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `audit_status` TINYINT NULL DEFAULT 0,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` INT NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `merchant_id` int,
    `user_id` bigint,
    `user_no` varchar(255),
    `user_name` varchar(255),
    `item_id` int,
    `item_amout` decimal(12,2),
    `refund_no` varchar(255),
    `refund_status` tinyint,
    `refund_type` int,
    `refund_at` datetime,
    `refund_reason` varchar(255),
    `refund_amount` decimal(12,2),
    `refund_integral` int,
    `refund_balance` decimal(12,2),
    `refund_quantity` int,
    `refund_shipping_no` varchar(255),
    `refund_shipping_fee` decimal(12,2),
    `auditor` varchar(255),
    `auditor_id` int,
    `audit_at` datetime,
    `audit_reback` varchar(255),
    `gmt_modified` datetime,
    `is_gift` int,
    `under_status` tinyint(1),
    `sys_brand_id` int,
    `coupon` varchar(255),
    `req_version` int,
    `status` tinyint(1),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `region` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `full_name` VARCHAR(255) NULL,
    `pid` INT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `seckill_activity_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT 'Marks id as the table''s primary key.',
    `activity_code` VARCHAR(255) NULL COMMENT '活动编号',
    `activity_name` VARCHAR(255) NULL COMMENT '活动名称',
    `sys_company_id` INT NULL COMMENT '所属企业id',
    `sys_brand_id` INT NULL COMMENT '所属品牌id',
    `activity_type` INT NULL COMMENT '活动类型 0每日 1每周 2每月 3自定义日期',
    `activity_rule` TEXT NULL COMMENT '活动规则 根据类型设置',
    `seckill_start_time` BIGINT NULL COMMENT '秒杀开始时间',
    `seckill_end_time` BIGINT NULL COMMENT '秒杀结束时间',
    `activity_status` INT NULL COMMENT '活动状态 0待开始 1活动中 2已结束 3已禁用',
    `activity_purchase` INT NULL COMMENT '活动购买限制/件',
    `activity_count` INT NULL COMMENT '活动抢购次数',
    `activity_purchase_limit` INT NULL COMMENT '是否活动购买限制/件',
    `activity_count_limit` INT NULL COMMENT '是否活动抢购次数限制',
    `creator_id` VARCHAR(255) NULL COMMENT '创建人id',
    `creator` VARCHAR(255) NULL COMMENT '创建人',
    `modifier_id` VARCHAR(255) NULL COMMENT '修改人id',
    `modifier` VARCHAR(255) NULL COMMENT '修改人',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `deleted` TINYINT(1) NULL DEFAULT 0 COMMENT '是否删除：1删除，0未删除',
    `disabled` INT NULL DEFAULT 0 COMMENT '是否禁用：1禁用，0未禁用',
    `version` INT NULL COMMENT '版本号控制',
    `merchant_id` INT NULL COMMENT '品牌Id',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `seckill_activity_conpon` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `activity_code` VARCHAR(255) NULL COMMENT '活动编码',
    `exchange_id` BIGINT NULL COMMENT '兑换券id',
    `deleted` INT NULL DEFAULT 0 COMMENT '是否删除',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `seckill_activity_goods` (
    `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_id` INT NULL COMMENT '商品id',
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `price` BIGINT NULL,
    `cash_price` DECIMAL(12,2) NULL,
    `second_price` BIGINT NULL,
    `second_cash_price` DECIMAL(12,2) NULL,
    `activity_price` BIGINT NULL,
    `activity_cash_price` DECIMAL(12,2) NULL,
    `activity_second_price` BIGINT NULL,
    `activity_second_cash_price` DECIMAL(12,2) NULL,
    `activity_goods_sort` INT NULL,
    `price_type` VARCHAR(255) NULL,
    `activity_stock` INT NULL,
    `static_activity_stock` INT NULL,
    `activity_sales_stock` INT NULL,
    `total_stock` INT NULL,
    `deleted` INT NULL DEFAULT 0,
    `version` INT NULL,
    `sold_number` INT NULL,
    `cover_img` VARCHAR(255) NULL,
    `goods_type` INT NULL,
    `modifier` VARCHAR(255) NULL,
    `modifier_id` VARCHAR(255) NULL,
    `activity_code` VARCHAR(255) NULL,
    `creator_id` VARCHAR(255) NULL,
    `creator` VARCHAR(255) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `seckill_activity_order_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `club_name` VARCHAR(255) NULL,
    `club_id` VARCHAR(255) NULL,
    `goods_no` VARCHAR(255) NULL COMMENT '商品编号',
    `order_pay_status` INT NULL,
    `order_piece_num` INT NULL,
    `order_cash_num` DECIMAL(12,2) NULL,
    `order_integral_num` INT NULL,
    `order_time` DATETIME NULL,
    `member_code` VARCHAR(255) NULL,
    `activity_code` VARCHAR(255) NULL,
    `goods_id` INT NULL COMMENT '商品id',
    `merchant_id` INT NULL COMMENT '商户id',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `seckill_activity_sku` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `activity_code` VARCHAR(255) NULL COMMENT '活动编码',
    `goods_id` INT NULL COMMENT '商品Id',
    `goods_no` VARCHAR(255) NULL COMMENT '活动商品编码',
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `goods_name` VARCHAR(255) NULL COMMENT '商品名称',
    `spec_name` VARCHAR(255) NULL COMMENT '规格名称',
    `activity_price` BIGINT NULL COMMENT '秒杀积分价格',
    `activity_cash_price` DECIMAL(12,2) NULL COMMENT '秒杀现金价',
    `price` BIGINT NULL COMMENT '商品售价(积分)',
    `cash_price` DECIMAL(12,2) NULL COMMENT '现金价(商品明细第一个)',
    `price_type` VARCHAR(255) NULL COMMENT '价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）',
    `activity_stock` INT NULL COMMENT '秒杀库存',
    `creator_id` VARCHAR(255) NULL COMMENT '创建人id',
    `creator` VARCHAR(255) NULL COMMENT '创建人',
    `modifier_id` VARCHAR(255) NULL COMMENT '修改人id',
    `modifier` VARCHAR(255) NULL COMMENT '修改人',
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `deleted` INT NULL DEFAULT 0 COMMENT '是否删除：1删除，0未删除',
    `merchant_id` INT NULL COMMENT '品牌Id',
    `version` INT NULL COMMENT '版本号控制',
    `activity_second_price` BIGINT NULL COMMENT '秒杀---积分+现金-积分价格',
    `activity_second_cash_price` DECIMAL(12,2) NULL COMMENT '秒杀---积分+现金-现金价格',
    `activity_price_stock` INT NULL COMMENT '秒杀商品积分库存',
    `activity_cash_stock` INT NULL COMMENT '秒杀商品现金库存',
    `activity_cash_bonus_stock` INT NULL COMMENT '秒杀商品现金积分库存',
    `static_activity_stock` INT NULL COMMENT '静态秒杀总库存',
    `static_activity_price_stock` INT NULL COMMENT '静态秒杀积分库存',
    `static_activity_cash_price_stock` INT NULL COMMENT '静态秒杀现金库存',
    `static_activity_cash_bonus_stock` INT NULL COMMENT '静态秒杀积分-现金库存',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `seckill_activity_update_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `activity_code` VARCHAR(255) NULL COMMENT '活动编号',
    `goods_id` INT NULL COMMENT '商品Id',
    `sku_no` VARCHAR(255) NULL COMMENT 'sku编号',
    `stock_before_update` INT NULL COMMENT '修改前库存',
    `stock_after_update` INT NULL COMMENT '修改后库存',
    `update_time` DATETIME NULL COMMENT '修改时间',
    `modifier` VARCHAR(255) NULL COMMENT '修改人',
    `merchant_id` INT NULL COMMENT '品牌Id',
    `price_type` VARCHAR(255) NULL COMMENT '价格类型 0积分价 1现金价 2积分+现金 （商品明细第一个）',
    `activity_price` BIGINT NULL COMMENT '秒杀积分价格',
    `activity_cash_price` DECIMAL(12,2) NULL COMMENT '秒杀现金价',
    `activity_second_price` BIGINT NULL COMMENT '秒杀---积分+现金-积分价格',
    `activity_second_cash_price` DECIMAL(12,2) NULL COMMENT '秒杀---积分+现金-现金价格',
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `send_erp_order_msg_record` (
    `send_erp_order_msg_record_id` INT NOT NULL AUTO_INCREMENT,
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `organization_code` VARCHAR(255) NULL,
    `json_content` TEXT NULL,
    `trace` TEXT NULL,
    `type` INT NULL,
    `status` INT NULL,
    `refund_status` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    PRIMARY KEY (`send_erp_order_msg_record_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `send_order_msg_record` (
    `send_order_msg_record_id` INT NOT NULL AUTO_INCREMENT,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `type` INT NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `sys_brand_id` INT NULL COMMENT '品牌id',
    `status` INT NULL,
    `refund_status` INT NULL,
    `logistics_status` INT NULL,
    `receipt_status` INT NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `gmt_modified` DATETIME NULL COMMENT '修改时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `json_content` TEXT NULL,
    `trace` TEXT NULL,
    PRIMARY KEY (`send_order_msg_record_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `shop_cart` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `goods_id` INT NULL COMMENT '商品id',
    `user_id` int,
    `user_no` varchar(255),
    `wechat_openid` varchar(255),
    `sku_no` varchar(255),
    `quantity` int,
    `merchant_id` int,
    `is_invalid` tinyint(1),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `orders_activity_type` varchar(255),
    `customization_acronym` varchar(255),
    `customization_content` text,
    `customization_detail_id` int,
    `customization_anniversaries` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `sku_stock_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `sync_logistics_record` (
    `id` INT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `user_address` (
    `id` INT NOT NULL AUTO_INCREMENT,
    `is_default` TINYINT(1) NULL,
    `user_id` BIGINT NULL,
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `name` varchar(255),
    `mobile` varchar(255),
    `province` varchar(255),
    `city` varchar(255),
    `district` varchar(255),
    `address` varchar(255),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `user_apply_refund` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `user_commission_account_logs` (
    `id` INT NOT NULL AUTO_INCREMENT COMMENT '主键ID',
    `sync_crm_status` TINYINT NULL,
    `account_amount` DECIMAL(12,2) NULL,
    `merchant_id` INT NULL COMMENT '商户id',
    `record_type` TINYINT NULL,
    `contribution_account_id` INT NULL,
    `user_account_id` INT NULL,
    `order_no` VARCHAR(255) NULL COMMENT '订单编号',
    `change_type` VARCHAR(255) NULL,
    `changed_at` DATETIME NULL,
    `change_amount` DECIMAL(12,2) NULL,
    `auditor` VARCHAR(255) NULL,
    `audit_reback` VARCHAR(255) NULL,
    `audit_status` TINYINT NULL,
    `withdraw_type` TINYINT NULL,
    `withdraw_no` VARCHAR(255) NULL,
    `gmt_create` DATETIME NULL DEFAULT CURRENT_TIMESTAMP COMMENT '创建时间',
    `valid` TINYINT(1) NULL DEFAULT 1 COMMENT '逻辑删除0删除1未删除',
    `user_no` varchar(255),
    `open_id` varchar(255),
    `ip` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `brand_relation_new` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `brand_id` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_recharge_config` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` bigint,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `integral_stores_relation` (
    `id` int NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `logistic_company` (
    `id` int NOT NULL AUTO_INCREMENT,
    `name` varchar(255),
    `code` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `material` (
    `img_id` int NOT NULL AUTO_INCREMENT,
    `img_name` varchar(255),
    `img_url` varchar(1024),
    `img_group` int,
    `merchant_id` int,
    `brand_id` int,
    `update_name` varchar(255),
    `is_del` tinyint(1) DEFAULT 0,
    `gmt_create` datetime,
    PRIMARY KEY (`img_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `merchant_import_task` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `file_name` varchar(255),
    `file_url` varchar(255),
    `type` int,
    `accountcode` varchar(255),
    `trace` text,
    `gmt_create` datetime,
    `valid` tinyint(1) DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `orders_full_gift` (
    `id` int NOT NULL AUTO_INCREMENT,
    `order_id` int,
    `good_id` int,
    `good_num` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `pic_group` (
    `group_id` int NOT NULL AUTO_INCREMENT,
    `group_name` varchar(255),
    `merchant_id` int,
    `brand_id` int,
    `is_del` tinyint(1) DEFAULT 0,
    PRIMARY KEY (`group_id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `refund_reason` (
    `id` int NOT NULL AUTO_INCREMENT,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `retry_info_record` (
    `id` int NOT NULL AUTO_INCREMENT,
    `class_name` varchar(255),
    `method_name` varchar(255),
    `retry_interface` varchar(255),
    `request_params` text,
    `error_reason` varchar(255),
    `retry_count` int DEFAULT 0,
    `is_retry` tinyint(1),
    `record_status` int,
    `create_date` datetime,
    `modify_date` datetime,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `stock_check_service` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `class_name` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `store_price_stock` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` bigint,
    `store_id` bigint,
    `offline_store_id` varchar(255),
    `goods_id` bigint,
    `goods_code` varchar(255),
    `goods_name` varchar(255),
    `sku_id` bigint,
    `sku_code` varchar(255),
    `store_price` decimal(12,2),
    `store_stock` int,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `t_temp_refund_order_shipping_fee` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `order_no` varchar(255),
    `refund_no` varchar(255),
    `refund_status` tinyint,
    `refund_reason` varchar(255),
    `refund_at` datetime,
    `auditor` varchar(255),
    `audit_at` datetime,
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `user_id` int,
    `user_no` varchar(255),
    `user_name` varchar(255),
    `refund_amount` decimal(12,2),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `t_temp_refund_order_shipping_fee_error` (
    `id` int NOT NULL AUTO_INCREMENT,
    `order_no` varchar(255),
    `error` varchar(255),
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `user_commission_accounts` (
    `id` int NOT NULL AUTO_INCREMENT,
    `merchant_id` int,
    `user_no` varchar(255),
    `pid` int,
    `nickname` varchar(255),
    `head_img_url` varchar(255),
    `bind_open_id` varchar(255),
    `amount` decimal(12,2),
    `contribution_amount` decimal(12,2),
    `history_amount` decimal(12,2),
    `gmt_create` datetime,
    `gmt_modified` datetime,
    `valid` tinyint(1) DEFAULT 1,
    PRIMARY KEY (`id`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;
