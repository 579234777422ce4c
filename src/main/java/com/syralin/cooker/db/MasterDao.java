/*
 * Saves, deletes and reads Master records in the local LitePal database, each scoped to the
 * signed-in user id. The id is fetched from AppConfig on every call, so the singleton follows
 * account changes without being reset.
 */
package com.syralin.cooker.db;

import android.content.Context;

import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.Master;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MasterDao {
	private static MasterDao mMasterDao;
	private Context mContext;
	
	private MasterDao(Context context){
		mContext = context;
		
	}
	
	public static MasterDao getInstance(Context context){
		if(mMasterDao == null){
			mMasterDao = new MasterDao(context);
		}
		return mMasterDao;
	}
	
	public void saveMasters(List<Master> masters) {
		// Each record is stamped with the current user id before it is saved, replacing any id it
		// already carried.
		for (Master master: masters) {
			master.setUserId(AppConfig.getInstance(mContext).getUserID());
			master.save();
		}
	}

	public void deleteMasters() {
		DataSupport.deleteAll(Master.class, "userId=?",AppConfig.getInstance(mContext).getUserID());
	}
	
	public List<Master> getMasters() {
		return DataSupport.where("userId=?", AppConfig.getInstance(mContext).getUserID()).find(Master.class);
	}


}
