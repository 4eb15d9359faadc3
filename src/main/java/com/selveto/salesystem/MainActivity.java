/*
 * Runs a test sales screen for a retailer payment SDK. Each button handler builds a request with a
 * builder and starts an asynchronous exchange through RetailerManager's financial, system or
 * device service. The request JSON goes to one text view, and the result or error goes to another
 * view and a toast. Successful payments and pre-authorisations are kept in fields so that refund,
 * reversal, completion, adjustment, status and reprint requests can name the original transaction
 * reference. Those follow-up handlers refuse to run until the field is set, and successful
 * follow-ups clear it. onCreate must run first, because it binds the text views that the display
 * helpers write to.
 */
package com.selveto.salesystem;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.retailer.sdk.RetailerManager;
import com.selveto.nexo.scap.retailer.sdk.RetailerSettingManager;
import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusResult;
import com.selveto.salesystem.print.BitmapDraw;
import com.selveto.salesystem.print.EscDraw;

import timber.log.Timber;

/**
 * Public handlers taking a View are meant to be wired as click handlers from the layout. Each one
 * reads or updates the shared transaction fields below, so the order in which buttons are pressed
 * decides which requests are allowed.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * any distinct value works as long as both places use the same constant.
     */
    private final static int REQUEST_CODE_BLUETOOTH = 100;
    private static final String TAG = "MainActivity";
    /**
     * Identifier returned by startAsyncExchange for the most recent payment. It is set only in
     * startPayment and never cleared, so abort always targets the latest payment exchange, even
     * one that has already finished.
     */
    private String lastExchangeId;
    private TextView mTvSendMsg;
    private TextView mTvReceiveMsg;
    /**
     * Holds a payment only when its response was Response5Code.SUCC. Refund, reversal, adjustment,
     * message status and reprint all read its transaction reference, and a successful refund or
     * payment reversal sets it back to null.
     */
    private PaymentResult lastPaymentResult;
    /**
     * Set by every pre-authorisation result, whatever response it carries. Reversal and completion
     * read its reference, and successful preauth reversal or completion clear it.
     */
    private PreAuthResult lastPreAuthResult;
    private TextView mTvSendMsgHint;
    private TextView mTvReceiveMsgHint;
    /**
     * Exchange identifier of the last NFC tag exchange. It stays null until startNfcTag has run
     * and is read only by abortNFCTag.
     */
    private String nfcExchangeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before setContentView, so the layout is inflated with the window
        // already drawing behind the system bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // These lookups must happen before any handler runs, since showSendMsg, showRecieveMsg and
        // clearText dereference these fields without null checks.
        mTvSendMsg = findViewById(R.id.tv_send_msg);
        mTvReceiveMsg = findViewById(R.id.tv_recieve_msg);
        mTvSendMsgHint = findViewById(R.id.tv_send_msg_hint);
        mTvReceiveMsgHint = findViewById(R.id.tv_recieve_msg_hint);
        // Bluetooth permission is chosen by SDK level: from Android S (API 31) the runtime
        // permission is BLUETOOTH_CONNECT, and below that the older BLUETOOTH permission is
        // checked. The same choice is repeated in the request array so that the check and the
        // request always name the same permission.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH);
        // Show request permission dialog
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH
            }, REQUEST_CODE_BLUETOOTH);
        }
        // Obtains the SDK singleton here in onCreate, before the event callback is registered and
        // before any exchange is started from a button.
        RetailerManager.getInstance();

        // Show event notifications sent by the terminal
        RetailerManager.
                setOnEventNotificationCallback(param -> {
            // Notifications from the terminal go both to the log and to a short toast. They are
            // not written to the send or receive views, so they do not overwrite exchange output.
            Timber.d("onNotification: " + param.getNotificationMessage());
            showMsg("onNotification: " + param.getNotificationMessage());
        });
    }

    /**
     * The four payment buttons differ only in the TransactionType they pass; the amount, currency
     * and reference rules in startPayment are shared.
     */
    public void startCardPayment(View view) {
        startPayment(TransactionType.CRDP);
    }

    public void startScanCodePayment(View view) {
        startPayment(TransactionType.SCDP);
    }

    public void startQRCodePayment(View view) {
        startPayment(TransactionType.QRCP);
    }

    public void startCashPayment(View view) {
        startPayment(TransactionType.CSHP);
    }

    /**
     * Every payment is a fixed HKD 1.00 request. The transaction reference is the current time in
     * milliseconds as a decimal string, for example 1234567890123 becomes "1234567890123". Two
     * starts within the same millisecond would share a reference.
     */
    public void startPayment(TransactionType transactionType) {
        PaymentParam paymentParam = PaymentParam.newBuilder()
                .totalAmount("1.00")
                .transactionType(transactionType)
                .currency(ISO4217ActiveCurrency.HKD)
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .build();
        // startAsyncExchange returns the exchange identifier right away, before any callback
        // fires. That identifier is stored so abort can name this exchange while it is still
        // running.
        lastExchangeId = RetailerManager.provideFinancialService()
                .newPaymentExchange(paymentParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<PaymentResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Errors are only reported. lastPaymentResult keeps its previous value, so
                        // follow-up operations still refer to the last successful payment.
                        showRecieveMsg("Payment Result errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("Payment Result errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(PaymentResult paymentResult) {
                        // showRecieveMsg posts to the UI thread itself, so this callback may
                        // arrive on any thread. ToastUtils is called directly from the callback
                        // thread.
                        showRecieveMsg("Payment Result:" + SaleGsonUtils.toJson(paymentResult));
                        ToastUtils.showShort("Payment Result:" + paymentResult.getResponse());
                        // Only a SUCC response replaces the stored payment. A declined or failed
                        // payment leaves the previous successful one as the target for refunds and
                        // reversals.
                        if(Response5Code.SUCC == paymentResult.getResponse()) {
                            lastPaymentResult = paymentResult;
                        }
                    }
                });
        // showSendMsg also empties the receive view, so any earlier result text disappears when a
        // new request is shown.
        showSendMsg(SaleGsonUtils.toJson(paymentParam));

        // Simulate cancellation
        ThreadManager.executeOnUIDelay(5000, () -> {
            // Clicking the abort button through performClick runs the same abort(View) handler a
            // user tap would, using the lastExchangeId assigned above in this method.
            findViewById(R.id.btn_abort).performClick();
        });
    }

    /**
     * Sends an abort for the last payment exchange. With no payment started yet, lastExchangeId is
     * null and TextUtils.isEmpty returns true, so only a toast is shown.
     */
    public void abort(View view) {
        if (TextUtils.isEmpty(lastExchangeId)) {
            ToastUtils.showShort("Please make a transaction first.");
            return;
        }
        AbortParam abortParam = AbortParam.newBuilder()
                .orgExchangeIdentification(lastExchangeId)
                .build();
        showSendMsg(SaleGsonUtils.toJson(abortParam));
        RetailerManager.provideSystemService()
                .newAbortExchange(abortParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<AbortResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("Abort Result:code：" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("Abort Result:code：" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(AbortResult abortResult) {
                        // Two toasts are queued here: one with the bare response name, then one
                        // with a labelled response. Nothing is written to the receive view on
                        // success.
                        ToastUtils.showShort(abortResult.getResponse().name());
                        ToastUtils.showShort("AbortResult Result:" + abortResult.getResponse());
                    }
                });
    }

    /**
     * Refunds part of the last successful payment: it sends a new time-based reference plus the
     * original payment's reference, with a fixed amount of 0.01.
     */
    public void startRefund(View view) {
        if (lastPaymentResult == null) {
            Toast.makeText(MainActivity.this, "Please make a payment transaction first", Toast.LENGTH_SHORT).show();
            return;
        }
        RefundParam param = RefundParam.newBuilder()
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .orgTransactionReference(lastPaymentResult.getTransactionReference())
                .totalAmount("0.01")
                .build();

        RetailerManager.provideFinancialService()
                .newRefundExchange(param)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<RefundResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("Refund failed,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("Refund failed,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(RefundResult refundResult) {
                        showRecieveMsg("Refund Result:" + SaleGsonUtils.toJson(refundResult));
                        ToastUtils.showShort("RefundResult Result:" + refundResult.getResponse());
                        if(Response5Code.SUCC == refundResult.getResponse()) {
                            // A successful refund clears the stored payment, so a second refund,
                            // reversal, adjustment, status or reprint needs a new payment first.
                            lastPaymentResult = null;
                        }
                    }
                });
        showSendMsg(SaleGsonUtils.toJson(param));
    }

    /**
     * Reverses either the last successful payment or the last pre-authorisation. When both are
     * stored, the payment is chosen, because the ternary tests lastPaymentResult first.
     */
    public void startReversal(View view) {
        if (lastPaymentResult == null && lastPreAuthResult == null) {
            Toast.makeText(MainActivity.this, "Please make a payment or preauth transaction first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The choice is captured in a final local before the call, because the callback runs later
        // and must clear the same field whose reference was sent. Re-reading the fields at
        // callback time could clear the other one if a new transaction was stored in between.
        final boolean reversingPayment = lastPaymentResult != null;
        ReversalParam reversalParam = ReversalParam.newBuilder()
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .orgTransactionReference(lastPaymentResult != null
                        ? lastPaymentResult.getTransactionReference()
                        : lastPreAuthResult.getTransactionReference())
                .build();
        RetailerManager.provideFinancialService()
                .newReversalExchange(reversalParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<ReversalResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(ReversalResult reversalResult) {
                        showRecieveMsg("Reversal Result:" + SaleGsonUtils.toJson(reversalResult));
                        ToastUtils.showShort("ReversalResult Result:" + reversalResult.getResponse());
                        if(Response5Code.SUCC == reversalResult.getResponse()) {
                            // Example: payment and preauth both stored, so reversingPayment is
                            // true. A SUCC result clears lastPaymentResult and keeps
                            // lastPreAuthResult, so the next reversal goes to the preauth.
                            if (reversingPayment) {
                                lastPaymentResult = null;
                            } else {
                                lastPreAuthResult = null;
                            }
                        }
                    }
                });

        showSendMsg(SaleGsonUtils.toJson(reversalParam));
    }

    /**
     * Starts a pre-authorisation for a fixed 12.31 with a time-based reference. Unlike
     * startPayment, it sets no currency or transaction type and stores no exchange identifier, so
     * abort cannot target it.
     */
    public void startPreAuth(View view) {
        PreAuthParam preAuthParam = PreAuthParam.newBuilder()
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .totalAmount("12.31")
                .build();
        RetailerManager.provideFinancialService()
                .newPreAuthExchange(preAuthParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<PreAuthResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(PreAuthResult preAuthResult) {
                        // The result is stored before its response is checked, so even a failed
                        // preauth makes the reversal and completion buttons usable.
                        lastPreAuthResult = preAuthResult;
                        showRecieveMsg("PreAuth Result:" + SaleGsonUtils.toJson(preAuthResult));
                        ToastUtils.showShort("PreAuthResult Result:" + preAuthResult.getResponse());
                    }
                });
        showSendMsg(SaleGsonUtils.toJson(preAuthParam));
    }

    /**
     * Reverses only the stored pre-authorisation and ignores any stored payment. This is the way
     * to reverse a preauth when a payment is also held, since startReversal would pick the
     * payment.
     */
    public void startPreAuthReversal(View view) {
        if (lastPreAuthResult == null) {
            Toast.makeText(MainActivity.this, "Please make a preauth transaction first", Toast.LENGTH_SHORT).show();
            return;
        }
        ReversalParam reversalParam = ReversalParam.newBuilder()
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .orgTransactionReference(lastPreAuthResult.getTransactionReference())
                .build();
        RetailerManager.provideFinancialService()
                .newReversalExchange(reversalParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<ReversalResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(ReversalResult reversalResult) {
                        showRecieveMsg("Reversal Result:" + SaleGsonUtils.toJson(reversalResult));
                        // The toast here shows the whole result as JSON, not only the response
                        // code as in the other handlers.
                        ToastUtils.showShort("Reversal Result:" + SaleGsonUtils.toJson(reversalResult));
                        if(Response5Code.SUCC == reversalResult.getResponse()) {
                            lastPreAuthResult = null;
                        }
                    }
                });

        showSendMsg(SaleGsonUtils.toJson(reversalParam));
    }

    /**
     * Completion needs a stored preauth whose transaction reference is non-empty. The check is
     * needed because a failed preauth is still stored and may carry no reference.
     */
    public void startPreAuthComplete(View view) {
        if (lastPreAuthResult == null || TextUtils.isEmpty((lastPreAuthResult.getTransactionReference()))) {
            Toast.makeText(MainActivity.this, "Please make a preAuth transaction first", Toast.LENGTH_SHORT).show();
            return;
        }
        // Completes the preauth for a fixed 1.01. It passes both the original reference and the
        // authorisation code from the stored preauth result, so both must come from the same
        // preauth.
        PreAuthCompletionParam preAuthCompletionParam = PreAuthCompletionParam.newBuilder()
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .totalAmount("1.01")
                .orgTransactionReference(lastPreAuthResult.getTransactionReference())
                .orgAuthorisationCode(lastPreAuthResult.getAuthorisationCode())
                .build();
        showSendMsg(SaleGsonUtils.toJson(preAuthCompletionParam));

        RetailerManager.provideFinancialService()
                .newPreAuthCompletionExchange(preAuthCompletionParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<PreAuthCompletionResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("preAuthCompletionResult:" + "PreAuth error,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("preAuthCompletionResult error,errCode:" + errCode + ",errMsg:" + errMsg);

                    }

                    @Override
                    public void onResult(PreAuthCompletionResult preAuthCompletionResult) {
                        showRecieveMsg("PreAuthCompletion Result:" + SaleGsonUtils.toJson(preAuthCompletionResult));
                        ToastUtils.showShort("PreAuthCompletionResult Result:" + preAuthCompletionResult.getResponse());
                        if(Response5Code.SUCC == preAuthCompletionResult.getResponse()) {
                            // A successful completion clears the stored preauth, so the same
                            // authorisation cannot be completed or reversed twice from this
                            // screen.
                            lastPreAuthResult = null;
                        }
                    }
                });
    }

    /**
     * Adjusts the last successful payment using transaction type RESA and a fixed amount of 0.10.
     * The stored payment is kept afterwards whatever the response, so the adjustment can be
     * repeated.
     */
    public void startAuthAdjustment(View view) {
        if (lastPaymentResult == null || TextUtils.isEmpty((lastPaymentResult.getTransactionReference()))) {
            Toast.makeText(MainActivity.this, "Please make a payment transaction first", Toast.LENGTH_SHORT).show();
            return;
        }
        AuthAdjustmentParam authAdjustmentParam = AuthAdjustmentParam.newBuilder()
                .totalAmount("0.10")
                .transactionType(TransactionType.RESA)
                .transactionReference(String.valueOf(System.currentTimeMillis()))
                .orgTransactionReference(lastPaymentResult.getTransactionReference())
                .build();
        showSendMsg(SaleGsonUtils.toJson(authAdjustmentParam));
        RetailerManager.provideFinancialService()
                .newAuthAdjustmentExchange(authAdjustmentParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<AuthAdjustmentResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("Auth Adjustment error,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("Auth Adjustment error,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(AuthAdjustmentResult adjustmentResult) {
                        showRecieveMsg("Adjustment Result:" + SaleGsonUtils.toJson(adjustmentResult));
                        ToastUtils.showShort("AuthAdjustmentResult Result:" + adjustmentResult.getResponse());
                    }
                });
    }

    /**
     * Asks the terminal for the status of the last successful payment, identified only by its
     * original transaction reference.
     */
    public void startMessageStatus(View view) {
        if (lastPaymentResult == null) {
            Toast.makeText(this, "Please make a payment transaction first", Toast.LENGTH_SHORT).show();
            return;
        }
        MessageStatusParam messageStatusParam = MessageStatusParam.newBuilder()
                .orgTransactionReference(lastPaymentResult.getTransactionReference())
                .build();
        showSendMsg(SaleGsonUtils.toJson(messageStatusParam));

        RetailerManager.getInstance();
        RetailerManager.provideSystemService()
                .newMessageStatusExchange(messageStatusParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<MessageStatusResult>() {
                    @Override
                    public void onResult(MessageStatusResult result) {
                        // This handler serialises with GsonUtils, not SaleGsonUtils like the
                        // others, so its JSON may be formatted differently.
                        showRecieveMsg("Message Status Result:" + GsonUtils.toJson(result));
                        Timber.d("---------------------------messageStatusResult:" + GsonUtils.toJson(result));
                        ToastUtils.showShort("messageStatusResult:" + result.getResponse().name());
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Errors here only reach the receive view; no toast is shown.
                        showRecieveMsg("Message Status,errCode:" + errCode + ",errMsg:" + errMsg);
                    }
                });

    }

    /**
     * Reconciliation and balance inquiry are built from empty builders, so they need no stored
     * transaction and can run at any time.
     */
    public void startReconciliation(View view) {
        ReconciliationParam reconciliationParam = ReconciliationParam.newBuilder()
                .build();
        showSendMsg(SaleGsonUtils.toJson(reconciliationParam));

        RetailerManager.provideFinancialService()
                .newReconciliationExchange(reconciliationParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<ReconciliationResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("Reconciliation error,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("Reconciliation error,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(ReconciliationResult result) {
                        showRecieveMsg("Reconciliation Result:" + SaleGsonUtils.toJson(result));
                        ToastUtils.showShort("ReconciliationResult Result:" + result.getResponse());
                    }
                });
    }

    public void startBalanceInquiry(View view) {
        BalanceInquiryParam balanceInquiryParam = BalanceInquiryParam.newBuilder().build();
        showSendMsg(SaleGsonUtils.toJson(balanceInquiryParam));

        RetailerManager.provideFinancialService().newBalanceInquiryExchange(balanceInquiryParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<BalanceInquiryResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("Balance Inquiry,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("Balance Inquiry,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(BalanceInquiryResult result) {
                        showRecieveMsg("Balance InquiryResult Result:" + SaleGsonUtils.toJson(result));
                        ToastUtils.showShort("BalanceInquiryResult Result:" + result.getResponse());
                    }
                });
    }

    /**
     * Starts an NFC tag exchange whose message content is a fixed web address. The returned
     * identifier is kept separately from lastExchangeId, so aborting NFC does not affect payment
     * abort.
     */
    public void startNfcTag(View view) {
        NFCTagParam nfcTagParam = NFCTagParam.newBuilder().messageContent("https://www.apple.com/").build();
        nfcExchangeId = RetailerManager.provideDeviceService().newNFCTagExchange(nfcTagParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<NFCTagResult>() {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("NFC Tag failed: " + errCode + ", " + errMsg);
                        ToastUtils.showShort("NFC Tag failed: " + errCode + ", " + errMsg);
                    }

                    @Override
                    public void onResult(NFCTagResult result) {
                        showRecieveMsg("NFC Tag Result: " + SaleGsonUtils.toJson(result));
                        ToastUtils.showShort("NFC Tag Result Result:" + result.getResponse());
                    }
                });
        showSendMsg(SaleGsonUtils.toJson(nfcTagParam));
    }

    public void abortNFCTag(View view) {
        // The supplier reads nfcExchangeId at click time, so the abort uses whichever NFC exchange
        // was started most recently.
        NullUtils.ifNotNullDo(() -> nfcExchangeId, ((id) -> {
            AbortParam abortParam = AbortParam.newBuilder().orgExchangeIdentification(id).build();
            showSendMsg(SaleGsonUtils.toJson(abortParam));
            RetailerManager.provideSystemService().newAbortExchange(abortParam).startAsyncExchange(
                    new Exchange.RetailerSDKCallback<AbortResult>() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            showRecieveMsg("Abort NFC Tag failed: " + errCode + ", " + errMsg);
                            ToastUtils.showShort("Abort NFC Tag failed: " + errCode + ", " + errMsg);
                        }

                        @Override
                        public void onResult(AbortResult abortResult) {
                            showRecieveMsg("Abort NFC Tag Result: " + SaleGsonUtils.toJson(abortResult));
                            ToastUtils.showShort("AbortResult Result:" + abortResult.getResponse());
                        }
                    });
        }));
    }

    /**
     * Prints the sample voucher as an image. The bitmap from getTemplateVoucher is encoded by
     * BitmapDraw.bitmapToBase64 in PNG format and sent as the image field.
     */
    public void startPrint(View view) {
        PrintParam printParam = PrintParam.newBuilder()
                .image(BitmapDraw.bitmapToBase64(Bitmap.CompressFormat.PNG, getTemplateVoucher(this)))
                .build();
        // A plain status line is shown instead of the request JSON, because the parameter contains
        // the whole encoded image.
        showSendMsg("start to print");
        RetailerManager.provideDeviceService().newPrintExchange(printParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<PrintResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("print error,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("print error,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(PrintResult printResult) {
                        showRecieveMsg("print result:" + SaleGsonUtils.toJson(printResult));
                        ToastUtils.showShort("PrintResult Result:" + printResult.getResponse());
                    }
                });
    }

    /**
     * Prints the same voucher as ESC commands instead of an image. EscDraw turns the bitmap into
     * command bytes, and ConvertUtils.bytes2HexString writes two hex characters per byte, so 3
     * command bytes become a 6-character string.
     */
    public void startESCPrint(View view){
        EscDraw draw = new EscDraw();
        draw.image(getTemplateVoucher(this));
        byte[] esc = draw.getEscCommand();
        PrintParam printParam = PrintParam.newBuilder()
                .escCommand(ConvertUtils.bytes2HexString(esc))
                .build();

        RetailerManager.provideDeviceService().newPrintExchange(printParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<PrintResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("print error,errCode:" + errCode + ",errMsg:" + errMsg);
                        ToastUtils.showShort("print error,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(PrintResult printResult) {
                        showRecieveMsg("print result:" + SaleGsonUtils.toJson(printResult));
                        ToastUtils.showShort("PrintResult Result:" + printResult.getResponse());
                    }
                });
        // Unlike startPrint, the status line is shown after the exchange is started, but it still
        // goes through showSendMsg, which empties the receive view.
        showSendMsg("start to print");
    }

    /**
     * Requests a reprint for the last successful payment's reference through the system service.
     * Errors and results go only to the receive view, with no toast.
     */
    public void startReprint(View view) {
        if (lastPaymentResult == null) {
            ToastUtils.showShort("No payment result");
            return;
        }
        ReprintParam reprintParam = ReprintParam.newBuilder()
                .orgTransactionReference(lastPaymentResult.getTransactionReference())
                .build();
        showSendMsg(SaleGsonUtils.toJson(reprintParam));
        RetailerManager.provideSystemService()
                .newReprintStatusExchange(reprintParam)
                .startAsyncExchange(new Exchange.RetailerSDKCallback<ReprintResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        showRecieveMsg("Reprint,errCode:" + errCode + ",errMsg:" + errMsg);
                    }

                    @Override
                    public void onResult(ReprintResult result) {
                        showRecieveMsg("Reprint Result:" + SaleGsonUtils.toJson(result));
                    }
                });
    }

    /**
     * Clears the locally remembered option values. Passing "*" clears the entire list.
     *
     * @param view
     */
    public void clearRemember(View view) {
        RetailerSettingManager.getInstance();
        // The callback gets a boolean outcome, which is shown only as a toast reading "clear
        // success" or "clear fail".
        RetailerSettingManager.clearRememberOptions("*",
                aBoolean -> showMsg("clear " + (aBoolean ? "success" : "fail")));
    }

    /**
     * Clears the text of both message views but leaves the hint labels visible.
     */
    public void clearText(View view) {
        mTvSendMsg.setText("");
        mTvReceiveMsg.setText("");
    }

    /**
     * Called from click handlers on the UI thread, so it sets the views directly. It shows the
     * send hint, empties the received text and hides the receive hint until a response arrives.
     */
    private void showSendMsg(String sendMsg) {
        mTvSendMsgHint.setVisibility(View.VISIBLE);
        mTvSendMsg.setText(sendMsg);
        mTvReceiveMsg.setText("");
        mTvReceiveMsgHint.setVisibility(View.INVISIBLE);
    }

    private void showRecieveMsg(String recieveMsg) {
        Log.d(TAG, "showRecieveMsg:" + recieveMsg);
        // Exchange callbacks call this helper, and they may not run on the UI thread. Posting
        // through runOnUiThread lets the view updates run on the UI thread whichever thread the
        // call came from.
        runOnUiThread(() -> {
            mTvReceiveMsgHint.setVisibility(View.VISIBLE);
            mTvReceiveMsg.setText(recieveMsg);
        });
    }

    private void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Draws a sample receipt as a bitmap.
     *
     * @return the receipt bitmap
     */
    public Bitmap getTemplateVoucher(Context mContext) {
        // The context is passed in rather than taken from this, and both print handlers pass the
        // activity itself. It is used for the drawing helper and to load the logo resource.
        BitmapDraw bitmapDraw = new BitmapDraw(mContext);
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.newland_npt);
        bitmapDraw.image(logo);
        // Each text call takes the string, a size (24 for normal lines, 16 for the copy label, 36
        // for emphasised values), a bold flag that is always false here, and an alignment.
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("MERCHANT COPY", 16, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);

        // All merchant, card and amount values on the voucher are fixed literals, so every
        // printout is identical.
        bitmapDraw.text("MNAME:" + "payment test", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("MERCHANTID:" + "308350193990080", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("TERMINAL ID:" + "09101515", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("----------------------------------------------", 24, false, Paint.Align.CENTER);
        bitmapDraw.text("PAN:", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("621700******0826/I", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("Expdate:2208", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Serial NO.:" + "001", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Trans Type:", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("SALE", 36, false, Paint.Align.LEFT);
        bitmapDraw.text("Batch NO.:" + "000008", 24, false, Paint.Align.LEFT);
        bitmapDraw.text("Trace NO.:" + "000213", 24, false, Paint.Align.LEFT);

        bitmapDraw.text("Amount: $ " + "0.12", 36, false, Paint.Align.LEFT);

        // Feeds extra blank space before the dashed tear line at the bottom of the receipt.
        bitmapDraw.feedPaper(50);

        bitmapDraw.text("- - - - - - - - x - - - - - - - - - - - - x - - - - - - - ", 24, false, Paint.Align.CENTER);
        // The bitmap is returned after every draw call, so the voucher holds the logo, the fixed
        // fields and the tear line in the order they were added.
        return bitmapDraw.getBitmap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the Bluetooth request is handled, and only its first result is checked. A denial is
        // logged, nothing more is done, and the activity keeps running.
        if (requestCode == REQUEST_CODE_BLUETOOTH) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.e("PermisionRequest", "Bluetooth permission are required to connect to a reader.");
            }
        }
    }
}
