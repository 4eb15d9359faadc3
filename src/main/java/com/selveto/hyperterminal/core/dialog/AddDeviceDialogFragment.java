/*
 * Offers two ways to pair a device from a small chooser dialog. Scanning asks for camera
 * permission if it is missing, runs the SDK scanner and hands the scanned text to
 * resolveDeviceBindingCode. That method binds every contact listed in the text behind a blocking
 * loading dialog, then toasts the overall result. Showing a code asks for LAN and Wi-Fi Direct
 * contact info in parallel and redraws a QR code each time one of them arrives. The Wi-Fi Direct
 * branch starts the peer discovery loop, and cancelling the code dialog stops it.
 */
package com.selveto.hyperterminal.core.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.core.contract.ContactInfo;
import com.selveto.hyperterminal.core.contract.ContractManager;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.QRCodeUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class AddDeviceDialogFragment extends DialogFragment {

	/**
	 * Built lazily by showLoading and set back to null by hideLoading, so each show after a hide
	 * builds a new dialog; it is only touched inside UI-thread tasks.
	 */
	private AlertDialog loadingDialog;
	/**
	 * Kept so a second request can close the earlier code dialog, and so the QR update and the
	 * empty-result handler reach the dialog that is on screen.
	 */
	private AlertDialog deviceCodeDialog;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = new Dialog(requireContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_add_device);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		LinearLayout btnScan = dialog.findViewById(R.id.btn_scan);
		LinearLayout btnDeviceCode = dialog.findViewById(R.id.btn_device_code);

		// The chooser is dismissed before the next step, so only the scanner or the code dialog is
		// left on screen.
		btnScan.setOnClickListener(v -> {
			dismiss();
			startScan();
		});

		btnDeviceCode.setOnClickListener(v -> {
			dismiss();
			showDeviceCodeDialog();
		});
		return dialog;
	}

	private void startScan() {
		if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
			// With the permission already held, scanning starts at once and the scanned text goes
			// straight to resolveDeviceBindingCode.
			NSDKDeviceSDK.getInstance().startScan(this::resolveDeviceBindingCode);
		} else {
			PermissionUtils.permission(Manifest.permission.CAMERA)
				.callback(new PermissionUtils.SimpleCallback() {
					@Override
					public void onGranted() {
						NSDKDeviceSDK.getInstance().startScan(result -> {
							resolveDeviceBindingCode(result);
						});
					}

					@Override
					public void onDenied() {
						// On denial nothing is scanned; the user only sees the toast.
						ToastUtils.showShort(R.string.permission_camera_denied);
					}
				})
				.request();
		}
	}

	private void showDeviceCodeDialog() {
		// 检查并关闭已有Dialog
		if (deviceCodeDialog != null) {
			// Replacing the field without this would leave the earlier dialog showing with no
			// reference left to close it.
			deviceCodeDialog.dismiss();
		}
		View inflate = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_device_code, null);
		Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.alibaba_medium);
		TextView desc = inflate.findViewById(R.id.tv_desc);
		desc.setTypeface(typeface);

		deviceCodeDialog = new AlertDialog.Builder(requireContext()).setView(inflate).create();
		ImageView ivDeviceCode = inflate.findViewById(R.id.iv_device_code);
		LottieAnimationView progressBar = inflate.findViewById(R.id.progress_loading);
		progressBar.setAnimation("loading.json");
		progressBar.playAnimation();

		// 设置无边框背景
		if (deviceCodeDialog.getWindow() != null) {
			deviceCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Starts with the animation in place of the QR image; updateDeviceBindingCode swaps them
		// once the first contact info arrives.
		ivDeviceCode.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		deviceCodeDialog.show();
		// Discovery is started only by the Wi-Fi Direct branch below, and this is where it is
		// stopped when the user cancels the dialog.
		deviceCodeDialog.setOnCancelListener(dialog -> WiFiDirectManager.getInstance().stopDiscoverPeersLoop());
		// Collects each contact info that arrives; every arrival re-encodes the whole list, so a
		// second arrival yields one QR code holding both entries.
		List<ContactInfo> contactInfoList = new ArrayList<>();
		CompletableFuture<ContactInfo> wifiLanContactInfo = ContractManager.getWifiLanContactInfo()
			.whenComplete((contactInfo, throwable) -> {
				// A lookup that fails completes with a null value, so it adds nothing and does not
				// redraw.
				if(contactInfo != null){
					contactInfoList.add(contactInfo);
					updateDeviceBindingCode(progressBar, ivDeviceCode, contactInfoList);
				}
			});
		CompletableFuture<ContactInfo> wifiP2pContactInfo = ContractManager.getWifiP2pContactInfo()
			.whenComplete((contactInfo, throwable) -> {
				if(contactInfo != null){
					contactInfoList.add(contactInfo);
					updateDeviceBindingCode(progressBar, ivDeviceCode, contactInfoList);
					WiFiDirectManager.getInstance().startDiscoverPeersLoop();
				}
			});
		// Runs after both lookups finish, failed or not; only when neither produced contact info
		// does it toast and close the dialog, otherwise the QR code stays up.
		CompletableFuture.allOf(wifiLanContactInfo, wifiP2pContactInfo)
			.whenComplete((unused, throwable) -> {
				if(contactInfoList.isEmpty()){
					ToastUtils.showShort(R.string.create_device_code_failed_toast);
					if (deviceCodeDialog != null) {
						deviceCodeDialog.dismiss();
					}
				}
			});
	}

	/**
	 * Encodes the given list into binding data and then into a QR bitmap sized from the screen
	 * width on the calling thread, then posts the view swap to the UI thread. An encoding failure
	 * is logged and toasted, and the views keep their current state.
	 */
	private void updateDeviceBindingCode(ImageView progressBar, ImageView ivDeviceCode, List<ContactInfo> contactInfoList){
		try{
			String deviceBindingData = ContractManager.getDeviceBindingData(contactInfoList);
			Bitmap bitmap = QRCodeUtils.create2dCode(deviceBindingData, ScreenUtils.getScreenWidth());
			// 更新UI
			ThreadManager.executeOnUI(() -> {
				ivDeviceCode.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				ivDeviceCode.setImageBitmap(bitmap);
				// Shows the dialog again if it is hidden, so a late arrival reopens it.
				if(!deviceCodeDialog.isShowing()){
					deviceCodeDialog.show();
				}
			});
		} catch (Exception e){
			Timber.e("create device qrcode failed: %s", e.getMessage());
			ToastUtils.showShort(R.string.create_device_code_failed_toast);
		}
	}

	/**
	 * A null scan result returns before the loading dialog appears, so nothing is shown.
	 */
	private void resolveDeviceBindingCode(String result) {
		if (Objects.isNull(result)) return;
		try{
			// Reads the "contacts" entry of the scanned JSON as a list of ContactInfo; a parse
			// failure lands in the catch and counts as a failed add.
			showLoading();
			// contacts
			List<ContactInfo> contactInfoList = GsonReifiedUtils.arrayFromObject(GsonReifiedUtils.fromJson(result, new Map[0])
				.get("contacts"), new TypeToken<ArrayList<ContactInfo>>(){});
			// Starts one binding per contact, all at once, and each outcome is recorded in results
			// as it completes.
			List<CompletableFuture<Boolean>> contactInfoFutures = new ArrayList<>();
			List<Boolean> results = new ArrayList<>();
			for(ContactInfo contactInfo : contactInfoList){
				CompletableFuture<Boolean> contactInfoFuture = ContractManager.bindingContactInfo(contactInfo)
					.whenComplete((aBoolean, throwable) -> {
						results.add(aBoolean);
					});
				contactInfoFutures.add(contactInfoFuture);
			}
			// Blocks until every binding has finished; if any one failed, join throws and the
			// catch shows the failure toast. With an empty contacts list this returns at once,
			// results stays empty, anyMatch is false and the failure toast is shown.
			CompletableFuture.allOf(contactInfoFutures.toArray(new CompletableFuture[0])).join();
			// One successful binding is enough to report success, e.g. results [false, true] gives
			// the success toast.
			boolean anyMatch = results.stream().anyMatch(b -> b);
			if(anyMatch){
				ToastUtils.showShort(R.string.device_code_add_success);
			} else {
				ToastUtils.showShort(R.string.device_code_add_failed);
			}

		}catch (Exception e){
			Timber.e("resolveDeviceBindingCode failed: %s", e.getMessage());
			ToastUtils.showShort(R.string.device_code_add_failed);
		} finally {
			// Runs on every path after showLoading, the exception path included, so the loading
			// dialog comes down whether binding succeeded, failed or threw.
			hideLoading();
		}
	}


	public void showLoading() {
		ThreadManager.executeOnUI(() -> {
			// While the field is set the same dialog is reused, so a second showLoading before
			// hideLoading just shows it again.
			if (loadingDialog == null) {
				@SuppressLint("InflateParams") View inflate = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_loading, null);
				Activity topActivity = ActivityUtils.getTopActivity();
				// Built on the top activity rather than this fragment, which the scan button has
				// already dismissed.
				loadingDialog = new AlertDialog.Builder(topActivity).setView(inflate).create();
				// Not cancelable, so the user cannot close it while bindings are still running.
				loadingDialog.setCancelable(false);
				if (loadingDialog.getWindow() != null) {
					loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
				TextView content = inflate.findViewById(R.id.tv_content);
				content.setText("Waiting for device binding ...");
			}
			loadingDialog.show();
		});
	}

	public void hideLoading() {
		ThreadManager.executeOnUI(() -> {
			if (loadingDialog == null) {
				return;
			}
			Activity ownerActivity = loadingDialog.getOwnerActivity();
			// Without an owner activity this counts as not finishing, so the dialog is still
			// dismissed.
			boolean finishing = ownerActivity != null ? ownerActivity.isFinishing() : false;
			if (loadingDialog.isShowing() && !finishing) {
				loadingDialog.dismiss();
			}
			// Cleared even when the dialog was not dismissed, so the next showLoading builds a new
			// one.
			loadingDialog = null;
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (getDialog() != null && getDialog().getWindow() != null) {
			// 横屏时宽度设为屏幕一半
			int orientation = getResources().getConfiguration().orientation;
			// Landscape uses half the screen width, e.g. 2400 px gives 1200 px; portrait uses 90
			// %, e.g. 1080 px gives 972 px. Height follows the content in both.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				int screenWidth = getResources().getDisplayMetrics().widthPixels;
				int dialogWidth = screenWidth / 2;
				getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				// 竖屏时保持适配（例如宽度为屏幕 90%）
				if (dialog != null && dialog.getWindow() != null) {
					int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
					dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
				}
			}
		}
	}
}
