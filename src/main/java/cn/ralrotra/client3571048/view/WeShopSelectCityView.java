/*
 * Shows one level of the city picker: this level's cities through CityListAdapter. The level
 * number and the cities chosen before it are kept for the adapter and the result listener, which
 * reach them through static accessors. The constructor replaces the activity's result listener
 * with one bound to this view.
 */
package cn.ralrotra.client3571048.view;

import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.LoadingDialog;
import unnamed.SelectCityActivityResultListener;

/**
 * One level of the city picker (200005): the cities chosen at earlier levels first, then this
 * level's cities. The rows and the loaders reach the fields through the static accessors.
 */
public class WeShopSelectCityView extends ListView {
	private BaseActivity activity;
	private int level;
	private ArrayList preCities;
	private LoadingDialog progressDialog;

	public WeShopSelectCityView(BaseActivity activity, CityListResult cityList, int level, ArrayList preCities) {
		super(activity);
		this.activity = activity;
		this.level = level;
		// A null chain becomes an empty list, so the first level never hands out null to its
		// readers.
		this.preCities = preCities == null ? new ArrayList() : preCities;
		this.progressDialog = LoadingDialog.create(activity);
		setAdapter(new CityListAdapter(this, activity, cityList.cities));
		activity.resultListener = new SelectCityActivityResultListener(this);
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static LoadingDialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}
