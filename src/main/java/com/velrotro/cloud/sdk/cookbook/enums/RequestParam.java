package com.velrotro.cloud.sdk.cookbook.enums;

/**
 * 枚举： 接口参数名 <br/>
 */
public enum RequestParam {

    /**
     * 接口方法名
     */
    method,

    /**
     * 项目ID
     */
    projectId,

    /**
     * 当前用户ID
     */
    currentUserId,

    /**
     * 查询接口：属性字段过滤参数
     */
    result,

    /**
     * 菜肴ID
     */
    menuId,

    /**
     * 加1接口：对象
     */
    addObject,

    /**
     * 菜名
     */
    name,

    /**
     * 新增修改接口：菜谱烹饪步骤、烹饪描述
     */
    content,

    /**
     * 关键字
     */
    keywords,

    /**
     * 所有接口: 返回数据语言类型
     */
    language,

    /**
     * 所有接口: 分页-页码
     */
    page,

    /**
     * 所有接口: 分页-每页笔数
     */
    size,

    /**
     * 所有接口: 排序-排序方式，参考枚举Sort
     */
    sort,

    /**
     * 所有接口: 排序-排序字段，参考枚举SortObject
     */
    sortObject,

    /**
     * 模糊接口：查询条件
     */
    fuzzyQueryKey,

    /**
     * 菜谱接口：是否查询系统菜谱
     */
    isOfficial,

    /**
     * 设备编码
     */
    deviceCode,

    /**
     * 手机号
     */
    phone,

    /**
     * 设备编号
     */
    deviceId;
}
