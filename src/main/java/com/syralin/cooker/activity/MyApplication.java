/*
 * Sets up process-wide services when the app starts: ACRA crash reporting, ButterKnife debug
 * logging and the Universal Image Loader singleton. It then reads the app id and product key from
 * the manifest meta-data into AppConfig before DeviceManager.loadSubClass runs.
 */
package com.syralin.cooker.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import butterknife.ButterKnife;

import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.litepal.LitePalApplication;

/**
 * SILENT mode sends crash reports without asking the user.
 */
@ReportsCrashes(formKey = "",
        mailTo = "crash-reports@mail.example", mode = ReportingInteractionMode.SILENT)
public class MyApplication extends LitePalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // ACRA is initialised right after super.onCreate so that crashes in the rest of this setup
        // are reported.
        ACRA.init(this);

        //初始化自动绑定控件框架
        ButterKnife.setDebug(true);

        //初始化图片加载工具框架
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).writeDebugLogs().build();
        // The image loader singleton is initialised here, once for the process, before any screen
        // asks it to load an image.
        ImageLoader.getInstance().init(configuration);

        initData();

        // 加载模板命名和标签名
        DeviceManager.loadSubClass();
    }


    public void initData() {
        // If the lookup throws, including when the manifest has no meta-data, the catch leaves
        // both values at their defaults and AppConfig still receives them.
        String currAppID = "";
        String currProductKey = "";
        // APP ID和product key保存在Androidmanifest里面的meta-data字段中

        try {
            // 读取Androidmanifest里面的信息
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);

            // 通过meta-data读取App Id的内容
            currAppID = appInfo.metaData.getString("APP_ID");

            // 通过meta-data读取product key的内容
            currProductKey = appInfo.metaData.getString("PRODUCT_KEY");
        } catch (Exception e) {
        }
        AppConfig.getInstance(this).setAppID(currAppID);
        AppConfig.getInstance(this).setProductKey(currProductKey);
    }

}
