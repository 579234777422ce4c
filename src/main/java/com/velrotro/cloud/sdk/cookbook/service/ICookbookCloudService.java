package com.velrotro.cloud.sdk.cookbook.service;

import com.velrotro.cloud.sdk.cookbook.enums.AddObject;
import com.velrotro.cloud.sdk.cookbook.vo.CookbookVo;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;
import com.velrotro.cloud.sdk.cookbook.vo.ResponseCookBook;
import com.velrotro.cloud.sdk.utils.CloudCallBack;

public interface ICookbookCloudService {

	/**
	 * 菜谱搜索
	 * @param keyword 关键词
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param productKey 产品标识
	 * @param callback 回调
	 */
	public ResponseCookBook getFuzzyQueryMenu(String keyword, PageSort pageSort, String[] fileds, String productKey, CloudCallBack callback);
	
	/**
	 * 菜谱id查询接口
	 * @param menuId 唯一标识符
	 * @param callback 回调
	 */
	public ResponseCookBook getByMenuId(Integer menuId,	CloudCallBack callback);
	
	/**
	 * 菜谱名称查询接口
	 * @param menuName 菜谱名称
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param productKey 产品标识
	 * @param callback 回调
	 */
	public ResponseCookBook getByMenuName(String menuName, PageSort pageSort,String[] fileds, String productKey, CloudCallBack callback);

	/**
	 * 获取推荐菜谱列表。
	 * @param deviceId 产品标识
	 * @param callback 回调
	 */
	public ResponseCookBook getRecommends(String deviceId, CloudCallBack callback);

	/**
	 * 获取精选菜谱列表
	 * @param deviceId 产品标识
	 * @param pageSort 分页
	 * @param callback 回调
	 */
	public ResponseCookBook getDish(PageSort pageSort,String deviceId, CloudCallBack callback);
	
	/**
	 * 按分类搜索菜谱列表接口
	 * @param category 分类
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param productKey 产品标识
	 * @param callback 回调
	 */
	public ResponseCookBook getByCategory(String category, PageSort pageSort, String[] fileds, String productKey, CloudCallBack callback);
	
	/**
	 * 按关键字搜索菜谱列表接口
	 * @param keyword 关键词
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param productKey 产品标识
	 * @param callback 回调
	 */
	public ResponseCookBook getByKeyQuery(String keyword, PageSort pageSort, String[] fileds, String productKey, CloudCallBack callback);

	
	/**
	 * 获取全部未分类菜谱列表接口
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param productKey 产品标识
	 * @param callback 回调
	 */
	public ResponseCookBook getAllMenu(PageSort pageSort, String[] fileds, String productKey, CloudCallBack callback);

	
	/**
	 * 添加个人创建菜谱接口
	 * @param cook 创建时输入
	 * @param deviceIds 适用设备的产品标识数组
	 * @param callback 回调
	 */
	public ResponseCookBook AddCreateMenu(CookbookVo cook, String[] deviceIds,CloudCallBack callback);

	
	/**
	 * 更新已创建菜谱信息接口
	 * @param cook 创建时输入
	 * @param deviceIds 适用设备的产品标识数组
	 * @param callback 回调
	 */
	public ResponseCookBook UpdateCreateMenu(CookbookVo cook, String[] deviceIds, CloudCallBack callback);
	
	/**
	 * 删除指定的个人创建菜谱接口
	 * @param menuId 菜单的唯一标识符
	 * @param callback 回调
	 */
	public ResponseCookBook DeleteCreateMenu(Integer menuId, CloudCallBack callback);
	
	/**
	 * 加载指定用户创建的菜谱列表接口
	 * @param productKey 产品标识
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param callback 回调
	 */
	public ResponseCookBook getSearchCreateMenu(PageSort pageSort, String[] fileds, String productKey, CloudCallBack callback);
	
	/**
	 * 添加个人收藏菜谱接口
	 * @param menuId 菜单的唯一标识符
	 * @param callback 回调
	 */
	public ResponseCookBook AddFavoriteMenu (Integer menuId, CloudCallBack callback);
	
	/**
	 * 取消收藏菜谱的接口
	 * @param menuId 菜单的唯一标识符
	 * @param callback 回调
	 */
	public ResponseCookBook CancelFavoriteMenu (Integer menuId, CloudCallBack callback);
	
	/**
	 * 加载指定用户收藏的菜谱列表接口
	 * @param productKey 产品标识
	 * @param pageSort 分页
	 * @param fileds 查询项目字段
	 * @param callback 回调
	 */
	public ResponseCookBook getSearchFavoriteMenu(PageSort pageSort, String[] fileds, String productKey, CloudCallBack callback);
	
	/**
	 * 添加去超市购物或加购物车 
	 * @param menuId 菜单的唯一标识符
	 * @param addObject 要加1的计数
	 * @param callback 回调
	 */
	public ResponseCookBook AddOne (Integer menuId, AddObject addObject, CloudCallBack callback);

	ResponseCookBook getSearchCreateMenu(PageSort pageSort, String[] fileds,
			String createUserId, String productKey, CloudCallBack callback);
	
}
