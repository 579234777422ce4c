package com.velrotro.cloud.sdk.cookbook.enums;

/**
 * 枚举: 排序方式 <br/>
 */
public enum Sort {

    /**
     * 递增排序
     */
    asc,

    /**
     * 递减排序
     */
    desc
}
