/*
 * Sends transaction and device-utility requests to another app as Intents, then routes its
 * asynchronous replies to caller-supplied listeners. Each public request method checks its
 * arguments, stores its listener in the matching field, fills a Bundle with an MTI string and
 * parameters, and hands it to PostRequest. PostRequest attaches the caller's package details from
 * the shared static ClientInfo, plus a ResultReceiver, and starts the Intent. Replies arrive on
 * that receiver and are moved to the main thread. There they are matched by MTI to the stored
 * listener and wrapped in a response object. The constructor must run first, because it fills
 * ClientInfo, which every request reads.
 */
package com.evvirio.app2app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Java API for third party apps to request financial transactions and
 * device utilities from the APEX smart POS application.
 */
public class ApexApp2AppLIB {

    public Object mObject = new Object();
    /**
     * The client activity; it supplies the package details in the constructor, and PostRequest
     * starts every request Intent from it.
     */
    public Activity activity = null;

    /**
     * Shared by every instance. The first construction creates it, and PostRequest copies its
     * fields into each request. If a lookup in the constructor throws partway, the fields set
     * before the throw remain and the rest keep their empty-string defaults.
     */
    public static ClientInfo clientInfo = null;

    /**
     * Each listener field holds the listener from the most recent request of that kind. A later
     * request of the same kind replaces it, so a reply goes to the last registered listener. The
     * fields are never cleared after a reply, so repeated replies with the same MTI reach the same
     * listener.
     */
    public ApexApp2App.Listener.Abort listener_Abort;
    public ApexApp2App.Listener.CardRead listener_CardRead;
    public ApexApp2App.Listener.TxnInfo listener_TxnInfo;
    public ApexApp2App.Listener.Sale listener_Sale;
    public ApexApp2App.Listener.Cash listener_Cash;
    public ApexApp2App.Listener.PreAuth listener_PreAuth;
    public ApexApp2App.Listener.Completion listener_Completion;
    public ApexApp2App.Listener.Refund listener_Refund;
    public ApexApp2App.Listener.Void listener_Void;
    public ApexApp2App.Listener.Settle listener_Settle;
    public ApexApp2App.Listener.Print listener_Print;
    public ApexApp2App.Listener.OpenCashDrawer listener_OpenCashDrawer;

    /**
     * The constructor of Apex
     * @param activity - the activity of client
     */
    public ApexApp2AppLIB(Activity activity) {
        // Every listener starts as null, so a reply whose request kind was never sent from this
        // instance is logged and dropped.
        this.activity = activity;

        // initialize all listeners to null
        listener_Abort          = null;
        listener_CardRead       = null;
        listener_TxnInfo        = null;
        listener_Sale           = null;
        listener_Cash           = null;
        listener_PreAuth        = null;
        listener_Completion     = null;
        listener_Refund         = null;
        listener_Void           = null;
        listener_Settle         = null;
        listener_Print          = null;
        listener_OpenCashDrawer = null;

        // Only the first instance queries the PackageManager. Later instances reuse the static
        // ClientInfo and refresh only ClassName, so pkg_class names the activity most recently
        // passed in.
        if (clientInfo == null) {
            // Get the client information
            try {
                clientInfo= new ClientInfo();
                PackageManager packageManager = activity.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                clientInfo.ApplicationLabel = packageManager.getApplicationLabel(appInfo).toString();
                clientInfo.PackageName = activity.getPackageName();
                // getComponent() can return null for an implicitly started activity; the resulting
                // exception is caught below, and ClassName then keeps its empty default.
                clientInfo.ClassName = activity.getIntent().getComponent().getClassName();
                PackageInfo pInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                clientInfo.PackageVersion = pInfo.versionName;

                Log.d("apex_app2app", "Init(): ApplicationLabel: " + clientInfo.ApplicationLabel);
                Log.d("apex_app2app", "Init():      PackageName: " + clientInfo.PackageName);
                Log.d("apex_app2app", "Init(): ApplicationLabel: " + clientInfo.ClassName);
                Log.d("apex_app2app", "Init(): ApplicationLabel: " + clientInfo.PackageVersion);

            } catch (Exception e) {
                Log.e("apex_app2app", "Init(): PackageManager Exception: " + e.toString());
                e.printStackTrace();
            }
        } else {
            try {
                // Updates only the class name of the shared ClientInfo. A failure here is logged
                // and leaves the previous class name in place.
                clientInfo.ClassName = activity.getIntent().getComponent().getClassName();
            } catch (Exception e) {
                Log.e("apex_app2app", "Init(): ClassName Exception: " + e.toString());
            }
        }
    }

    /**
     * Holds the caller identity sent as pkg_* extras with each request. The private constructor
     * means only the enclosing class creates it. Fields default to "" so that a failed lookup
     * still sends a non-null value.
     */
    public static class ClientInfo {
        public String PackageName = "";
        public String ClassName  = "";
        public String PackageVersion = "";
        public String ApplicationLabel = "";

        private ClientInfo() {}
    }

    /**
     * The abort request carries only its MTI and has no arguments to check beyond the listener.
     */
    public int Abort(boolean pingBeforeSending, final ApexApp2App.Listener.Abort listener) {
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Abort = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_abort");
        // Every request method uses this same action and category, and only the apex_tag_mti value
        // tells the replies apart. The return value is PostRequest's code, which reports whether
        // the Intent was started, not the result of the operation.
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }
    /**
     * Checks run in order and the first failure wins. For example, timeout 0 with a null listener
     * returns INVALID_TIMEOUT, and nothing is stored or sent.
     */
    public int CardRead(int timeout, int cardSlot, boolean pingBeforeSending, final ApexApp2App.Listener.CardRead listener) {
        if (timeout <= 0) return ApexApp2App.ERROR_CODE.INVALID_TIMEOUT;
        if (cardSlot <= 0) return ApexApp2App.ERROR_CODE.INVALID_SLOTS;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        // The listener is stored before sending so that the asynchronous reply can find it. It
        // stays stored even when PostRequest then fails.
        listener_CardRead = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_card_read");
        b.putInt("apex_tag_timeout", timeout);
        b.putInt("apex_tag_card_slot", cardSlot);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    /**
     * Shares listener_TxnInfo and the txnInfo MTI with TxnInfoByAppUID. Only the key
     * apex_tag_invoice versus apex_tag_app_tuid differs, so a reply reaches whichever of the two
     * methods registered last.
     */
    public int TxnInfoByInvoice(String invoice, boolean pingBeforeSending, final ApexApp2App.Listener.TxnInfo listener) {
        if ((invoice == null) || invoice.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_INVOICE;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_TxnInfo = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_txnInfo");
        b.putString("apex_tag_invoice", invoice);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }
    /**
     * Same request as TxnInfoByInvoice, but it looks the transaction up by apex_tag_app_tuid.
     */
    public int TxnInfoByAppUID(String appTUID, boolean pingBeforeSending, final ApexApp2App.Listener.TxnInfo listener) {
        if ((appTUID == null) || appTUID.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_APPTUID;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_TxnInfo = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_txnInfo");
        b.putString("apex_tag_app_tuid", appTUID);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    /**
     * The amount is checked first, as a string, by ApexApp2AppUTILS.isValidAmount. "12.345"
     * passes; "12.3456", "-5" and ".5" return INVALID_AMOUNT even when the appTUID is also empty.
     */
    public int Sale(String appTUID, String amountStr, boolean pingBeforeSending, final ApexApp2App.Listener.Sale listener) {
        if (!ApexApp2AppUTILS.isValidAmount(amountStr)) return ApexApp2App.ERROR_CODE.INVALID_AMOUNT;
        if ((appTUID == null) || appTUID.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_APPTUID;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Sale = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_sale");
        // The amount is sent as the validated string, not as a parsed number, so its formatting
        // reaches the receiver unchanged.
        b.putString("apex_tag_amount", amountStr);
        b.putString("apex_tag_app_tuid", appTUID);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }
    /**
     * Same checks and Bundle layout as Sale; only the MTI and the listener field differ.
     */
    public int Refund(String appTUID, String amountStr, boolean pingBeforeSending, final ApexApp2App.Listener.Refund listener) {
        if (!ApexApp2AppUTILS.isValidAmount(amountStr)) return ApexApp2App.ERROR_CODE.INVALID_AMOUNT;
        if ((appTUID == null) || appTUID.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_APPTUID;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Refund = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_refund");
        b.putString("apex_tag_amount", amountStr);
        b.putString("apex_tag_app_tuid", appTUID);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }
    /**
     * Same checks and Bundle layout as Sale, with the cash MTI and listener_Cash.
     */
    public int Cash(String appTUID, String amountStr, boolean pingBeforeSending, final ApexApp2App.Listener.Cash listener) {
        if (!ApexApp2AppUTILS.isValidAmount(amountStr)) return ApexApp2App.ERROR_CODE.INVALID_AMOUNT;
        if ((appTUID == null) || appTUID.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_APPTUID;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Cash = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_cash");
        b.putString("apex_tag_amount", amountStr);
        b.putString("apex_tag_app_tuid", appTUID);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }
    /**
     * Same checks and Bundle layout as Sale, with the preauth MTI and listener_PreAuth.
     */
    public int PreAuth(String appTUID, String amountStr, boolean pingBeforeSending, final ApexApp2App.Listener.PreAuth listener) {
        if (!ApexApp2AppUTILS.isValidAmount(amountStr)) return ApexApp2App.ERROR_CODE.INVALID_AMOUNT;
        if ((appTUID == null) || appTUID.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_APPTUID;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_PreAuth = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_preauth");
        b.putString("apex_tag_amount", amountStr);
        b.putString("apex_tag_app_tuid", appTUID);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }
    /**
     * Identifies the earlier transaction by invoice rather than appTUID. The new amount travels
     * under the same apex_tag_amount key that Sale uses.
     */
    public int Completion(String invoice, String newAmountStr, boolean pingBeforeSending, final ApexApp2App.Listener.Completion listener) {
        if (!ApexApp2AppUTILS.isValidAmount(newAmountStr)) return ApexApp2App.ERROR_CODE.INVALID_AMOUNT;
        if ((invoice == null) || invoice.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_INVOICE;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Completion = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_completion");
        b.putString("apex_tag_amount", newAmountStr);
        b.putString("apex_tag_invoice", invoice);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    /**
     * Needs only a non-empty invoice; no amount is sent.
     */
    public int Void(String invoice, boolean pingBeforeSending, final ApexApp2App.Listener.Void listener) {
        if ((invoice == null) || invoice.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_INVOICE;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Void = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_void");
        b.putString("apex_tag_invoice", invoice);
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    /**
     * Like Abort, this carries only its MTI.
     */
    public int Settle(boolean pingBeforeSending, final ApexApp2App.Listener.Settle listener) {
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Settle = listener;
        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "apex_txn_val_mti_settle");
        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    /**
     * A null or empty list returns INVALID_DATA before the listener is checked or stored.
     */
    public int Util_Print(ArrayList<ApexApp2App.PrinterData> printerArrayData, boolean pingBeforeSending, final ApexApp2App.Listener.Print listener) {
        if ((printerArrayData == null) || printerArrayData.isEmpty()) return ApexApp2App.ERROR_CODE.INVALID_DATA;
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_Print = listener;

        JSONArray jsonArray = new JSONArray();

        // Each PrinterData becomes one element of a JSON array, in list order. The array is sent
        // as a single string extra.
        for (ApexApp2App.PrinterData printData : printerArrayData) {
            jsonArray.put(printData.getJSONObject());
        }

        Bundle b = new Bundle();
        // Utility MTIs use a different naming style from the transaction MTIs. The reply dispatch
        // in PostRequest matches this exact string, so any rename has to change both places.
        b.putString("apex_tag_mti", "Util.Print");
        b.putString("apex_tag_printer_data", jsonArray.toString());
        Log.d("apex_app2app", "apex_tag_printer_data: " + jsonArray.toString());

        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    /**
     * Voltage and timeout are passed through without range checks; only the listener is validated.
     */
    public int Util_OpenCashDrawer(int voltage, int timeout, boolean pingBeforeSending, final ApexApp2App.Listener.OpenCashDrawer listener) {
        if (listener == null) return ApexApp2App.ERROR_CODE.INVALID_LISTENER;

        listener_OpenCashDrawer = listener;
        Log.d("apex_app2app", "OpenCashDrawer, voltage= "+voltage + ", timeout= "+timeout);

        Bundle b = new Bundle();
        b.putString("apex_tag_mti", "Util.OpenCashDrawer");
        b.putInt("apex_tag_voltage", voltage);
        b.putInt("apex_tag_timeout", timeout);

        return PostRequest(pingBeforeSending, "apex.smartpos.action.THIRD_PARTY_PROXY", "apex.smartpos.category.UTILS", b);
    }

    // Round-trips the receiver through a Parcel so it can be sent to another process
    public static ResultReceiver generateParcelableReceiver(ResultReceiver actualReceiver) {
        // Writing the receiver and reading it back yields a plain ResultReceiver that forwards to
        // actualReceiver through its binder. The anonymous subclass itself is never placed in the
        // Intent.
        Parcel parcel = Parcel.obtain();
        actualReceiver.writeToParcel(parcel, 0);
        // The read must start where the write began; without the rewind, createFromParcel would
        // read past the written data.
        parcel.setDataPosition(0);
        ResultReceiver receiverForSending = ResultReceiver.CREATOR.createFromParcel(parcel);
        // The Parcel came from the pool via obtain(), so it is returned here after the copy has
        // been made.
        parcel.recycle();
        return receiverForSending;
    }

    /**
     * @param b - store all the related parameters for corresponding MTI
     * @return 0 when the request was started, a negative code otherwise
     */
    public final int PostRequest(boolean pingBeforeSending, String Action, String category, Bundle b) {
        // Builds the request Intent, attaches client identity, the caller's Bundle and a reply
        // receiver, then starts it. Any exception on this path is logged, and the method returns
        // FAILED instead of throwing.
        try {
            // clientInfo is public and static, so this covers the case where code outside the
            // constructor has cleared it.
            if (clientInfo == null) {
                Log.e("apex_app2app", "PostRequest(), clientInfo == null");
                return ApexApp2App.ERROR_CODE.INVALID_APK_INFO;
            }
            Intent intent = new Intent(Action);
            intent.addCategory(category);
            // The library version string is sent with every request, next to the client identity.
            intent.putExtra("apex_lib_version", "2.0.05");
            intent.putExtra("pkg_name", clientInfo.PackageName);
            intent.putExtra("pkg_class", clientInfo.ClassName);
            intent.putExtra("pkg_version", clientInfo.PackageVersion);
            intent.putExtra("pkg_label", clientInfo.ApplicationLabel);

            Log.d("apex_app2app", "PostRequest():    pkg_name: " + clientInfo.PackageName);
            Log.d("apex_app2app", "PostRequest():   pkg_class: " + clientInfo.ClassName);
            Log.d("apex_app2app", "PostRequest(): pkg_version: " + clientInfo.PackageVersion);
            Log.d("apex_app2app", "PostRequest():   pkg_label: " + clientInfo.ApplicationLabel);

            // putExtras runs after the pkg_* extras, so a Bundle key with one of those names would
            // replace the client value.
            if (b != null) {
                intent.putExtras(b);
            }

            // A one-element array lets the anonymous receiver set the flag from inside. It is set
            // when an acknowledgement arrives and is read only by the log line for later replies.
            final boolean[] ackReceived = {false};

            // With a null Handler, onReceiveResult runs on whatever thread delivers the result,
            // which is why the work is posted to the main looper below.
            intent.putExtra("APEX_LIB_TAG_RECEIVER", generateParcelableReceiver(new ResultReceiver(null) {
                @Override
                public void onReceiveResult(final int resultCode, final Bundle resultData) {
                    Log.d("apex_app2app", "PostRequest.onReceiveResult()  resultCode = " + resultCode);
                    // Listeners are always invoked on the main thread, one posted Runnable per
                    // reply, in the order the replies arrive.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Dispatch happens in two steps: the MTI string is mapped to an index,
                            // and then the index chooses the listener.
                            int SWITCH_MTI = -1;
                            try {
                                Log.d("apex_app2app", "PostRequest.onReceiveResult()");
                                // A reply without a Bundle is dropped before its result code is
                                // examined, so even an acknowledgement without data is ignored.
                                if (resultData == null) {
                                    Log.e("apex_app2app", "PostRequest.onReceiveResult: No Data Received!");
                                    return;
                                }

                                // Result code 198213 is treated as an acknowledgement. It only
                                // sets the flag and never reaches a listener.
                                if (resultCode == 198213) {
                                    Log.d("apex_app2app", "PostRequest.onReceiveResult() ACK received");
                                    ackReceived[0] = true;
                                    return;
                                }

                                // Only result codes 1982 and 198212 are treated as final replies;
                                // any other code is logged and dropped.
                                if ((resultCode != 1982) && (resultCode != 198212)) {
                                    Log.e("apex_app2app", "PostRequest.onReceiveResult: Not for me, ignore it!, resultCode=" + resultCode);
                                    return;
                                }

                                Log.d("apex_app2app", "PostRequest.onReceiveResult() ackReceived = " + ackReceived[0]);

                                String mti;
                                // A missing MTI becomes "", which falls to the default branch
                                // below and is dropped.
                                mti = resultData.getString("apex_tag_mti", "");
                                // isApproved is used only for logging here. Each response object
                                // is built from the whole resultData.
                                boolean isApproved = resultData.getBoolean("apex_tag_is_approved", false);

                                Log.d("apex_app2app", "PostRequest.onReceiveResult() mti = " + mti + ", isApproved = " + isApproved);

                                // These strings must match the apex_tag_mti values the request
                                // methods send; an unmatched reply is logged and discarded.
                                switch (mti) {
                                    case "apex_txn_val_mti_abort"          : SWITCH_MTI = 0; break;
                                    case "apex_txn_val_mti_card_read"      : SWITCH_MTI = 1; break;
                                    case "apex_txn_val_mti_txnInfo"        : SWITCH_MTI = 2; break;
                                    case "apex_txn_val_mti_sale"           : SWITCH_MTI = 3; break;
                                    case "apex_txn_val_mti_cash"           : SWITCH_MTI = 4; break;
                                    case "apex_txn_val_mti_preauth"        : SWITCH_MTI = 5; break;
                                    case "apex_txn_val_mti_completion"     : SWITCH_MTI = 6; break;
                                    case "apex_txn_val_mti_refund"         : SWITCH_MTI = 7; break;
                                    case "apex_txn_val_mti_void"           : SWITCH_MTI = 8; break;
                                    case "apex_txn_val_mti_settle"         : SWITCH_MTI = 9; break;
                                    case "Util.Print"                      : SWITCH_MTI = 10; break;
                                    case "Util.OpenCashDrawer"             : SWITCH_MTI = 11; break;
                                    default:
                                        Log.e("apex_app2app", "PostRequest.onReceiveResult() Unknown MTI");
                                        return;
                                }

                                // Each case follows the same pattern: if no listener is stored for
                                // that kind, log and stop; otherwise wrap resultData in the
                                // matching response type and pass it to onResult.
                                switch (SWITCH_MTI) {
                                    case 0: {
                                        if (listener_Abort == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(Abort): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Abort infoResponse = new ApexApp2App.Response.Abort(resultData);
                                        listener_Abort.onResult(infoResponse);
                                        break;
                                    }
                                    case 1: {
                                        if (listener_CardRead == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(CardRead): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.CardRead infoResponse = new ApexApp2App.Response.CardRead(resultData);
                                        listener_CardRead.onResult(infoResponse);
                                        break;
                                    }

                                    case 2: {
                                        if (listener_TxnInfo == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(TxnInfo): No Listener Registered");
                                            return;
                                        }
                                        // Serves replies for both TxnInfoByInvoice and
                                        // TxnInfoByAppUID through the single shared listener
                                        // field.
                                        ApexApp2App.Response.TxnInfo infoResponse = new ApexApp2App.Response.TxnInfo(resultData);
                                        listener_TxnInfo.onResult(infoResponse);
                                        break;
                                    }


                                    case 3: {
                                        if (listener_Sale == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(SALE): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Sale Response = new ApexApp2App.Response.Sale(resultData);
                                        listener_Sale.onResult(Response);
                                        break;
                                    }
                                    case 4: {
                                        if (listener_Cash == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(CASH): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Cash Response = new ApexApp2App.Response.Cash(resultData);
                                        listener_Cash.onResult(Response);
                                        break;
                                    }
                                    case 5: {
                                        if (listener_PreAuth == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(PRE_AUTH): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.PreAuth Response = new ApexApp2App.Response.PreAuth(resultData);
                                        listener_PreAuth.onResult(Response);
                                        break;
                                    }

                                    case 6: {
                                        if (listener_Completion == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(COMPLETION): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Completion Response = new ApexApp2App.Response.Completion(resultData);
                                        listener_Completion.onResult(Response);
                                        break;
                                    }
                                    case 7: {
                                        if (listener_Refund == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(REFUND): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Refund Response = new ApexApp2App.Response.Refund(resultData);
                                        listener_Refund.onResult(Response);
                                        break;
                                    }
                                    case 8: {
                                        if (listener_Void == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(VOID): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Void voidResponse = new ApexApp2App.Response.Void(resultData);
                                        listener_Void.onResult(voidResponse);
                                        break;
                                    }
                                    case 9: {
                                        if (listener_Settle == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(SETTLE): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Settle settleResponse = new ApexApp2App.Response.Settle(resultData);
                                        listener_Settle.onResult(settleResponse);
                                        break;
                                    }

                                    case 10: {
                                        if (listener_Print == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(PRINT): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.Print prtResponse = new ApexApp2App.Response.Print(resultData);
                                        listener_Print.onResult(prtResponse);
                                        break;
                                    }
                                    case 11: {
                                        if (listener_OpenCashDrawer == null) {
                                            Log.e("apex_app2app", "PostRequest.onReceiveResult(OpenCashDrawer): No Listener Registered");
                                            return;
                                        }
                                        ApexApp2App.Response.OpenCashDrawer prtResponse = new ApexApp2App.Response.OpenCashDrawer(resultData);
                                        listener_OpenCashDrawer.onResult(prtResponse);
                                        break;
                                    }

                                    default: {
                                        Log.e("apex_app2app", "PostRequest.onReceiveResult() Unknown MTI");
                                        return;
                                    }
                                }
                            } catch (Exception ex) {
                                // Exceptions from building a response or from listener code are
                                // logged and swallowed here, so they do not propagate into the
                                // main looper.
                                Log.e("apex_app2app", "PostRequest.onReceiveResult() Exception: " + ex.toString());
                            }
                        }   // run()
                    }); // mHandler.post
                }


            }));    // intent


            // A missing handler for the action makes startActivity throw, and that is caught below
            // as FAILED. OK means only that the Intent was started.
            activity.startActivity(intent);
            return ApexApp2App.ERROR_CODE.OK;

        } catch (Exception ex) {
            // Any failure while building or starting the Intent ends here, and control falls
            // through to the FAILED return.
            Log.e("apex_app2app", "PostRequest(), Exception = " + ex.toString());
            System.out.println(ex.getMessage());
        }

        return ApexApp2App.ERROR_CODE.FAILED;
    }

}
