package com.velrotro.cloud.sdk.cookbook.enums;

/**
 * 枚举： 排序字段 <br/>
 */
public enum SortObject {
    /**
     * 下载次数
     */
    downloadNumber,

    /**
     * 评论次数
     */
    commentNumber,

    /**
     * 点击次数
     */
    clickNumber,

    /**
     * 收藏次数
     */
    favoritesNumber,

    /**
     * 创建时间
     */
    createDate
}
