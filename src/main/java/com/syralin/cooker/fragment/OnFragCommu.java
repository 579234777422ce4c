/*
 * Host-activity callbacks; MyMenuFragment's title-bar icons call onMenuClick and OnHotClick.
 */
package com.syralin.cooker.fragment;

import android.os.Bundle;

/**
 * Fragment 与宿主 Activity 交流的接口
 */
public interface OnFragCommu {

    public void OnItemSelected(Bundle bundle);
    public void onMenuClick();
    public void OnHotClick();
}
