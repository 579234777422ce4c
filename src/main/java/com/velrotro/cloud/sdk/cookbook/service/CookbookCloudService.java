/*
 * Builds request parameter maps for a cookbook cloud service, posts them over HTTP and returns the
 * JSON reply parsed into a ResponseCookBook. Most public methods start from getMap, which seeds
 * the method name, language, project id and optional phone. They then add their own keys, and
 * sometimes paging (disposePageSort), returned fields (disposeResult) and the "temp" user id
 * (aboutMenu), before calling disposeRequest. getRecommends and getDish skip getMap and post to
 * their own paths under ConstantUtils.baseUrl. Every public method returns null on any failure,
 * and calls callBack.timeout() first when the failure is a connection timeout or refused
 * connection.
 */
package com.velrotro.cloud.sdk.cookbook.service;

import com.google.gson.Gson;
import com.velrotro.cloud.sdk.cookbook.enums.AddObject;
import com.velrotro.cloud.sdk.cookbook.enums.RequestMethod;
import com.velrotro.cloud.sdk.cookbook.enums.RequestParam;
import com.velrotro.cloud.sdk.cookbook.vo.CookbookVo;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;
import com.velrotro.cloud.sdk.cookbook.vo.ResponseCookBook;
import com.velrotro.cloud.sdk.utils.CloudCallBack;
import com.velrotro.cloud.sdk.utils.ConstantUtils;
import com.velrotro.cloud.sdk.utils.StringUtils;
import com.velrotro.cloud.sdk.utils.httpUtils;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class CookbookCloudService implements ICookbookCloudService
{
    /**
     * Fixed at construction and copied into requests: projectId into every request, userId into
     * favourite, create and temp-user queries, language through getMap and as the AddCreateMenu
     * fallback.
     */
    private String projectId;
    private String userId;
    private int language;
    /**
     * Stays null with the three-argument constructor, in which case no request carries a phone
     * key.
     */
    private String phone;
    /**
     * Built once at class initialisation from ConstantUtils.Url; every request made through the
     * one-argument disposeRequest goes here.
     */
    public static final String ServiceUrl=ConstantUtils.Url+"cookbook";

    public CookbookCloudService(String projectId, String userId, int language)
    {
        this.projectId = projectId;
        this.userId = userId;
        this.language = language;
    }
    public CookbookCloudService(String projectId, String userId, int language,String phone)
    {
        // Delegates first so the three shared fields are set exactly as in the shorter
        // constructor, then adds the phone.
        this(projectId,userId,language);
        this.phone=phone;
    }

    @Override
    public ResponseCookBook getAllMenu(PageSort ps, String[] result,String productKey,CloudCallBack callBack)
    {
        // The official-menu queries (this one, getByMenuName, getFuzzyQueryMenu, getByCategory,
        // getByKeyQuery) share one pattern: seed, flag isOfficial, bind the product key as
        // deviceId, apply aboutMenu, then paging and fields.
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.isOfficial, true);
        map.put(RequestParam.deviceId, productKey);
        aboutMenu(map);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        // Only ConnectTimeoutException and ConnectException reach the callback. Any other
        // exception, such as a JSON parse failure, is swallowed and the method returns null, so
        // callers must null-check.
        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook getByMenuId(Integer menuId, CloudCallBack callBack)
    {
        // A single-dish lookup sends neither paging nor isOfficial, and asks for every field by
        // fixing result to "all" instead of using disposeResult.
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.menuId, menuId);
        map.put(RequestParam.result, "all");
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }
        return rCookBook;
    }

    @Override
    public ResponseCookBook getByMenuName(String name, PageSort ps, String[] result,String productKey,CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.isOfficial, true);
        map.put(RequestParam.deviceId, productKey);
        aboutMenu(map);
        // The exact dish name goes under the name key; the fuzzy variant below uses fuzzyQueryKey
        // instead.
        map.put(RequestParam.name, name);

        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }
        return rCookBook;
    }

    @Override
    public ResponseCookBook getFuzzyQueryMenu(String key, PageSort ps, String[] result,String productKey,CloudCallBack callBack)
    {
        // Unlike the other searches, this one sends the FuzzyQueryMenu method, so the server
        // receives a different method value for the same extra keys.
        Map<Object, Object> map = getMap(RequestMethod.FuzzyQueryMenu);
        map.put(RequestParam.isOfficial, true);
        map.put(RequestParam.deviceId, productKey);
        aboutMenu(map);
        map.put(RequestParam.fuzzyQueryKey, key);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook getByCategory(String category, PageSort ps, String[] result,String productKey,CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.isOfficial, true);
        map.put(RequestParam.deviceId, productKey);
        aboutMenu(map);
        // The category and getByKeyQuery's key both travel under the keywords key, so the two
        // methods build identical maps for the same string.
        map.put(RequestParam.keywords, category);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }
        return rCookBook;
    }

    @Override
    public ResponseCookBook getByKeyQuery(String key, PageSort ps,
                                          String[] result,String productKey,CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.isOfficial, true);
        map.put(RequestParam.deviceId, productKey);
        aboutMenu(map);
        map.put(RequestParam.keywords, key);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }
        return rCookBook;
    }

    @Override
    public ResponseCookBook CancelFavoriteMenu(Integer menuId, CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.CancelFavoriteMenu);
        // Favourite changes always use the userId given at construction, not the aboutMenu "temp"
        // rule.
        map.put(RequestParam.currentUserId, userId);
        map.put(RequestParam.menuId, menuId);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook AddFavoriteMenu(Integer menuId, CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.AddFavoriteMenu);
        map.put(RequestParam.currentUserId, userId);
        map.put(RequestParam.menuId, menuId);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook getSearchFavoriteMenu(PageSort ps, String[] result,String productKey,CloudCallBack callBack)
    {
        // Lists the constructor user's favourites for one product; no isOfficial flag is sent.
        Map<Object, Object> map = getMap(RequestMethod.SearchFavoriteMenu);
        map.put(RequestParam.currentUserId, userId);
        map.put(RequestParam.deviceId,productKey);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook getSearchCreateMenu(
            PageSort ps, String[] result,String productKey,CloudCallBack callBack)
    {
        // Lists dishes created by the constructor user; without isOfficial, and with currentUserId
        // always set here rather than only for "temp".
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.deviceId, productKey);
        map.put(RequestParam.currentUserId, userId);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            e.printStackTrace();
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook getSearchCreateMenu(
            PageSort ps, String[] result, String createUserId,String productKey,CloudCallBack callBack)
    {
        // This overload queries by an arbitrary createUserId and, unlike the overload above, also
        // sets isOfficial to true.
        Map<Object, Object> map = getMap(RequestMethod.LoadMenu);
        map.put(RequestParam.deviceId, productKey);
        map.put(RequestParam.isOfficial, true);
        map.put(RequestParam.currentUserId, createUserId);
        disposePageSort(ps, map);
        disposeResult(result, map);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            e.printStackTrace();
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook AddCreateMenu(CookbookVo menu, String[] deviceIds,CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.AddMenu);
        map.put(RequestParam.name, menu.getName());
        map.put(RequestParam.keywords, menu.getKeywords());
        map.put(RequestParam.content, menu.getContent());
        map.put(RequestParam.currentUserId, userId);
        // A dish language of -1 means "use the service language": with language 0 and
        // menu.getLanguage() == -1 the request sends 0, while a dish language of 3 is sent as 3.
        map.put(RequestParam.language, menu.getLanguage() == -1 ? language : menu.getLanguage());

        // Null or empty device lists add no deviceId key; otherwise the array is flattened to one
        // value by StringUtils.toS.
        if (deviceIds != null && deviceIds.length != 0)
        {
            map.put(RequestParam.deviceId, StringUtils.toS(deviceIds));
        }
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook UpdateCreateMenu(CookbookVo menu, String[] deviceIds,CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.ModifyMenu);
        // menuId is always sent; each of name, keywords and content is sent only when non-null, so
        // a partial CookbookVo changes only the fields it carries.
        map.put(RequestParam.menuId, menu.getMenuId());

        if (menu.getName() != null)
        {
            map.put(RequestParam.name, menu.getName());
        }
        if (menu.getKeywords() != null)
        {
            map.put(RequestParam.keywords, menu.getKeywords());
        }
        if (menu.getContent() != null)
        {
            map.put(RequestParam.content, menu.getContent());
        }
        if (deviceIds != null && deviceIds.length != 0)
        {
            map.put(RequestParam.deviceId, StringUtils.toS(deviceIds));
        }
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook DeleteCreateMenu(Integer menuId, CloudCallBack callBack)
    {
        // Deletion sends only the menu id plus the getMap seeds, with no user id.
        Map<Object, Object> map = getMap(RequestMethod.DeleteMenu);
        map.put(RequestParam.menuId, menuId);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook AddOne(Integer menuId, AddObject addObject, CloudCallBack callBack)
    {
        Map<Object, Object> map = getMap(RequestMethod.AddOne);
        // The AddObject constant is stored as the enum itself; turning it into a parameter value
        // is left to httpUtils.POST.
        map.put(RequestParam.addObject, addObject);
        map.put(RequestParam.menuId, menuId);
        ResponseCookBook rCookBook = null;

        try {
            rCookBook = disposeRequest(map);
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    @Override
    public ResponseCookBook getRecommends(String deviceId,CloudCallBack callBack)
    {
        // Built by hand rather than with getMap, so no method or language key is sent, only
        // projectId, deviceId and the optional phone.
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put(RequestParam.projectId, projectId);
        map.put(RequestParam.deviceId, deviceId);
        if (phone != null)
            map.put(RequestParam.phone, phone);
        ResponseCookBook rCookBook = null;

        try {
            // Posts to the recommend-list path under ConstantUtils.baseUrl instead of ServiceUrl.
            rCookBook=disposeRequest(map,ConstantUtils.baseUrl+"recipe/cookbook_getRecommendList");
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }
    @Override
    public ResponseCookBook getDish(PageSort ps,String deviceId,CloudCallBack callBack)
    {
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put(RequestParam.projectId, projectId);
        map.put(RequestParam.deviceId, deviceId);
        if(ps!=null) {
            // Here the page number goes under the plain string key "index", not RequestParam.page
            // as in disposePageSort; size, sort and sortObject use the usual enum keys.
            map.put("index", ps.getPage());
            map.put(RequestParam.size, ps.getSize());
            map.put(RequestParam.sort, ps.getSort());
            map.put(RequestParam.sortObject, ps.getSortObject());
        }
        if (phone != null)
            map.put(RequestParam.phone, phone);
        ResponseCookBook rCookBook = null;

        try {
            // Like getRecommends, this reaches a separate endpoint and relies on the caller for
            // deviceId.
            rCookBook=disposeRequest(map,ConstantUtils.baseUrl+"recipe/kitchener_findCookbook");
        } catch (Exception e) {
            if(e instanceof ConnectTimeoutException || e instanceof ConnectException)
                callBack.timeout();
        }

        return rCookBook;
    }

    /**
     * 将返回字段列表以逗号连接后放入参数
     *
     * @param result
     * @param map
     */
    private void disposeResult(String[] result, Map<Object, Object> map)
    {
        // 返回参数参数处理
        if (result != null && result.length != 0)
        {
            // A single field is put as is; longer arrays are joined.
            if (result.length != 1)
            {
                String r = "";

                for (String res : result)
                {
                    // Each field is followed by a comma, e.g. {"name","content"} builds
                    // "name,content," before trimming.
                    r += res + ",";
                }


                // Drops the trailing comma, turning "name,content," into "name,content". The
                // length is at least 2 here, since the array holds two or more entries.
                r = r.substring(0, r.length() - 1);
                // A null or empty array adds no result key, leaving the server's default field
                // set.
                map.put(RequestParam.result, r);
            } else
            {
                map.put(RequestParam.result, result[0]);
            }
        }
    }

    private ResponseCookBook disposeRequest(Map<Object,Object> map) throws Exception {
        // Every getMap-based method goes through this overload, so changing ServiceUrl redirects
        // all of them.
        return disposeRequest(map,ServiceUrl);
    }

    private ResponseCookBook disposeRequest(Map<Object,Object> map,String url) throws Exception {

        // Network and HTTP errors propagate from here to the public callers, which decide whether
        // to signal a timeout.
        String json = httpUtils.POST(url, map);
        // Prints each raw reply to standard output.
        System.out.println(json);
        Gson gson = new Gson();
        // An empty or null body yields null from Gson, so the getTotal call below throws and the
        // calling method ends up returning null.
        ResponseCookBook result = gson.fromJson(json, ResponseCookBook.class);
        if (result.getTotal() == 0)
        {

        }
        return result;
    }

    /**
     * 通过请求方法名初始化参数<MEthod,methodValue>
     *
     * @param method
     * @return
     */
    private Map<Object, Object> getMap(RequestMethod method)
    {
        // Each call returns a fresh map, so requests never share or leak parameters between calls.
        Map<Object, Object> map = new HashMap<Object, Object>();
        // The enum constant itself is the value; it and the other enum keys are converted to
        // request text inside httpUtils.POST.
        map.put(RequestParam.method, method);
        map.put(RequestParam.language, language);
        map.put(RequestParam.projectId, projectId);
        // Phone is included only when the four-argument constructor supplied one.
        if (phone != null)
            map.put(RequestParam.phone, phone);
        return map;
    }

    /**
     * 处理分页排序对象
     *
     * @param ps
     * @param map
     */
    private void disposePageSort(PageSort ps, Map<Object, Object> map)
    {
        if (ps != null)
        {
            // All four paging values are copied whenever ps is non-null, so any null getter is
            // still put under its key; a null ps adds no paging keys at all.
            map.put(RequestParam.page, ps.getPage());
            map.put(RequestParam.size, ps.getSize());
            map.put(RequestParam.sort, ps.getSort());
            map.put(RequestParam.sortObject, ps.getSortObject());
        }
    }

    /**
     * 处理关于菜肴信息的一些参数<br>
     * userId为"temp"时，将其作为当前用户ID传入
     *
     * @param map
     */
    private void aboutMenu(Map<Object, Object> map)
    {
        // Only a user id equal to "temp", in any letter case such as "TEMP", is sent as
        // currentUserId; other ids are left out of official-menu queries. userId must be non-null
        // here or the call throws, which callers turn into a null return.
        if (userId.equalsIgnoreCase("temp"))
        {
            map.put(RequestParam.currentUserId, userId);
        }
    }
}
