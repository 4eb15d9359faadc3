/*
 * Exposes static entry points for card-payment and terminal requests: sale, refund, void, cash,
 * pre-authorization, completion, settlement, transaction lookup, card read, abort, printing and
 * cash-drawer opening. Each request is handed to one shared ApexApp2AppLIB object. Init must run
 * first: it stores the activity, its application context and the library object in static fields,
 * then sets isInit. Until that happens, every request method returns KERNEL_NOT_INITIALIZED; after
 * it, each returns whatever code the library call gives. Each request takes a Listener whose
 * callbacks receive a Response type built from an Android Bundle, and PrinterData carries print
 * entries that can be turned into JSON.
 */
package com.evvirio.app2app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and nested types, and being abstract it cannot be created with new, so
 * callers use the static methods and nested classes directly.
 */
@SuppressWarnings("unused")
public abstract class ApexApp2App {
    /**
     * Integer result codes: OK is 0 and every other value is negative, so a result below zero
     * means the request was not accepted. This class itself only ever produces OK, FAILED and
     * KERNEL_NOT_INITIALIZED; any other code a caller sees comes back from the library call,
     * passed through unchanged.
     */
    public final static class ERROR_CODE {
        public static final int OK = 0;
        public static final int FAILED = -1;
        public static final int CANCELED = -2;
        public static final int DECLINED = -3;
        public static final int NO_ACK_RECEIVED = -9;
        public static final int NO_DATA_RECEIVED = -10;
        public static final int INVALID_RESPONSE = -11;
        public static final int INVALID_LISTENER = -14;
        public static final int INVALID_DATA = -15;
        public static final int INVALID_AMOUNT = -16;
        public static final int INVALID_INVOICE = -17;
        public static final int INVALID_APK_INFO = -18;
        public static final int KERNEL_NOT_INITIALIZED = -19;
        public static final int INVALID_APPTUID = -20;
        public static final int INVALID_TIMEOUT = -21;
        public static final int INVALID_SLOTS = -22;
    }

    /**
     * Activity given to the first successful Init; a later Init call returns early and never
     * replaces it.
     */
    public static Activity a;
    /**
     * Application-level context taken from the activity, so holding it does not keep that
     * particular activity instance referenced.
     */
    public static Context c;
    /**
     * Object every request method delegates to; it stays null until Init builds it, which is why
     * each method tests isInit before using it.
     */
    public static ApexApp2AppLIB lib = null;
    /**
     * Becomes true only after lib has been constructed, so a failure inside the constructor leaves
     * it false and Init can be called again.
     */
    public static boolean isInit = false;

    /**
     * Sets up the shared state once per process. Any exception is logged and turned into FAILED,
     * including the NullPointerException a null activity raises at getApplicationContext. In that
     * case a, and possibly c, may already hold the new values while isInit stays false, so the
     * request methods keep refusing.
     */
    @SuppressWarnings("all")
    public static int Init(Activity activity) {
        try {
            Log.d("apex_app2app", "Init():");
            // A repeat call returns OK at once, so passing a different activity after the first
            // success has no effect on a, c or lib.
            if (isInit) {
                Log.d("apex_app2app", "Init(): return, already Initialized.");
                return ERROR_CODE.OK;
            }
            a = activity;
            c = activity.getApplicationContext();
            lib = new ApexApp2AppLIB(activity);
            // Must stay after the lib assignment: setting it earlier would let request methods
            // call a null lib if the constructor threw.
            isInit = true;
            return ERROR_CODE.OK;
        } catch (Exception ex) {
            Log.e("apex_app2app", "Init() Exception: " + ex.toString());
            ex.printStackTrace();
            return ERROR_CODE.FAILED;
        }
    }

    /**
     * Requests an abort through the library. The listener is forwarded as given, with no null
     * check at this level. bListener is passed as false here, as in every request method below.
     */
    @SuppressWarnings("unused")
    public static int Abort(final ApexApp2App.Listener.Abort listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Abort(): ");
        // Checked after logging, so even a refused call leaves its debug line.
        if (!isInit) {
            Log.e("apex_app2app", "Abort(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Abort(bListener, listener);
    }

    /**
     * Timeout and CardSlots are forwarded without any range check here. Only the timeout reaches
     * the log: Timeout 30 logs "CardRead(): timeout = 30", while the slot mask is not recorded.
     * This method itself never returns INVALID_TIMEOUT or INVALID_SLOTS.
     */
    @SuppressWarnings("unused")
    public static int CardRead(int Timeout, int CardSlots, final ApexApp2App.Listener.CardRead listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "CardRead(): timeout = " + Timeout);
        if (!isInit) {
            Log.e("apex_app2app", "CardRead(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.CardRead(Timeout, CardSlots, bListener, listener);
    }

    /**
     * Looks up a transaction by invoice string. The value is logged and forwarded as is, so a null
     * invoice logs as "invoice = null" and still reaches the library.
     */
    @SuppressWarnings("unused")
    public static int TxnInfoByInvoice(String Invoice, final ApexApp2App.Listener.TxnInfo listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "TxnInfoByInvoice(): invoice = " + Invoice);
        if (!isInit) {
            Log.e("apex_app2app", "TxnInfoByInvoice(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.TxnInfoByInvoice(Invoice, bListener, listener);
    }

    /**
     * Same lookup keyed by the caller's AppTUID instead of the invoice. Both lookups share
     * Listener.TxnInfo, so one callback type handles either result.
     */
    @SuppressWarnings("unused")
    public static int TxnInfoByAppUID(String AppTUID, final ApexApp2App.Listener.TxnInfo listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "TxnInfoByAppUID(): appTUID = " + AppTUID);
        if (!isInit) {
            Log.e("apex_app2app", "TxnInfoByAppUID(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.TxnInfoByAppUID(AppTUID, bListener, listener);
    }

    /**
     * Starts a sale. Amount is passed as text and is neither parsed nor validated here, and
     * AppTUID is forwarded without being logged. An amount of "12.50" logs "Sale(): 12.50". Its
     * listener has OnError as well as onResult.
     */
    @SuppressWarnings("unused")
    public static int Sale(String AppTUID, String Amount, final ApexApp2App.Listener.Sale listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Sale(): " + Amount);
        if (!isInit) {
            Log.e("apex_app2app", "Sale(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Sale(AppTUID, Amount, bListener, listener);
    }

    /**
     * Starts a refund. It takes the same arguments as Sale and is logged and forwarded the same
     * way; its listener also carries OnError.
     */
    @SuppressWarnings("unused")
    public static int Refund(String AppTUID, String Amount, final ApexApp2App.Listener.Refund listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Refund(): " + Amount);
        if (!isInit) {
            Log.e("apex_app2app", "Refund(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Refund(AppTUID, Amount, bListener, listener);
    }

    /**
     * Voids by invoice alone, with no amount argument. The matching Response.Void lacks the batch
     * number, EMV and serial number fields that the other payment results carry.
     */
    @SuppressWarnings("unused")
    public static int Void(String Invoice, final ApexApp2App.Listener.Void listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Void(): " + Invoice);
        if (!isInit) {
            Log.e("apex_app2app", "Void(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Void(Invoice, bListener, listener);
    }

    /**
     * Cash request with the same AppTUID and amount arguments as Sale. Its listener has only
     * onResult, so no separate error callback exists for it.
     */
    @SuppressWarnings("unused")
    public static int Cash(String AppTUID, String Amount, final ApexApp2App.Listener.Cash listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Cash(): " + Amount);
        if (!isInit) {
            Log.e("apex_app2app", "Cash(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Cash(AppTUID, Amount, bListener, listener);
    }

    /**
     * Pre-authorization with AppTUID and amount. Like Cash, its listener offers only onResult.
     */
    @SuppressWarnings("unused")
    public static int PreAuth(String AppTUID, String Amount, final ApexApp2App.Listener.PreAuth listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "PreAuth(): " + Amount);
        if (!isInit) {
            Log.e("apex_app2app", "PreAuth(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.PreAuth(AppTUID, Amount, bListener, listener);
    }

    /**
     * Completes an earlier transaction identified by invoice, for the given amount. Only the
     * invoice is logged, so "INV1" with amount "5.00" logs "Completion(): INV1".
     */
    @SuppressWarnings("unused")
    public static int Completion(String Invoice, String Amount, final ApexApp2App.Listener.Completion listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Completion(): " + Invoice);
        if (!isInit) {
            Log.e("apex_app2app", "Completion(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Completion(Invoice, Amount, bListener, listener);
    }

    /**
     * Requests settlement with no input besides the listener. The matching Response.Settle reads
     * only the approval flag and the response code and text.
     */
    @SuppressWarnings("unused")
    public static int Settle(final ApexApp2App.Listener.Settle listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Settle(): ");
        if (!isInit) {
            Log.e("apex_app2app", "Settle(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Settle(bListener, listener);
    }

    /**
     * Sends the list of print entries to the library as given. A null or empty list is not
     * rejected here. Each PrinterData can be serialized with getJSONObject.
     */
    @SuppressWarnings("unused")
    public static int Util_Print(ArrayList<ApexApp2App.PrinterData> printerArrayData, final ApexApp2App.Listener.Print listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Util_Print(): ");
        if (!isInit) {
            Log.e("apex_app2app", "Util_Print(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Util_Print(printerArrayData, bListener, listener);
    }

    /**
     * Both integers are forwarded unchecked and logged comma-separated, so 12 and 200 log
     * "Util_OpenCashDrawer(): 12,200".
     */
    @SuppressWarnings("unused")
    public static int Util_OpenCashDrawer(int Voltage, int MinTime, final ApexApp2App.Listener.OpenCashDrawer listener) {
        boolean bListener = false;
        Log.d("apex_app2app", "Util_OpenCashDrawer(): " + Voltage + "," + MinTime);
        if (!isInit) {
            Log.e("apex_app2app", "Util_OpenCashDrawer(), kernel not initialized");
            return ERROR_CODE.KERNEL_NOT_INITIALIZED;
        }
        return lib.Util_OpenCashDrawer(Voltage, MinTime, bListener, listener);
    }

    /**
     * One entry to print, as text or image data. Fields are public and can be changed after
     * construction.
     */
    @SuppressWarnings("unused")
    public static class PrinterData {
        public Boolean isBold;
        public Boolean isImage;
        public int fontSize;
        public String data;
        
        /**
         * Defaults: not bold, not an image, font size 18, empty data.
         */
        public PrinterData() {
        	this.isBold = false;
        	this.isImage = false;
        	this.fontSize = 18;
        	this.data = "";
        }
        
        /**
         * Applies the same defaults, then overwrites all four fields with the arguments, so the
         * result depends only on the arguments. The Boolean parameters accept null and store it as
         * is.
         */
        public PrinterData(Boolean IsBold, Boolean IsImage, int FontSize, String Data) {
        	this.isBold = false;
        	this.isImage = false;
        	this.fontSize = 18;
        	this.data = "";
        	this.isBold = IsBold;
        	this.isImage = IsImage;
        	this.fontSize = FontSize;
        	this.data = Data;
        }
        
		/**
		 * Builds a JSON object with the keys isBold, isImage, fontSize and data. For example, new
		 * PrinterData(true, false, 24, "Total") gives
		 * {"isBold":true,"isImage":false,"fontSize":24,"data":"Total"}. Under org.json, putting a
		 * null value removes the key, so a null data or flag leaves that key out.
		 */
		public JSONObject getJSONObject() {
		    JSONObject obj = new JSONObject();
		    try {
				obj.put("isBold", isBold);
			    obj.put("isImage", isImage);
			    obj.put("fontSize", fontSize);
			    obj.put("data", data);
			} catch (JSONException e) {
            	Log.e("apex_app2app", "DefaultListItem.toString JSONException: " + e.getMessage());				
			}
			return obj;
		}
    }
    
    /**
     * Typed views over result Bundles. Each constructor keeps the bundle in b, sets field
     * defaults, then reads fixed apex_tag_ keys. A key that is missing, or holds a different type,
     * yields the default passed to the getter. A null bundle throws NullPointerException at the
     * first getter call.
     */
    @SuppressWarnings("unused")
    public static class Response {

    	/**
    	 * Result of a transaction lookup. Sale, Refund, Cash, PreAuth and Completion carry the
    	 * same set of fields, read from the same keys.
    	 */
    	public static class TxnInfo {
    		/**
    		 * Bundle as received, kept so callers can read keys that are not copied into fields.
    		 */
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String BatchNum;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;
            public String EmvAid;
            public String EmvTvr;
            public String SerialNum;
            
            /**
             * Works in two passes: every field first gets a blank default, then each one is
             * overwritten from the bundle. Because every getter also supplies a default, no field
             * ends up null unless the bundle explicitly maps a key to a value of the right type.
             */
            public TxnInfo(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.BatchNum = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
            	this.EmvAid = "";
            	this.EmvTvr = "";
            	this.SerialNum = "";
                
            	
            	// Defaults to false when the flag is absent, so a bundle with no approval key
            	// reads as not approved.
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                // Unlike the other strings, the slot falls back to "0" rather than "". A bundle
                // without apex_tag_card_slot therefore gives CardSlot "0", not the "" set in the
                // first pass.
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                // Read as an int, so a value stored under this key as a string falls back to 0.
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
                // Read from apex_tag_batch_no. The reads are independent of each other, so their
                // order does not affect the result.
                this.BatchNum = bundle.getString("apex_tag_batch_no", "");
                this.EmvAid = bundle.getString("apex_tag_emv_aid", "");
                this.EmvTvr = bundle.getString("apex_tag_emv_tvr", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Sale result. Its fields and keys match TxnInfo exactly, so a change to one usually needs
    	 * the same change in the others.
    	 */
    	public static class Sale {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String BatchNum;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;
            public String EmvAid;
            public String EmvTvr;
            public String SerialNum;
            
            /**
             * Same two-pass fill as TxnInfo, with CardSlot falling back to "0" and TxnId to 0.
             */
            public Sale(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.BatchNum = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
            	this.EmvAid = "";
            	this.EmvTvr = "";
            	this.SerialNum = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
                this.BatchNum = bundle.getString("apex_tag_batch_no", "");
                this.EmvAid = bundle.getString("apex_tag_emv_aid", "");
                this.EmvTvr = bundle.getString("apex_tag_emv_tvr", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Refund result, with the same field set and keys as Sale.
    	 */
    	public static class Refund {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String BatchNum;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;
            public String EmvAid;
            public String EmvTvr;
            public String SerialNum;
            
            /**
             * Same key reads as Sale; IsApproved is false unless the bundle holds a true
             * apex_tag_is_approved.
             */
            public Refund(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.BatchNum = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
            	this.EmvAid = "";
            	this.EmvTvr = "";
            	this.SerialNum = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
                this.BatchNum = bundle.getString("apex_tag_batch_no", "");
                this.EmvAid = bundle.getString("apex_tag_emv_aid", "");
                this.EmvTvr = bundle.getString("apex_tag_emv_tvr", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Void result. It has no BatchNum, EmvAid, EmvTvr or SerialNum fields, so those keys are
    	 * reachable only through b.
    	 */
    	public static class Void {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;

            /**
             * Reads the eighteen keys that match its fields, with the same defaults as the other
             * payment results.
             */
            public Void(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
            }
    	}
    	
    	/**
    	 * Cash result, with the same field set and keys as Sale.
    	 */
    	public static class Cash {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String BatchNum;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;
            public String EmvAid;
            public String EmvTvr;
            public String SerialNum;
            
            /**
             * Same defaults and key reads as Sale, CardSlot again defaulting to "0".
             */
            public Cash(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.BatchNum = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
            	this.EmvAid = "";
            	this.EmvTvr = "";
            	this.SerialNum = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
                this.BatchNum = bundle.getString("apex_tag_batch_no", "");
                this.EmvAid = bundle.getString("apex_tag_emv_aid", "");
                this.EmvTvr = bundle.getString("apex_tag_emv_tvr", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Pre-authorization result, with the same field set and keys as Sale.
    	 */
    	public static class PreAuth {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String BatchNum;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;
            public String EmvAid;
            public String EmvTvr;
            public String SerialNum;
            
            /**
             * Same two-pass fill as Sale. Invoice is read from apex_tag_invoice like every other
             * payment result.
             */
            public PreAuth(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.BatchNum = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
            	this.EmvAid = "";
            	this.EmvTvr = "";
            	this.SerialNum = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
                this.BatchNum = bundle.getString("apex_tag_batch_no", "");
                this.EmvAid = bundle.getString("apex_tag_emv_aid", "");
                this.EmvTvr = bundle.getString("apex_tag_emv_tvr", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Completion result, with the same field set and keys as Sale.
    	 */
    	public static class Completion {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String Amount;
    		public String RspCode;
    		public String RspText;
            public String Rrn;
            public String AuthCode;
            public String Invoice;
            public String BatchNum;
            public String CardSlot;
            public String Pan;
            public String Date;
            public String Time;
            public String Mid;
            public String Tid;
            public int TxnId;
            public String TxnName;
            public String IssuerName;
            public String AcquirerName;
            public String MerchantName;
            public String EmvAid;
            public String EmvTvr;
            public String SerialNum;
            
            /**
             * Same key reads as PreAuth; Amount holds whatever string the bundle carries, with no
             * parsing.
             */
            public Completion(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.Amount = "";
            	this.RspCode = "";
            	this.RspText = "";
            	this.Rrn = "";
            	this.AuthCode = "";
            	this.Invoice = "";
            	this.BatchNum = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.Date = "";
            	this.Time = "";
            	this.Mid = "";
            	this.Tid = "";
            	this.TxnId = 0;
            	this.TxnName = "";
            	this.IssuerName = "";
            	this.AcquirerName = "";
            	this.MerchantName = "";
            	this.EmvAid = "";
            	this.EmvTvr = "";
            	this.SerialNum = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.Amount = bundle.getString("apex_tag_amount", "");
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.Rrn = bundle.getString("apex_tag_rrn", "");
                this.AuthCode = bundle.getString("apex_tag_auth_code", "");
                this.Invoice = bundle.getString("apex_tag_invoice", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.Date = bundle.getString("apex_tag_date", "");
                this.Time = bundle.getString("apex_tag_time", "");
                this.Mid = bundle.getString("apex_tag_mid", "");
                this.Tid = bundle.getString("apex_tag_tid", "");
                this.TxnId = bundle.getInt("apex_tag_txn_type_id", 0);
                this.TxnName = bundle.getString("apex_tag_txn_name", "");
                this.IssuerName = bundle.getString("apex_tag_iss_name", "");
                this.AcquirerName = bundle.getString("apex_tag_acq_name", "");
                this.MerchantName = bundle.getString("apex_tag_merch_name", "");
                this.BatchNum = bundle.getString("apex_tag_batch_no", "");
                this.EmvAid = bundle.getString("apex_tag_emv_aid", "");
                this.EmvTvr = bundle.getString("apex_tag_emv_tvr", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Settlement result, limited to the approval flag and the response code and text.
    	 */
    	public static class Settle {
    		public Bundle b;
    		public boolean IsApproved;
    		public String RspCode;
    		public String RspText;
            
            /**
             * Missing keys give false and empty strings.
             */
            public Settle(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.RspCode = "";
            	this.RspText = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
            }
    	}
    	
    	/**
    	 * Card read result. CUID comes from apex_tag_card_uid, a key no other Response type reads.
    	 */
    	public static class CardRead {
    		public Bundle b;
    		
    		public boolean IsApproved;
    		public String RspCode;
    		public String RspText;
            public String CUID;
            public String CardSlot;
            public String Pan;
            public String SerialNum;
            
            /**
             * CardSlot falls back to "0" here as well, while Pan and SerialNum fall back to "".
             */
            public CardRead(Bundle bundle) {
            	this.b = bundle;

            	this.IsApproved = false;
            	this.RspCode = "";
            	this.RspText = "";
            	this.CUID = "";
            	this.CardSlot = "";
            	this.Pan = "";
            	this.SerialNum = "";
                
            	
            	this.IsApproved = bundle.getBoolean("apex_tag_is_approved", false);
            	this.RspCode = bundle.getString("apex_tag_rsp_code", "");
            	this.RspText = bundle.getString("apex_tag_rsp_text", "");
                this.CUID = bundle.getString("apex_tag_card_uid", "");
                this.CardSlot = bundle.getString("apex_tag_card_slot", "0");
                this.Pan = bundle.getString("apex_tag_pan", "");
                this.SerialNum = bundle.getString("apex_tag_serial_num", "");
            }
    	}
    	
    	/**
    	 * Abort result, reduced to one integer status.
    	 */
    	public static class Abort {
    		public Bundle b;

    		public int Status;
    		
            /**
             * Status stays -1 when apex_tag_status is missing or not an int. That is the same
             * number as ERROR_CODE.FAILED, so an absent status and a -1 status look alike.
             */
            public Abort(Bundle bundle) {
            	this.b = bundle;

            	this.Status = -1;
            	
            	this.Status = bundle.getInt("apex_tag_status", -1);
            }
    	}
    	
    	/**
    	 * Print result: an error code and its description.
    	 */
    	public static class Print {
    		public Bundle b;

    		public int Code;
            public String Description;
            
            /**
             * Code falls back to 0 when apex_tag_error_code is absent. That equals ERROR_CODE.OK
             * numerically, so a bundle without the key cannot be told apart from a code of 0.
             */
            public Print(Bundle bundle) {
            	this.b = bundle;

            	this.Code = 0;
            	this.Description = "";
                
            	
            	this.Code = bundle.getInt("apex_tag_error_code", 0);
            	this.Description = bundle.getString("apex_tag_error_desc", "");
            }
    	}
    	
    	/**
    	 * Cash drawer result, with the same two fields and keys as Print.
    	 */
    	public static class OpenCashDrawer {
    		public Bundle b;

    		public int Code;
            public String Description;
            
            /**
             * Same reads and defaults as Print, including Code 0 when the key is missing.
             */
            public OpenCashDrawer(Bundle bundle) {
            	this.b = bundle;

            	this.Code = 0;
            	this.Description = "";
                
            	
            	this.Code = bundle.getInt("apex_tag_error_code", 0);
            	this.Description = bundle.getString("apex_tag_error_desc", "");
            }
    	}
    }

    
    /**
     * Callback types, one per request method and each taking the matching Response class. Five of
     * the twelve (Sale, Refund, Void, Print and OpenCashDrawer) also declare OnError with an
     * integer code and a message.
     */
    public static class Listener {
        /**
         * Shared by TxnInfoByInvoice and TxnInfoByAppUID.
         */
        public interface TxnInfo {
            void onResult(Response.TxnInfo response);
        }

        public interface CardRead {
            void onResult(Response.CardRead response);
        }

        public interface Abort {
            void onResult(Response.Abort response);
        }

        /**
         * Implementers must provide both methods; OnError receives a code and a text message
         * rather than a Response.
         */
        public interface Sale {
        	void onResult(Response.Sale response);
        	void OnError( int ErrorCode, String ErrorMsg );
        }

        public interface Refund {
        	void onResult(Response.Refund response);
        	void OnError( int ErrorCode, String ErrorMsg );
        }

        /**
         * Same two-callback shape as Sale and Refund, but onResult receives the reduced
         * Response.Void.
         */
        public interface Void {
        	void onResult(Response.Void response);
        	void OnError( int ErrorCode, String ErrorMsg );
        }
        
        /**
         * Only onResult, as with PreAuth, Completion and Settle.
         */
        public interface Cash {
        	void onResult(Response.Cash response);
        }

        public interface PreAuth {
        	void onResult(Response.PreAuth response);
        }

        public interface Completion {
        	void onResult(Response.Completion response);
        }

        public interface Settle {
        	void onResult(Response.Settle response);
        }

        /**
         * OnError here sits alongside a Response.Print that itself carries a Code and a
         * Description.
         */
        public interface Print {
        	void onResult(Response.Print response);
        	void OnError( int ErrorCode, String ErrorMsg );
        }

        /**
         * Same shape as Print, taking Response.OpenCashDrawer.
         */
        public interface OpenCashDrawer {
        	void onResult(Response.OpenCashDrawer response);
        	void OnError( int ErrorCode, String ErrorMsg );
        }

    }
}
