package com.velrotro.cloud.sdk.cookbook.enums;

/**
 * getMap stores these constants under RequestParam.method. LoadMenu also serves the name,
 * category, keyword, id and own-recipe lookups.
 */
public enum RequestMethod {
    /**
     * 加载菜肴
     */
    LoadMenu,

    /**
     * 模糊搜索菜名
     */
    FuzzyQueryMenu,

    /**
     * 查询收藏菜肴
     */
    SearchFavoriteMenu,

    /**
     * 收藏菜肴
     */
    AddFavoriteMenu,
    /**
     * 取消收藏菜肴
     */
    CancelFavoriteMenu,
    /**
     * 菜肴加1
     */
    AddOne,
    /**
     * 增加菜肴
     */
    AddMenu,
    /**
     * 修改菜肴
     */
    ModifyMenu,
    /**
     * 删除菜肴
     */
    DeleteMenu,

    /**
     * 加载设备信息
     */
    LoadDeviceInfo,
    /**
     * 保存设备信息
     */
    SaveDeviceInfo,

    /**
     * 通过关联的设备获取对应菜肴信息
     */
    LoadDevice;
}
