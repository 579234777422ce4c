package com.velrotro.cloud.sdk.cookbook.enums;

/**
 * 属性值字典 <br/>
 */
public class Language {

    /* ====== 语言选择 ====== */

    /**
     * 中文
     */
    public static final int ZhongWen = 0;

    /* ====== 语言选择 ====== */
}
