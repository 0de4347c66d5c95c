/*
 * Shows the app's package name, display name, version name and the ad error text kept by
 * ErrorUtils in one text view; the first three parts end with ";\n", so each part sits on its own
 * line.
 */
package com.game.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.game.activity.databinding.ActivityAppinfoBinding;
import com.game.utils.ErrorUtils;

public class AppInfo extends AppCompatActivity {
	private ActivityAppinfoBinding binding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityAppinfoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		String packageName=AppUtils.getAppPackageName();
		String data=packageName+";\nname: "+AppUtils.getAppName()+";\nversion: "+AppUtils.getAppVersionName()+";\n"+ErrorUtils.INSTANCE.getAdError();
		binding.appTvInfo.setText(data);
	}
}
