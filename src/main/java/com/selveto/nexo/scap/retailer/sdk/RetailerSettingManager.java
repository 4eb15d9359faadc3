/*
 * Static facade that forwards retailer settings to one RetailerSettingsHandler. The handler is
 * picked at class load as the first one ServiceUtils finds for that type, or a plain
 * RetailerSettingsHandler if none is found. Most setters go through updateSetting, which builds a
 * SettingRequest whose command and value key are the same string and which accepts only String,
 * Integer or Boolean values. destination applies a Destination to a blank payload, then maps its
 * concrete type to one remember command. All members are static; the singleton holds no state.
 */
package com.selveto.nexo.scap.retailer.sdk;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.aidl.SettingRequest;
import com.selveto.nexo.base.utils.ServiceUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.retailer.sdk.framework.Destination;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.BluetoothDestination;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.CurrentTerminal;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.ScopedTypeOnDestination;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.ServiceDestination;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.SpecificTerminal;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.TcpDestination;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.UserChoose;
import com.selveto.nexo.scap.retailer.sdk.settings.DiscoveredTerminalInfo;
import com.selveto.nexo.scap.retailer.sdk.settings.RetailerSettingsHandler;
import com.selveto.nexo.scap.retailer.sdk.settings.TerminalServiceInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RetailerSettingManager {

	private RetailerSettingManager()
	{}


	private static final RetailerSettingManager instance = new RetailerSettingManager();
	public static RetailerSettingManager getInstance()
	{
		return instance;
	}

	/**
	 * Static initializers run in textual order, so this default is assigned before the block below
	 * may replace it.
	 */
	private static RetailerSettingsHandler handler = new RetailerSettingsHandler();
	static {
		List<RetailerSettingsHandler> settingsHandlers = ServiceUtils.loadServiceToList(RetailerSettingsHandler.class);
		if(!settingsHandlers.isEmpty()){
			handler = settingsHandlers.get(0);
		}
	}

	/**
	 * Null or empty input sends nothing. Names are de-duplicated, so enableConnectMethod(A, A)
	 * sends the JSON array ["A"], and the element order follows the HashSet.
	 */
	public static void enableConnectMethod(ConnectionMethod... connectionMethod){

		if(connectionMethod == null || connectionMethod.length == 0){
			return;
		}

		Set<String> methodList = new HashSet<>(connectionMethod.length);
		for (ConnectionMethod method : connectionMethod) {
			methodList.add(method.name());
		}
		updateSetting("CONNECT_METHOD", GsonUtils.toJson(methodList));
	}

	/**
	 * @deprecated for clearRememberOptions("*");
	 * */
	@Deprecated
	public static void clearRememberOptions(String ability, FunctionVoid1<Boolean> success){
		// Goes through setParameter with "*" as the name and ability as the value, while the other
		// overload sends a CLEAR_REMEMBER setting.
		setParameter("*", ability, success);
	}

	public static void clearRememberOptions(String ability){
		updateSetting("CLEAR_REMEMBER", ability);
	}

	private static void autoDetectSetParameter(boolean enable, FunctionVoid1<Boolean> success) {
		setParameter(getKey(), String.valueOf(enable), success);
	}

	// 以调用链上层方法名（去掉"set"）作为参数名
	private static String getKey() {
		// On Android, frames 0 and 1 are the VM and Thread.getStackTrace, then getKey and
		// autoDetectSetParameter. Index 4 is therefore the caller of autoDetectSetParameter, so
		// setAutoDetect would give the key "AutoDetect".
		StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
		String key = stackTraceElement.getMethodName();
		return key.replace("set", "");
	}

	private static void setParameter(String name, String value, FunctionVoid1<Boolean> success) {
		handler.setParameter(name, value, success);
	}

	public static void changeTransportMode(String id, FunctionVoid1<Boolean> success) {
		handler.changeTransportMode(id, success);
	}

	public static void getCurrentTransportName(FunctionVoid1<String> callback) {
		handler.getCurrentTransportName(callback);
	}



	public static void destinationAddress(String ip) {
		// Calls the two-argument overload with port "8080".
		destinationAddress(ip, "8080");
	}

	/**
	 * 不再分别设置和记住IP和Port, 使用{@link #destination(Destination)} 替代
	 * */
	public static void destinationAddress(String ip, String port) 
	{

	}
	
	public static void showAllService(FunctionVoid1<List<TerminalServiceInfo>> callback)
	{
		handler.showAllService(callback);
	}

	public static void startDiscover(FunctionVoid1<List<DiscoveredTerminalInfo>> callback)
	{
		handler.startDiscover(callback);
	}

	public static void stopDiscover()
	{
		handler.stopDiscover();
	}

	/**
	 * A null destination sends nothing. The first matching instanceof branch wins, and types not
	 * listed send nothing.
	 */
	public static void destination(Destination destination)
	{
		if(destination != null)
		{
			// apply runs on a fresh payload before the branches read getRecipientParty or
			// getServiceType.
			destination.apply(new BaseExchangePayload());
			if(destination instanceof CurrentTerminal || destination instanceof SpecificTerminal) {
				updateSetting("REMEMBER_DEVICE", destination.getRecipientParty().recipientPartyId);
			} else if(destination instanceof UserChoose){
				updateSetting("RememberStragety", destination.getRecipientParty().rememberOption);
			} else if( destination instanceof TcpDestination) {
				updateSetting("REMEMBER_ADDRESS_IP", destination.getRecipientParty().remoteAccessAddress);
			} else if(destination instanceof BluetoothDestination) {
				updateSetting("REMEMBER_ADDRESS_BLUETOOTH", destination.getRecipientParty().remoteAccessAddress);
			} else if(destination instanceof ServiceDestination) {
				// An empty serviceId sends nothing. A serviceId without recipientPartyId remembers
				// the service alone, and with both it sends REMEMBER_SERVICE_BY_ID carrying both.
				if(TextUtils.isEmpty(destination.getRecipientParty().serviceId)){
					return;
				} else  if(TextUtils.isEmpty(destination.getRecipientParty().recipientPartyId)) {
					updateSetting("REMEMBER_SERVICE", destination.getRecipientParty().serviceId);
				} else {
					SettingRequest request = new SettingRequest("REMEMBER_SERVICE_BY_ID");
					request.putString("SERVICE_SN", destination.getRecipientParty().recipientPartyId);
					request.putString("SERVICE_ID", destination.getRecipientParty().serviceId);
					handler.updateSetting(request);
				}
			} else if(destination instanceof ScopedTypeOnDestination) {
				// Unlike the ServiceDestination branch, this sends SN and service type with no
				// emptiness check.
				SettingRequest request = new SettingRequest("REMEMBER_SERVICE_BY_TYPE");
				request.putString("SERVICE_SN", destination.getRecipientParty().recipientPartyId);
				request.putString("SERVICE_TYPE", destination.getServiceType());
				handler.updateSetting(request);
			}
		}
	}

	public static void chooseRememberStragety(int stragety)
	{
		// The int is boxed to Integer and sent with putInt, under the same command the UserChoose
		// branch of destination uses.
		updateSetting("RememberStragety", stragety);
	}

	public static void isShowRememrberOption(boolean showRememberOption)
	{
		updateSetting("ShowRemember", showRememberOption);
	}

	public static void isShowSetting(boolean isShow)
	{
		updateSetting("ShowSetting", isShow);
	}

	public static void isUsbExclusive(boolean isUsbExclusive)
	{
		updateSetting("UsbOneToOne", isUsbExclusive);
	}

	/**
	 * For example, updateSetting("ShowSetting", true) sends SettingRequest("ShowSetting") with the
	 * boolean "ShowSetting" set to true. A null, or a type such as Long, throws before the handler
	 * sees anything.
	 */
	private static void updateSetting(String what, Object value) {
		if (what == null || value == null) {
			throw new IllegalArgumentException("Command and value must not be null.");
		}

		SettingRequest request = new SettingRequest(what);
		if (value instanceof String) {
			request.putString(what, (String) value);
		} else if (value instanceof Integer) {
			request.putInt(what, (Integer) value);
		} else if (value instanceof Boolean) {
			request.putBoolean(what, (Boolean) value);
		} else {
			throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getSimpleName());
		}
		handler.updateSetting(request);
	}

	public static void chooseDefaultTerminal(String serialNumber){
		// Only failure is reported, as a short toast; success is silent.
		handler.chooseDefaultTerminal(serialNumber, aBoolean -> {
			if(!aBoolean){
				ToastUtils.showShort("choose default terminal failed!");
			}
		});
	}
}
