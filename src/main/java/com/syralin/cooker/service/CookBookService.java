/*
 * Runs recipe-cloud SDK calls and a few plain HTTP GETs off the calling thread, each inside a
 * SimpleAsyncTask that reports to an AbsRequestCallback. One lazily created instance holds a Gson
 * and a CookbookCloudService built from the AppConfig user ID; setNull drops it so the next
 * getIntance builds a fresh one. Most methods copy the SDK's ResponseCookBook into the app's
 * ResponseParam by a JSON round-trip, forward SDK timeouts to callback.onTimeOut, and return null
 * when the call fails. createMenu first uploads image files in parallel, then swaps the returned
 * keys in for local image paths before adding or updating the menu.
 */
package com.syralin.cooker.service;

import android.content.Context;
import android.text.TextUtils;

import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.Advert;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.MakeStep;
import com.syralin.cooker.commonlib.bean.Master;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.commonlib.bean.Unit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrotro.cloud.sdk.cookbook.enums.AddObject;
import com.velrotro.cloud.sdk.cookbook.service.CookbookCloudService;
import com.velrotro.cloud.sdk.cookbook.vo.CookbookVo;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;
import com.velrotro.cloud.sdk.cookbook.vo.ResponseCookBook;
import com.velrotro.cloud.sdk.file.service.FileCloudService;
import com.velrotro.cloud.sdk.utils.CloudCallBack;

import java.io.File;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CookBookService {
	/**
	 * Shared converter used for the JSON round-trips between SDK and app types.
	 */
	private Gson mGson;
	/**
	 * SDK client built once in the constructor with the user ID read from AppConfig at that
	 * moment; a later user change only takes effect after setNull and a new getIntance.
	 */
	private CookbookCloudService mService;
	/**
	 * Context from the first getIntance call; contexts passed to later calls are ignored.
	 */
	private Context mContext;
	private static CookBookService mCookBookService;

	private CookBookService(Context context) {
		this.mContext = context;
		mGson = new Gson();
		
		mService = new CookbookCloudService("5", AppConfig.getInstance(context).getUserID(), 0,
				AppConfig.getInstance(context).getUserID());
	}

	/**
	 * Creates the instance on first use only, so the context and user ID of that first call stay
	 * in force until setNull.
	 */
	public static CookBookService getIntance(Context context) {
		if (mCookBookService == null) {
			mCookBookService = new CookBookService(context);
		}
		return mCookBookService;
	}

	/**
	 * get all the local menus 
	 * @param callback
	 * @param sortCondition paging and sort condition
	 * @param productKey
	 */
	public void getAllLocalMenu(AbsRequestCallback<ResponseParam> callback, final PageSort sortCondition, final String productKey){
		// The background step returns null when the SDK returns null or throws; the exception is
		// only printed.
		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... strs) {
				ResponseParam responseParam = null;
				try {
					// The literal {"All"} array is passed as the SDK's filter argument here and in
					// the category and fuzzy queries.
					ResponseCookBook responseBook = mService.getAllMenu(sortCondition, new String[]{"All"}, productKey, new CloudCallBack(){
						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					if (responseBook != null) {
						// Serialising the SDK object and parsing it as ResponseParam copies the
						// fields whose JSON names match; fields with no counterpart are dropped.
						responseParam = mGson.fromJson(mGson.toJson(responseBook),ResponseParam.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return responseParam;
			}

		}.execute();
	}

	
	/**
	 * get SudokuMenu books by categories
	 * @param categoryKey
	 * @param sortCondition paging and sort condition
	 * @param productKey
	 * @param callback
	 */
	public void getCookBookByCagetory(final String categoryKey, final PageSort sortCondition, final String productKey,AbsRequestCallback<ResponseParam> callback){
		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... arg0) {
				ResponseParam responseParam = null;
				try {
					// Same pattern as getAllLocalMenu, with the category key added as the first
					// argument.
					ResponseCookBook responseBook = mService.getByCategory(categoryKey, sortCondition,
							new String[]{"All"}, productKey, new CloudCallBack(){
						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					if (responseBook != null) {
						responseParam = mGson.fromJson(mGson.toJson(responseBook),ResponseParam.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return responseParam;
			}
		}.execute();
	}
	
	
	/**
	 * fuzzily get SudokuMenu books
	 * @param keywords
	 * @param sortCondition
	 * @param productKey
	 * @param callback
	 */
	public void getCookBookByFuzzy(final String keywords, final PageSort sortCondition, final String productKey,AbsRequestCallback<ResponseParam> callback){
		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... arg0) {
				ResponseParam responseParam = null;
				try {
					// Same pattern again, with the free-text keywords as the search argument.
					ResponseCookBook responseBook = mService.getFuzzyQueryMenu(keywords, sortCondition,
							new String[]{"All"}, productKey, new CloudCallBack(){

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					if (responseBook != null) {
						responseParam = mGson.fromJson(mGson.toJson(responseBook),ResponseParam.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return responseParam;
			}
		}.execute();
	}

	/**
	 * 
	 * @param menuId : the SudokuMenu object's menuId  
	 * @param addObject : which counter of the menu to increase
	 */
	public void addOne(final Integer menuId, final AddObject addObject, AbsRequestCallback<ResponseParam> callback){

		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... strs) {
				ResponseParam responseParam = null;
				try {

					// Sends the menu ID and the AddObject value to the SDK, which picks the
					// counter; the reply is converted like the queries above.
					ResponseCookBook responseBook = mService.AddOne(menuId, addObject, new CloudCallBack() {

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					if (responseBook != null) {
						responseParam = mGson.fromJson(mGson.toJson(responseBook),ResponseParam.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return responseParam;
			}
		}.execute();
	}
	
	/**
	 * uploads the images, then creates or updates the menu
	 * @param callback
	 */
	public void createMenu(final String userId , final boolean isUpdate, 
			final AbsRequestCallback<ResponseParam> callback ,	final CookBook menu, final  String[] prourcts,
			final File... img) {
		// Joins product keys with a comma after each one, e.g. {"a","b"} gives "a,b,"; an empty
		// array gives "".
		StringBuffer buffer = new StringBuffer();
		for(String str : prourcts){
			buffer.append(str+",");
		}
		final String products = buffer.toString();

		// The joined string goes on the menu content before any upload, so it is part of the JSON
		// sent later.
		menu.getContent().setDeviceIds(products);

		final List<Future<String>> futures = new ArrayList<Future<String>>();
		final FileCloudService fileService = new FileCloudService("5"); 
		// Pre-filled with one null per file; a null at a future's index is read as "result not
		// collected yet" by the polling loop below.
		final List<String> pictures = new ArrayList<String>(img.length);
		for(int i = 0 ; i < img.length ; i++){
			pictures.add(null);
		}
		// A cached pool starts a thread for each submitted upload, so all files upload at once.
		final ExecutorService executor = Executors.newCachedThreadPool(); //返回处理线程的线程池  
		for (int i = 0; i < img.length; i++) {
			final File file = img[i];
			// Each task uploads one file and returns the SDK's raw reply string, which is parsed
			// as JSON later.
			Future<String> future = executor.submit(new Callable<String>() { //添加任务 返回有返回值的任务...  
				public String call() throws Exception {  
					//执行任务...  
					String result = fileService.upload(file,new CloudCallBack() {

						// An upload timeout is reported to the same callback as the menu request
						// itself.
						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});
					return result;  
				}  
			});
			futures.add(future);
		}
		executor.shutdown(); // the submitted uploads still run; the pool's threads end with them

		new SimpleAsyncTask<ResponseParam>(callback, mContext) {


			@Override
			protected ResponseParam doInBackground(String... arg0) {

				// With no image files there is nothing to wait for and the menu is sent straight
				// away.
				if(futures.size() != 0){
					boolean flag = true;
					// Polls every future each pass; upload counts the futures found done in the
					// current pass, and the loop ends once that count equals img.length, e.g. 3
					// files end on the first pass where all 3 report done.
					while(flag){
						int index = 0 ;int upload = 0;
						for (Future<String> future : futures) {  
							if(future.isDone()){
									if(pictures.get(index) == null){
										try {
											String resultKey = future.get();
											// A null reply or any parse error aborts: shutdownNow
											// interrupts the remaining uploads and the task
											// returns null without sending the menu.
											if(resultKey == null){
												executor.shutdownNow();
												return null;  //上传失败
											}
											JSONObject obj = new JSONObject(resultKey);
											// Only the "urlKey" member of the upload reply is
											// kept; a reply without it throws and takes the abort
											// path.
											String keys = obj.getString("urlKey");
											pictures.add(index, keys); //保存上传图片的key
										} catch (Exception e) {
											e.printStackTrace();
											executor.shutdownNow();
											return null;
										}
								}
								upload++;
								if(upload == img.length){
									System.out.println("图片已经全部上传");
									flag = false;
								}
							}
							index++; 
						}
						try {
							Thread.sleep(100); // 避免一直占用线程资源，先休眠
						} catch (InterruptedException e) {	e.printStackTrace();}

					}
				}

				// Keys are taken from the front of pictures, first for the cover image and then
				// for each step in order, and only where the path names an existing local file;
				// img must therefore list exactly those files in that same order.
				String urlKay = null;
				//reply the key to sudokuMenu instance 
				if(menu.getContent().getImage() != null){
					String img = menu.getContent().getImage();
					if(!TextUtils.isEmpty(img)){
						File file = new File(img);
						// A path that is not an existing file, such as a key from an earlier
						// upload, is left unchanged and consumes no key.
						if(file.exists()){
							urlKay = pictures.remove(0);
							menu.getContent().setImage(urlKay);
						}
					}
				}
				List<MakeStep> steps = menu.getContent().getMakeSteps();
				if(steps != null && steps.size() > 0){
					for(MakeStep step : steps){
						if(!TextUtils.isEmpty(step.getImage())){
							File file = new File(step.getImage());
							// Same rule as the cover image, applied step by step in list order.
							if(file.exists()){
								urlKay = pictures.remove(0);
								step.setImage(urlKay);
							}
						}
					}
				}

				// Converts the app's CookBook to the SDK's CookbookVo by a JSON round-trip, so
				// only same-named fields carry over.
				String menuJson = mGson.toJson(menu);
				System.out.println(menuJson);
				CookbookVo createCook = mGson.fromJson(menuJson,
						CookbookVo.class);//menu 转换 createCook

				ResponseCookBook responseBook = null;
				ResponseParam responseParam = null;
				try {
					
					// A separate SDK client built for the given userId with three constructor
					// arguments, rather than the shared mService.
					CookbookCloudService service = new CookbookCloudService("5", userId, 0);
				
					// isUpdate picks between the SDK's update and add calls; both receive the
					// original products array, not the joined string.
					if(isUpdate){
						responseBook = service.UpdateCreateMenu(createCook , prourcts,new CloudCallBack() {

									@Override
									public void timeout() {

										if (callback != null) {
											callback.onTimeOut();
										}
									}
								});
					}else{
						responseBook = service.AddCreateMenu(createCook, prourcts,new CloudCallBack() {

									@Override
									public void timeout() {
										if (callback != null) {
											callback.onTimeOut();
										}
									}
								});
					}
					
					Gson gson = new Gson();
					if (responseBook != null) {
						responseParam = gson.fromJson(gson.toJson(responseBook),
								ResponseParam.class);
						//返回menuId 
						List<CookBook> result = new ArrayList<CookBook>();
						// When the reply has a menu ID it is parsed as an int and written back
						// with a local creation time in yyyy-MM-dd HH:mm:ss; text that is not a
						// number throws, and the catch below then returns responseParam without a
						// result list.
						if(!TextUtils.isEmpty(responseParam.getMenuId())){
							menu.setMenuId(Integer.parseInt(responseParam.getMenuId()));
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							menu.setCreateDate(format.format(new Date()));
							
						}
						// The result list always holds the one menu, now carrying its uploaded
						// image keys, so the caller gets back what was saved.
						result.add(menu);
						responseParam.setResult(result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return responseParam;
			}
		}.execute();

	}

	public void getIndexAdvertInfo(AbsRequestCallback<List<Advert>> callback){
		new SimpleAsyncTask<List<Advert>>(callback, mContext) {

			@Override
			protected List<Advert> doInBackground(String... arg0) {
				// The property=2 query parameter is the only difference from getAdvertListInfo's
				// request.
				String url =  "http://cookbook.example/recipe/advert?projectId=5&property=2";
				List<Advert> result = null;
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(url);
					// Sets the connection timeout to 30000 ms, i.e. 30 s to establish the
					// connection.
					client.getParams().setParameter("http.connection.timeout", 30000);
					HttpResponse response = client.execute(httpget);
					String jsonStr = EntityUtils.toString(response.getEntity());
					System.out.println(jsonStr);
					Gson gson = new Gson();
					// Expects the body to be a top-level JSON array of Advert objects.
					result = gson.fromJson(jsonStr, new TypeToken<List<Advert>>(){}.getType());
				} catch (Exception e) {
					
					// Only connection failures are reported as timeouts; other errors, such as a
					// body that is not a JSON array, just yield null.
					if(e instanceof ConnectTimeoutException || e instanceof ConnectException){
						if(callback != null){
							callback.onTimeOut();
						}
					}
					e.printStackTrace();
				} 
				return result;
			};

		}.execute();
	}

	public void getAdvertListInfo(AbsRequestCallback<List<Advert>> callback){

		new SimpleAsyncTask<List<Advert>>(callback, mContext) {

			@Override
			protected List<Advert> doInBackground(String... arg0) {
				// Same request and parsing as getIndexAdvertInfo, without the property parameter.
				String url =  "http://cookbook.example/recipe/advert?projectId=5";
				List<Advert> result = null;
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(url);
					client.getParams().setParameter("http.connection.timeout", 30000);
					HttpResponse response = client.execute(httpget);
					String jsonStr = EntityUtils.toString(response.getEntity());
					System.out.println(jsonStr);
					Gson gson = new Gson();
					result = gson.fromJson(jsonStr, new TypeToken<List<Advert>>(){}.getType());
				} catch (Exception e) {
					
					if(e instanceof ConnectTimeoutException || e instanceof ConnectException){
						if(callback != null){
							callback.onTimeOut();
						}
					}
					e.printStackTrace();
				} 
				return result;
			};
		}.execute();
	}

	/**
	 * get SudokuMenus Created by a master
	 */
	public void getMasterMenuById(AbsRequestCallback<ResponseParam> callback,final String userId , final PageSort sortCondition ,final String productKey){

		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... strs) {

				// This call has no try/catch, so an exception from the SDK leaves doInBackground
				// instead of yielding null; a null reply still yields null.
				ResponseCookBook responseBook = mService.getSearchCreateMenu(sortCondition, new String[]{"all"}, userId, productKey, new CloudCallBack() {

					@Override
					public void timeout() {

						if (callback != null) {
							callback.onTimeOut();
						}
					}
				});

				ResponseParam responseParam = null;
				Gson gson = new Gson();
				if (responseBook != null) {
					responseParam = gson.fromJson(gson.toJson(responseBook),
							ResponseParam.class);
				}
				return responseParam;
			}
		}.execute();
	}
	/**
	 *
	 * 获得当前用户的创建菜谱
	 * @param productKey
	 */
	public void getMineCreateBook(AbsRequestCallback<ResponseParam> callback,final String userId ,final String productKey){

		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... strs) {
				ResponseParam responseParam = null;
				try {
					// Passes null for the sort condition and uses the SDK overload that takes no
					// user argument.
					ResponseCookBook responseBook = mService.getSearchCreateMenu(null, new String[]{"all"}, productKey, new CloudCallBack() {

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					Gson gson = new Gson();
					if (responseBook != null) {
						responseParam = gson.fromJson(gson.toJson(responseBook),
								ResponseParam.class);
					}
				} catch (Exception e) {e.printStackTrace();}
				return responseParam;
			}
		}.execute();
	}

	public void deleteCreateCook(final String userId , final Integer menuId ,AbsRequestCallback<ResponseParam> callback){

		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... strs) {
				ResponseParam responseParam = null;
				try {
					// Deletes by menu ID through the shared mService and returns the converted
					// reply.
					ResponseCookBook responseBook = mService.DeleteCreateMenu(menuId, new CloudCallBack() {

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					Gson gson = new Gson();
					if (responseBook != null) {
						responseParam = gson.fromJson(gson.toJson(responseBook),ResponseParam.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return responseParam;
			}
		}.execute();
	}

	public void getUnit(AbsRequestCallback<List<Unit>> callback){

		new SimpleAsyncTask<List<Unit>>(callback, mContext) {

			@Override
			protected List<Unit> doInBackground(String... arg0) {
				// Fixed endpoint; the reply's "result" member is the unit list.
				String url = "http://cookbook.example/recipe/cookbook_foodUnit"; //ask for units
			
				List<Unit> list = null;
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(url);
					client.getParams().setParameter("http.connection.timeout", 30000);
					HttpResponse response = client.execute(httpget);
					String jsonStr = EntityUtils.toString(response.getEntity());
					// The body must be a JSON object whose "result" member is re-serialised and
					// parsed as a list of Unit; a missing member throws and yields null.
					JSONObject obj = new JSONObject(jsonStr);
					list = mGson.fromJson(obj.get("result").toString(), new TypeToken<List<Unit>>(){}.getType());
				} catch (Exception e) {
					
					if(e instanceof ConnectTimeoutException || e instanceof ConnectException){
						if(callback != null){
							callback.onTimeOut();
						}
					}
					
					e.printStackTrace();
				}

				return list;
			}
		}.execute();
	}

	public void getAllMaster(AbsRequestCallback<List<Master>> callback){
		new SimpleAsyncTask<List<Master>>(callback, mContext) {

			@Override
			protected List<Master> doInBackground(String... arg0) {
				// The query string asks for results sorted in descending order of downloadNumber.
				String url = "http://cookbook.example/recipe/kitchener_findAllKitchener?projectId=5&sort=desc&sortObject=downloadNumber";
				List<Master> result = null;
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(url);
					client.getParams().setParameter("http.connection.timeout", 30000);
					HttpResponse response = client.execute(httpget);
					String jsonStr = EntityUtils.toString(response.getEntity());
					System.out.println(jsonStr);
					JSONObject obj = new JSONObject(jsonStr);
					// A responseCode of 400 returns null without calling onTimeOut; any other code
					// goes on to parse the "result" member.
					if(obj.getInt("responseCode") == 400){
						return null;
					}
					Gson gson = new Gson();
					result = gson.fromJson(obj.get("result").toString(),new TypeToken<List<Master>>(){}.getType());
				} catch (Exception e) {
						if(e instanceof ConnectTimeoutException || e instanceof ConnectException){
							if(callback != null){
								callback.onTimeOut();
							}
						}
					e.printStackTrace();
				} 
				return result;
			}

		}.execute();
	}

	public void getRecommend(final String productKey ,AbsRequestCallback<ResponseParam> callback){
		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... arg0) {
				ResponseParam responseParam = null;
				try {
					// Fetches recommendations for the product key through the shared mService.
					ResponseCookBook responseBook = mService.getRecommends(productKey, new CloudCallBack() {

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					Gson gson = new Gson();
					if (responseBook != null) {
						responseParam = gson.fromJson(gson.toJson(responseBook),
								ResponseParam.class);
					}
				} catch (Exception e) {
						// Besides the SDK's own timeout callback, connection failures thrown by
						// the SDK are also reported through onTimeOut.
						if(e instanceof ConnectTimeoutException || e instanceof ConnectException){
						if(callback != null){
							callback.onTimeOut();
						}
					}
					e.printStackTrace();
				}
				return responseParam;
			}
		}.execute();
	}

	public void getAllMasterCookbook(final PageSort sortCondition ,final String masterId,  AbsRequestCallback<ResponseParam> callback){
		new SimpleAsyncTask<ResponseParam>(callback, mContext) {

			@Override
			protected ResponseParam doInBackground(String... arg0) {
				ResponseParam responseParam = null;
				try {
					// Fetches the master's cookbooks by masterId with the given paging and sort
					// condition.
					ResponseCookBook responseBook = mService.getDish(sortCondition ,masterId , new CloudCallBack() {

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});

					Gson gson = new Gson();
					if (responseBook != null) {
						responseParam = gson.fromJson(gson.toJson(responseBook),
								ResponseParam.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return responseParam;
			}}.execute();
	}

	/**
	 * Clears the singleton so the next getIntance builds a new instance with a fresh context and
	 * AppConfig user ID.
	 */
	public static void setNull(){
		mCookBookService = null;
	}
}
