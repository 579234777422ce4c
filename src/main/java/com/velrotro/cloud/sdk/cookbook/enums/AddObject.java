package com.velrotro.cloud.sdk.cookbook.enums;

/**
 * 枚举： 增加对象 <br/>
 */
public enum AddObject {

    /**
     * 下载数量
     */
    downloadNumber,

    /**
     * 评论数量
     */
    commentNumber,

    /**
     * 点击数量
     */
    clickNumber,

    /**
     * 收藏数量
     */
    favoritesNumber
}
