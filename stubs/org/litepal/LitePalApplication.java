/*
 * Stand-in for LitePal's LitePalApplication (the library is not in a package registry): a small
 * replacement written from this app's calls. It only keeps the application as the context that
 * org.litepal.crud.DataSupport opens its database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context sContext;

	public LitePalApplication() {
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}
}
