/*
 * Recipe method record persisted through LitePal, holding images, texts, a video link and four
 * child collections. Each collection getter loads lazily: while its field is null it runs the
 * matching underscore query keyed on id and stores the result, and a setter replaces that cached
 * value. The underscore methods always query and never touch the cache, so id must be set before
 * any collection getter runs.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CookBookContent extends DataSupport implements Serializable {

	/**
	 * Used as the cookbookcontent_id value in every child query, passed as its decimal string, so
	 * an unset id of 0 looks up rows with cookbookcontent_id 0.
	 */
	private long id;//做法ID
	private String image; //大图
	private String tips; //烤箱烹饪火候指导
	private List<Ingredient> mainIngredients; //主料
	private List<Ingredient> minorIngredients; //辅料
	private String thumbnail; //图标
	private String description; //做法
	private String link; //视频地址
	private String recommend;//温馨提示
	private String author;//来源
	private List<MakeStep> makeSteps;
	private List<CookStep> cookSteps;

	/**
	 * Transient, so Java serialization skips it and a deserialized copy has it null.
	 */
	private transient CookBook cookbook;//被关联对象
	private boolean isDishes;//是否菜式做法
	
	private String deviceIds;

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}

	public CookBook getCookbook() {
		return cookbook;
	}

	public void setCookbook(CookBook cookbook) {
		this.cookbook = cookbook;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public List<Ingredient> getMainIngredients() {
		// Only a null field triggers the query; a list once loaded is returned on later calls, so
		// rows saved after that are not seen until the field is set to null again.
		if (mainIngredients == null) {
			mainIngredients = getMainIngredients_();
		}
		return mainIngredients;
	}
	public List<Ingredient> getMainIngredients_(){
		// Main and minor ingredients share one table and differ only by category: "0" here for
		// main, "1" in the minor query.
		return DataSupport.where("cookbookcontent_id=? and category=? ", String.valueOf(id),"0").find(Ingredient.class);
	}

	public void setMainIngredients(List<Ingredient> mainIngredients) {
		this.mainIngredients = mainIngredients;
	}

	public List<Ingredient> getMinorIngredients() {
		if (minorIngredients ==null) {
			minorIngredients = getMinorIngredients_();
		}
		return minorIngredients;
	}
	public List<Ingredient> getMinorIngredients_(){
		return DataSupport.where("cookbookcontent_id=? and category=? ", String.valueOf(id),"1").find(Ingredient.class);
	}

	public void setMinorIngredients(List<Ingredient> minorIngredients) {
		this.minorIngredients = minorIngredients;
	}

	public List<MakeStep> getMakeSteps() {
		if (makeSteps == null) {
			makeSteps = getMakeSteps_();
		}
		return makeSteps;
	}
	public List<MakeStep> getMakeSteps_(){
		// Make and cook steps are filtered by owner id only, with no category and no ordering
		// clause.
		return DataSupport.where("cookbookcontent_id=?", String.valueOf(id)).find(MakeStep.class);
	}

	public void setMakeSteps(List<MakeStep> makeSteps) {
		this.makeSteps = makeSteps;
	}
	public List<CookStep> getCookSteps_(){
		return DataSupport.where("cookbookcontent_id=?", String.valueOf(id)).find(CookStep.class);
	}

	public List<CookStep> getCookSteps() {
		if (cookSteps == null) {
			cookSteps = getCookSteps_();
		}
		return cookSteps;
	}

	public void setCookSteps(List<CookStep> cookSteps) {
		this.cookSteps = cookSteps;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through the getters, so printing never queries the
		// database and lists not yet loaded show as null.
		return "CookBookContent [id=" + id + ", image=" + image + ", tips="
				+ tips + ", thumbnail=" + thumbnail + ", description="
				+ description + ", link=" + link + ", mainIngredients="
				+ mainIngredients + ", minorIngredients=" + minorIngredients
				+ ", makeSteps=" + makeSteps + ", cookSteps=" + cookSteps + "]";
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public boolean isDishes() {
		return isDishes;
	}

	public void setDishes(boolean isDishes) {
		this.isDishes = isDishes;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

}
