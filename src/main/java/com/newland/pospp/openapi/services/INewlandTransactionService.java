/*
 * Binder IPC contract for payment-terminal operations, with both of its ends in one file.
 * Stub.asInterface gives a caller either the service object itself, when it lives in the same
 * process, or a Proxy around the remote binder. Each Proxy method writes the interface token, the
 * listener's binder and then its arguments into a Parcel, and makes a blocking transact under a
 * fixed code. Stub.onTransact switches on that code, reads the same fields in the same order and
 * calls the abstract method that a service subclass implements. Outcomes come back later through
 * the listener passed with each call, not through the reply.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentContext;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.payment.TransactionQueryCondition;

/**
 * Every operation returns void and reports its outcome through the listener argument. A normal
 * return therefore tells the caller only that the request was delivered and the implementation
 * method returned. Each method ending in ToMerchant takes one extra String, which the proxy always
 * writes after all the other arguments. Those variants therefore share the leading wire layout of
 * their plain counterparts but travel under their own transaction codes.
 */
public interface INewlandTransactionService extends IInterface {
    /**
     * On the remote path a PaymentContext is sent under its own transaction code, so the stub
     * rebuilds it with PaymentContext.CREATOR rather than Payment.CREATOR. A null payment travels
     * as a zero presence flag and reaches the implementation as null.
     */
    void startPayment(Payment payment, INewlandTransactionListener listener) throws RemoteException;

    /**
     * After the listener, the wire order is the String, then date, then amount. The stub reads the
     * String into a local named approvalCode and passes it on as this first argument.
     */
    void authComplete(String refNo, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentByReferenceIdToMerchant(String referenceId, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * A null type is legal on the wire. The proxy writes a zero flag instead of the object and the
     * stub passes null through, so handling a missing type is left to the implementation.
     */
    void displayPayment(PaymentType type, String voucherNo, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentToMerchant(PaymentType type, String voucherNo, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * The listener is named callback here, but it has the same type and the same wire position,
     * directly after the interface token, as listener in the other methods.
     */
    void queryPayment(PaymentType type, String voucherNo, INewlandTransactionListener callback) throws RemoteException;

    void queryPaymentToMerchant(PaymentType type, String voucherNo, String merchantIndex, INewlandTransactionListener callback) throws RemoteException;

    /**
     * The stub case for this code reads its fields without a try block. An exception while reading
     * or inside the implementation therefore leaves onTransact instead of reaching the callback.
     * The same holds for voidPayment, settlePayment, login, balance and voidPaymentForVerify, for
     * their ToMerchant variants, and for queryPaymentByReferenceIdToMerchant.
     */
    void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener callback) throws RemoteException;

    void queryPaymentByReferenceIdToMerchant(String referenceId, String merchantIndex, INewlandTransactionListener callback) throws RemoteException;

    void voidPayment(String voucherNumber, INewlandTransactionListener listener) throws RemoteException;

    void voidPaymentToMerchant(String voucherNumber, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Date and amount are plain longs copied unchanged through the Parcel. Neither end of the
     * transport checks their range or unit; any such rule belongs to the implementation.
     */
    void refundPayment(PaymentType type, String refNo, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void refundPaymentToMerchant(PaymentType type, String refNo, long date, long amount, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Carries nothing beyond the listener, so its transaction holds only the interface token and
     * one binder.
     */
    void settlePayment(INewlandTransactionListener listener) throws RemoteException;

    void settlePaymentToMerchant(String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    void voidPreAuthPayment(String voucherNumber, long date, long amount, INewlandTransactionListener listener) throws RemoteException;

    void voidPreAuthPaymentToMerchant(String voucherNumber, long date, long amount, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Unlike most operations, the proxies for login, balance and the reprint methods, with their
     * ToMerchant variants, check the boolean that transact returns. When it is false they report a
     * NewlandError built from 258 alone to the listener, then still read the reply.
     */
    void login(INewlandTransactionListener listener) throws RemoteException;

    void loginToMerchant(String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    void balance(INewlandTransactionListener listener) throws RemoteException;

    /**
     * The String named mAppName is written and read in the merchant-index position after the
     * listener, exactly as the other ToMerchant methods place their merchantIndex.
     */
    void balanceToMerchant(String mAppName, INewlandTransactionListener listener) throws RemoteException;

    /**
     * The two reprint overloads travel under different codes, TRANSACTION_reprint and
     * TRANSACTION_reprintWithPaymentType, because onTransact can only tell them apart by code.
     * This overload sends just the reference string.
     */
    void reprint(String referenceId, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Sends a presence flag and an optional PaymentType before the reference string. The stub
     * rebuilds them under TRANSACTION_reprintWithPaymentType and calls this overload, not the
     * single-string one.
     */
    void reprint(PaymentType paymentType, String referenceNo, INewlandTransactionListener listener) throws RemoteException;

    void reprintToMerchant(String referenceId, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * The boolean is sent as an int: 1 for true, 0 for false. The stub treats any nonzero value as
     * true, so a peer writing 2 would also mean true.
     */
    void voidPaymentForVerify(String refNo, String voucherNumber, boolean isOpenAdminVerify, INewlandTransactionListener listener) throws RemoteException;

    void voidPaymentForVerifyToMerchant(String refNo, String voucherNumber, boolean isOpenAdminVerify, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    void refundPaymentForVerify(PaymentType type, String refNo, String voucherNumber, long date, long amount, boolean isOpenAdminVerify, INewlandTransactionListener listener) throws RemoteException;

    void refundPaymentForVerifyToMerchant(PaymentType type, String refNo, String voucherNumber, long date, long amount, boolean isOpenAdminVerify, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    void voidPreAuthPaymentForVerify(String refNo, String voucherNumber, long date, long amount, boolean isOpenAdminVerify, INewlandTransactionListener listener) throws RemoteException;

    void voidPreAuthPaymentForVerifyToMerchant(String refNo, String voucherNumber, long date, long amount, boolean isOpenAdminVerify, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * The ForTarget display and query methods send a PaymentType ahead of the reference string,
     * using the same presence-flag encoding as displayPayment.
     */
    void displayPaymentByReferenceIdForTarget(PaymentType type, String referenceNo, INewlandTransactionListener listener) throws RemoteException;

    void displayPaymentByReferenceIdForTargetToMerchant(PaymentType type, String referenceNo,String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    void queryPaymentByReferenceIdForTarget(PaymentType type, String referenceNo, INewlandTransactionListener listener) throws RemoteException;

    void queryPaymentByReferenceIdForTargetToMerchant(PaymentType type, String referenceNo, String merchantIndex, INewlandTransactionListener listener) throws RemoteException;

    /**
     * This is the one operation whose listener is an INewlandTransactionQueryListener. The stub
     * unwraps its binder through that interface's Stub and reports failures to that listener's
     * onError.
     */
    void queryPaymentByCondition(TransactionQueryCondition condition, INewlandTransactionQueryListener listener) throws RemoteException;
    /**
     * Takes the same TransactionQueryCondition as queryPaymentByCondition, with the same presence
     * flag, but reports through an ordinary INewlandTransactionListener.
     */
    void deletePaymentByCondition(TransactionQueryCondition condition, INewlandTransactionListener listener) throws RemoteException;

    /**
     * Its wire layout is authComplete's String, date and amount followed by merchantIndex, sent
     * under its own code, TRANSACTION_authCompleteToMerchant.
     */
    void authCompleteToMerchant(String referenceId, long date, long amount,String merchantIndex,INewlandTransactionListener listener) throws RemoteException;

    /**
     * Service side of the contract: a concrete subclass implements the abstract operations, and
     * Stub turns incoming transactions into calls on them. The constructor attaches the interface
     * under DESCRIPTOR, so a caller in the same process gets the object itself from asInterface
     * and calls it directly. That path skips Parcel marshalling and onTransact entirely, including
     * the blocks that turn exceptions into listener errors.
     */
    public static abstract class Stub extends Binder implements INewlandTransactionService {
        /**
         * Written first into every proxy request and checked by enforceInterface in each case
         * except INTERFACE_TRANSACTION. It is also the key queryLocalInterface uses to find a
         * same-process object, so both ends must use the identical string.
         */
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";
        /**
         * Message carried by every 260 error. One catch covers both the unparcelling and the
         * implementation call, so it is attached even when the failure came from the
         * implementation rather than from reading the Parcel.
         */
        private static final String ERROR_PARAMS = "Parameter deserialization failed";

        /**
         * These codes are the wire protocol between Proxy and onTransact. Both ends use the same
         * constants, and a duplicate value would not compile because the switch uses them as case
         * labels. This one is the second code for startPayment, used when the payment is a
         * PaymentContext, and it sits inside the otherwise ascending run of offsets.
         */
        static final int TRANSACTION_startPayment_ = IBinder.FIRST_CALL_TRANSACTION + 12;
        /**
         * Plain startPayment code, chosen by the proxy for any payment that is not a
         * PaymentContext, including null.
         */
        static final int TRANSACTION_startPayment = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_authComplete = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_displayPaymentByReferenceId = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_displayPayment = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryPayment = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_queryPaymentByReferenceId = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_voidPayment = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_refundPayment = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_settlePayment = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_voidPreAuthPayment = IBinder.FIRST_CALL_TRANSACTION + 11;
        /**
         * Offset 12 is taken by TRANSACTION_startPayment_, so the sequence resumes at 13 here.
         */
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_balance = IBinder.FIRST_CALL_TRANSACTION + 14;
        /**
         * Used only by reprint(String, listener). The PaymentType overload has its own code at the
         * end of the list.
         */
        static final int TRANSACTION_reprint = IBinder.FIRST_CALL_TRANSACTION + 15;
        /**
         * The three verify codes carry the extra admin-verify boolean encoded as an int. Their
         * names differ from the interface method names, which end in ForVerify.
         */
        static final int TRANSACTION_voidPayment_verify = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_refundPayment_verify = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_voidPreAuthPayment_verify = IBinder.FIRST_CALL_TRANSACTION + 18;
        /**
         * The ForTarget display and query codes prefix the reference string with a PaymentType
         * presence flag and, when present, the parcelled type.
         */
        static final int TRANSACTION_displayPaymentByReferenceIdForTarget = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_queryPaymentByReferenceIdForTarget = IBinder.FIRST_CALL_TRANSACTION + 20;
        /**
         * Both condition-based codes parcel a TransactionQueryCondition with a presence flag. Only
         * this one is read with the query listener type.
         */
        static final int TRANSACTION_queryPaymentByCondition = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_deletePaymentByCondition = IBinder.FIRST_CALL_TRANSACTION + 22;
        /**
         * From here to offset 39 the codes are the ToMerchant counterparts, each adding a trailing
         * merchant-index string to its plain counterpart's layout.
         */
        static final int TRANSACTION_authCompleteToMerchant = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_displayPaymentByReferenceIdToMerchant = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_displayPaymentToMerchant = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_queryPaymentToMerchant = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_queryPaymentByReferenceIdToMerchant = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_voidPaymentToMerchant = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_refundPaymentToMerchant = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_settlePaymentToMerchant = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_voidPreAuthPaymentToMerchant = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_loginToMerchant = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_balanceToMerchant = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_reprintToMerchant = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_voidPayment_verifyToMerchant = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_refundPayment_verifyToMerchant = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_voidPreAuthPayment_verifyToMerchant = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_displayPaymentByReferenceIdForTargetToMerchant = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_queryPaymentByReferenceIdForTargetToMerchant = IBinder.FIRST_CALL_TRANSACTION + 39;
        /**
         * Code for the reprint overload that carries a PaymentType. It is a separate number so
         * onTransact can choose the right overload.
         */
        static final int TRANSACTION_reprintWithPaymentType=IBinder.FIRST_CALL_TRANSACTION + 40;

        /**
         * attachInterface records this object under DESCRIPTOR. queryLocalInterface on this binder
         * then returns it, which is what lets asInterface skip the Proxy inside the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process yields the Stub itself.
         * Anything else is wrapped in a fresh Proxy on every call, with no caching, so two calls
         * with one remote binder return two distinct but equivalent proxies.
         */
        public static INewlandTransactionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof test alone already fails on null; it also rejects a local object
                // attached under this descriptor that does not implement this interface.
                if (iin != null && iin instanceof INewlandTransactionService) {
                    return (INewlandTransactionService) iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        /**
         * Stub is itself the Binder, so it returns itself. This is the object a service hands out,
         * for example from an Android Service's onBind.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Local copy of DESCRIPTOR. Some cases use the constant directly instead; both name
            // the same string.
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Framework request for the interface name. It is answered with the descriptor and
                // needs no enforceInterface, since the caller is asking which interface this is.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                // Both startPayment codes share one body; the code is checked again inside to
                // choose which CREATOR rebuilds the payment.
                case TRANSACTION_startPayment_:
                case TRANSACTION_startPayment: {
                    // enforceInterface sits outside the try block. A token mismatch throws out of
                    // onTransact before the listener is read, so no listener is notified of it.
                    data.enforceInterface(descriptor);
                    // The listener is read before the try block so that both catch blocks can
                    // report to it. They check it for null before calling onError.
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        Payment payment;
                        // Presence flag written by the proxy: nonzero means a parcelled object
                        // follows; zero means the caller passed null and nothing else was written
                        // for it.
                        if (data.readInt() != 0) {
                            // the alternate code carries a PaymentContext instead of a plain Payment
                            if (code == TRANSACTION_startPayment_) {
                                payment = PaymentContext.CREATOR.createFromParcel(data);
                            } else {
                                payment = Payment.CREATOR.createFromParcel(data);
                            }

                        } else {
                            // A null payment is passed straight to the implementation; nothing
                            // here rejects it.
                            payment = null;
                        }

                        // Runs synchronously on the binder thread. The proxy side stays blocked in
                        // transact until this returns, even though the real result is delivered
                        // later through the listener.
                        this.startPayment(payment, listener);
                    } catch (DeadObjectException e) {
                        // DeadObjectException is caught ahead of the general Exception handler,
                        // which would otherwise take it first. It is reported with code 258 and
                        // the exception attached. Reversing the two catch blocks would not
                        // compile, because the subclass handler would be unreachable.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        // Any other exception, whether thrown while unparcelling or by
                        // startPayment itself, becomes a 260 error carrying ERROR_PARAMS and the
                        // cause.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }

                    // The empty-exception reply is written even after a caught failure, so the
                    // proxy's readException returns normally. In this case failures reach the
                    // caller only through the listener, never as a thrown exception.
                    reply.writeNoException();
                    return true;
                }
                // Reads the String, then date, then amount, matching the order written by
                // Proxy.authComplete.
                case TRANSACTION_authComplete: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        String approvalCode = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        // The value read into approvalCode is passed in the position the interface
                        // calls refNo.
                        this.authComplete(approvalCode, date, amount, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Carries a single reference string after the listener; failures follow the same
                // 258/260 listener reporting as startPayment.
                case TRANSACTION_displayPaymentByReferenceId: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        String referenceId = data.readString();

                        this.displayPaymentByReferenceId(referenceId, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // PaymentType uses the same presence-flag encoding as the payment in startPayment.
                // The voucher string is read after it regardless of the flag, because the proxy
                // writes it in both cases.
                case TRANSACTION_displayPayment: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        PaymentType posType;
                        if (data.readInt() != 0) {
                            posType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            posType = null;
                        }

                        String voucherNo = data.readString();

                        this.displayPayment(posType, voucherNo, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Same layout as displayPayment, but the listener is named callback and the
                // implementation called is queryPayment.
                case TRANSACTION_queryPayment: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener callback = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        PaymentType type;
                        if (data.readInt() != 0) {
                            type = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            type = null;
                        }

                        String voucherNo = data.readString();

                        this.queryPayment(type, voucherNo, callback);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Unlike the cases above, there is no try block. An exception from readString or
                // from the implementation leaves onTransact without writeNoException and without
                // any callback to the listener.
                case TRANSACTION_queryPaymentByReferenceId: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionListener callback = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String referenceId = data.readString();

                    this.queryPaymentByReferenceId(referenceId, callback);
                    reply.writeNoException();
                    return true;
                }
                // Reads one voucher string with no try block, so failures propagate out of
                // onTransact rather than reaching the listener.
                case TRANSACTION_voidPayment: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String voucherNumber = data.readString();

                    this.voidPayment(voucherNumber, listener);
                    reply.writeNoException();
                    return true;
                }
                // Field order is presence flag, optional PaymentType, reference string, date, then
                // amount, as written by Proxy.refundPayment.
                case TRANSACTION_refundPayment: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        PaymentType posType;
                        if (data.readInt() != 0) {
                            posType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            posType = null;
                        }

                        String referenceId = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        this.refundPayment(posType, referenceId, date, amount, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Reads nothing but the listener. The implementation call is unguarded, so its
                // exceptions leave onTransact.
                case TRANSACTION_settlePayment: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    this.settlePayment(listener);
                    reply.writeNoException();
                    return true;
                }
                // Reads the voucher string, date and amount in that order, inside the guarded
                // block that reports failures to the listener.
                case TRANSACTION_voidPreAuthPayment: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        String voucherNum = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        this.voidPreAuthPayment(voucherNum, date, amount, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Listener only, unguarded. The proxy side additionally reports 258 when transact
                // returns false.
                case TRANSACTION_login: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    this.login(listener);
                    reply.writeNoException();
                    return true;
                }
                // Same shape as login: listener only, no try block, with the proxy checking
                // transact's result.
                case TRANSACTION_balance: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    this.balance(listener);
                    reply.writeNoException();
                    return true;
                }
                // Handles only the single-string reprint overload. The PaymentType overload
                // arrives under TRANSACTION_reprintWithPaymentType.
                case TRANSACTION_reprint: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        String voucherNum = data.readString();

                        this.reprint(voucherNum, listener);

                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Reads the reference, voucher and admin-verify flag with no try block, so a
                // failure here is not reported to the listener.
                case TRANSACTION_voidPayment_verify: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String refNum = data.readString();

                    String voucherNum = data.readString();

                    // Any nonzero int counts as true; the proxy writes 1 or 0.
                    boolean isOpenAdminVerfy = data.readInt() != 0 ? true : false;

                    this.voidPaymentForVerify(refNum, voucherNum, isOpenAdminVerfy, listener);
                    reply.writeNoException();
                    return true;
                }
                // The longest plain layout: presence flag, optional PaymentType, reference,
                // voucher, date, amount, then the admin-verify int.
                case TRANSACTION_refundPayment_verify: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType posType;
                        if (data.readInt() != 0) {
                            posType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            posType = null;
                        }

                        String referenceId = data.readString();

                        String voucherNumber = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        boolean isOpenAdminVerify = data.readInt() != 0 ? true : false;

                        this.refundPaymentForVerify(posType, referenceId, voucherNumber, date, amount, isOpenAdminVerify, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Same as the void-payment verify layout with date and amount inserted before the
                // flag, but guarded by the try block, unlike TRANSACTION_voidPayment_verify.
                case TRANSACTION_voidPreAuthPayment_verify: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        String refNum = data.readString();

                        String voucherNum = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        boolean isOpenAdminVerify = data.readInt() != 0 ? true : false;

                        this.voidPreAuthPaymentForVerify(refNum, voucherNum, date, amount, isOpenAdminVerify, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Presence flag and optional PaymentType, then the reference string, passed to
                // displayPaymentByReferenceIdForTarget.
                case TRANSACTION_displayPaymentByReferenceIdForTarget: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType paymentType;
                        if (data.readInt() != 0) {
                            paymentType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            paymentType = null;
                        }

                        String refNum = data.readString();

                        this.displayPaymentByReferenceIdForTarget(paymentType, refNum, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Same layout as the display ForTarget case, routed to
                // queryPaymentByReferenceIdForTarget.
                case TRANSACTION_queryPaymentByReferenceIdForTarget: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType paymentType;
                        if (data.readInt() != 0) {
                            paymentType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            paymentType = null;
                        }

                        String refNum = data.readString();

                        this.queryPaymentByReferenceIdForTarget(paymentType, refNum, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // The listener binder is unwrapped as an INewlandTransactionQueryListener,
                // matching what Proxy.queryPaymentByCondition sends. Errors go to that listener's
                // onError.
                case TRANSACTION_queryPaymentByCondition: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionQueryListener listener = INewlandTransactionQueryListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        TransactionQueryCondition condition;
                        // A zero flag gives a null condition. The implementation then receives
                        // null and decides what an absent condition means.
                        if (data.readInt() != 0) {
                            condition = TransactionQueryCondition.CREATOR.createFromParcel(data);
                        } else {
                            condition = null;
                        }

                        this.queryPaymentByCondition(condition, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Same condition encoding as the query case, but the binder is read as an ordinary
                // INewlandTransactionListener.
                case TRANSACTION_deletePaymentByCondition: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        TransactionQueryCondition condition;
                        if (data.readInt() != 0) {
                            condition = TransactionQueryCondition.CREATOR.createFromParcel(data);
                        } else {
                            condition = null;
                        }

                        this.deletePaymentByCondition(condition, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // authComplete's three fields followed by the merchant-index string, which must be
                // read last because the proxy writes it last.
                case TRANSACTION_authCompleteToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        String approvalCode = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();
                        String merchantIndex=data.readString();

                        this.authCompleteToMerchant(approvalCode, date, amount, merchantIndex,listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Reference string, then merchant index. Swapping these reads would silently
                // exchange the two values, since both are strings.
                case TRANSACTION_displayPaymentByReferenceIdToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        String referenceId = data.readString();
                        String merchantIndex=data.readString();

                        this.displayPaymentByReferenceIdToMerchant(referenceId,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // displayPayment's layout with the merchant index appended after the voucher
                // string.
                case TRANSACTION_displayPaymentToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        PaymentType posType;
                        if (data.readInt() != 0) {
                            posType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            posType = null;
                        }

                        String voucherNo = data.readString();
                        String merchantIndex=data.readString();

                        this.displayPaymentToMerchant(posType, voucherNo,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // queryPayment's layout with the merchant index appended. Failures go to the
                // callback through the usual 258/260 path.
                case TRANSACTION_queryPaymentToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener callback = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        PaymentType type;
                        if (data.readInt() != 0) {
                            type = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            type = null;
                        }

                        String voucherNo = data.readString();
                        String merchantIndex=data.readString();

                        this.queryPaymentToMerchant(type, voucherNo,merchantIndex, callback);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Two strings, reference then merchant index, read without a try block. Exceptions
                // leave onTransact unreported to the callback.
                case TRANSACTION_queryPaymentByReferenceIdToMerchant: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionListener callback = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String referenceId = data.readString();
                    String merchantIndex=data.readString();

                    this.queryPaymentByReferenceIdToMerchant(referenceId,merchantIndex, callback);
                    reply.writeNoException();
                    return true;
                }
                // Voucher then merchant index, unguarded like the plain voidPayment case.
                case TRANSACTION_voidPaymentToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String voucherNumber = data.readString();
                    String merchantIndex=data.readString();

                    this.voidPaymentToMerchant(voucherNumber,merchantIndex, listener);
                    reply.writeNoException();
                    return true;
                }
                // refundPayment's layout with the merchant index read after the amount, just
                // before the implementation call.
                case TRANSACTION_refundPaymentToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        PaymentType posType;
                        if (data.readInt() != 0) {
                            posType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            posType = null;
                        }

                        String referenceId = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        String merchantIndex=data.readString();
                        this.refundPaymentToMerchant(posType, referenceId, date, amount,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Reads only the merchant index after the listener; unguarded like settlePayment.
                case TRANSACTION_settlePaymentToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String merchantIndex=data.readString();
                    this.settlePaymentToMerchant(merchantIndex, listener);
                    reply.writeNoException();
                    return true;
                }
                // Voucher, date, amount, then merchant index, inside the guarded block.
                case TRANSACTION_voidPreAuthPaymentToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {

                        String voucherNum = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        String merchantIndex=data.readString();
                        this.voidPreAuthPaymentToMerchant(voucherNum, date, amount,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Merchant index only; unguarded. The proxy reports 258 itself when transact
                // returns false.
                case TRANSACTION_loginToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String merchantIndex=data.readString();

                    this.loginToMerchant(merchantIndex,listener);
                    reply.writeNoException();
                    return true;
                }
                // Merchant index only, passed to balanceToMerchant in the parameter the interface
                // names mAppName.
                case TRANSACTION_balanceToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String merchantIndex=data.readString();
                    this.balanceToMerchant(merchantIndex, listener);
                    reply.writeNoException();
                    return true;
                }
                // Reference and merchant index, guarded. This is the only merchant-specific
                // reprint; there is no ToMerchant form of the PaymentType overload.
                case TRANSACTION_reprintToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        String voucherNum = data.readString();

                        String merchantIndex=data.readString();

                        this.reprintToMerchant(voucherNum,merchantIndex, listener);

                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Reference, voucher, admin-verify int, then merchant index, with no try block.
                case TRANSACTION_voidPayment_verifyToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());

                    String refNum = data.readString();

                    String voucherNum = data.readString();

                    // Any nonzero int counts as true, as in the plain verify case.
                    boolean isOpenAdminVerfy = data.readInt() != 0 ? true : false;
                    String merchantIndex=data.readString();

                    this.voidPaymentForVerifyToMerchant(refNum, voucherNum, isOpenAdminVerfy,merchantIndex, listener);
                    reply.writeNoException();
                    return true;
                }
                // The full refund-verify layout plus a trailing merchant index, guarded by the
                // usual listener reporting.
                case TRANSACTION_refundPayment_verifyToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType posType;
                        if (data.readInt() != 0) {
                            posType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            posType = null;
                        }

                        String referenceId = data.readString();

                        String voucherNumber = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        boolean isOpenAdminVerify = data.readInt() != 0 ? true : false;
                        String merchantIndex=data.readString();

                        this.refundPaymentForVerifyToMerchant(posType, referenceId, voucherNumber, date, amount, isOpenAdminVerify,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Pre-auth void with verify flag and trailing merchant index; read order must
                // match Proxy.voidPreAuthPaymentForVerifyToMerchant exactly.
                case TRANSACTION_voidPreAuthPayment_verifyToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        String refNum = data.readString();

                        String voucherNum = data.readString();

                        long date = data.readLong();

                        long amount = data.readLong();

                        boolean isOpenAdminVerify = data.readInt() != 0 ? true : false;

                        String merchantIndex=data.readString();
                        this.voidPreAuthPaymentForVerifyToMerchant(refNum, voucherNum, date, amount, isOpenAdminVerify,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Presence flag, optional PaymentType, reference, then merchant index.
                case TRANSACTION_displayPaymentByReferenceIdForTargetToMerchant: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType paymentType;
                        if (data.readInt() != 0) {
                            paymentType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            paymentType = null;
                        }

                        String refNum = data.readString();

                        String merchantIndex=data.readString();

                        this.displayPaymentByReferenceIdForTargetToMerchant(paymentType, refNum,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Same layout as the display ForTarget merchant case, routed to the query method.
                case TRANSACTION_queryPaymentByReferenceIdForTargetToMerchant: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType paymentType;
                        if (data.readInt() != 0) {
                            paymentType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            paymentType = null;
                        }

                        String refNum = data.readString();

                        String merchantIndex=data.readString();

                        this.queryPaymentByReferenceIdForTargetToMerchant(paymentType, refNum,merchantIndex, listener);
                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // The PaymentType reprint overload. Its own code is what lets the stub read a
                // presence flag here instead of starting with a string.
                case TRANSACTION_reprintWithPaymentType: {
                    data.enforceInterface(descriptor);
                    INewlandTransactionListener listener = INewlandTransactionListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PaymentType paymentType;
                        if (data.readInt() != 0) {
                            paymentType = PaymentType.CREATOR.createFromParcel(data);
                        } else {
                            paymentType = null;
                        }

                        String referenceNo = data.readString();

                        // Overload resolution picks reprint(PaymentType, String, listener) from
                        // the static types of the arguments.
                        this.reprint(paymentType, referenceNo, listener);

                    } catch (DeadObjectException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(258, e));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                // Unknown codes go to Binder.onTransact. For codes it does not handle itself it
                // returns false, which the caller's transact reports as its result.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used when the service lives in another process. Each method marshals its
         * arguments and blocks in transact with flags 0, a two-way call, until the stub's
         * onTransact has returned.
         */
        private static class Proxy implements INewlandTransactionService {
            /**
             * Binder received by asInterface; every call is sent through it.
             */
            private IBinder mRemote;

            /**
             * Constructed only by asInterface; the binder is stored as given.
             */
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the proxy, so passing this service on inside
                // another Parcel forwards the original binder.
                return mRemote;
            }

            /**
             * Not part of the interface. It reports the same DESCRIPTOR that each request writes
             * as its token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes the token, the listener, the presence flag and the parcelled payment, then
             * picks the code from the payment's runtime class. A PaymentContext goes under
             * TRANSACTION_startPayment_; anything else, including null, goes under
             * TRANSACTION_startPayment.
             */
            @Override
            public void startPayment(Payment payment, INewlandTransactionListener listener) throws RemoteException {
                // Both parcels come from the Parcel pool. The finally block returns them even when
                // transact throws, so neither may be used after the method ends.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A binder slot is written even for a null listener. This keeps the stub's
                    // fixed read order aligned, since it always reads a binder in this position.
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    // 1 followed by the object's own fields, or 0 with nothing after it. The
                    // stub's readInt branch mirrors exactly this.
                    if (payment != null) {
                        _data.writeInt(1);
                        payment.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // This runtime check is what makes the stub rebuild the object with
                    // PaymentContext.CREATOR. Relying on the code keeps the parcelled body free of
                    // any type marker.
                    if (payment instanceof PaymentContext) {
                        mRemote.transact(Stub.TRANSACTION_startPayment_, _data, _reply, 0);
                    } else {
                        mRemote.transact(Stub.TRANSACTION_startPayment, _data, _reply, 0);
                    }
                    // Rethrows an exception recorded in the reply. The stub's cases write no
                    // exception, so this normally returns, and the request's real outcome arrives
                    // through the listener.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the String, date and amount in the order TRANSACTION_authComplete's case
             * reads them.
             */
            @Override
            public void authComplete(String approvalCode, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(approvalCode);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    mRemote.transact(Stub.TRANSACTION_authComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same three fields as authComplete with merchantIndex appended last, sent under
             * TRANSACTION_authCompleteToMerchant.
             */
            @Override
            public void authCompleteToMerchant(String approvalCode, long date, long amount, String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(approvalCode);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_authCompleteToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token, listener and the reference string, nothing else.
             */
            @Override
            public void displayPaymentByReferenceId(String referenceId, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(referenceId);
                    mRemote.transact(Stub.TRANSACTION_displayPaymentByReferenceId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reference then merchant index. Proxy is nested in Stub, so the unqualified code
             * constant here is the same one the other methods reach through Stub.
             */
            @Override
            public void displayPaymentByReferenceIdToMerchant(String referenceId, String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data=Parcel.obtain();
                Parcel _reply=Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(null !=listener?listener.asBinder():null);
                    _data.writeString(referenceId);
                    _data.writeString(merchantIndex);
                    mRemote.transact(TRANSACTION_displayPaymentByReferenceIdToMerchant,_data,_reply,0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Presence flag and optional type, then the voucher string, which is written in both
             * branches.
             */
            @Override
            public void displayPayment(PaymentType posType, String voucherNo, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(voucherNo);
                    mRemote.transact(Stub.TRANSACTION_displayPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * displayPayment's layout with merchantIndex appended after the voucher.
             */
            @Override
            public void displayPaymentToMerchant(PaymentType posType, String voucherNo,String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(voucherNo);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_displayPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same encoding as displayPayment under TRANSACTION_queryPayment; the callback is the
             * listener.
             */
            @Override
            public void queryPayment(PaymentType type, String voucherNo, INewlandTransactionListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    if (type != null) {
                        _data.writeInt(1);
                        type.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(voucherNo);
                    mRemote.transact(Stub.TRANSACTION_queryPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * queryPayment's layout plus a trailing merchantIndex.
             */
            @Override
            public void queryPaymentToMerchant(PaymentType type, String voucherNo, String merchantIndex,INewlandTransactionListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    if (type != null) {
                        _data.writeInt(1);
                        type.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(voucherNo);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_queryPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the reference string. The matching stub case has no try block, so
             * failures there do not come back through the callback.
             */
            @Override
            public void queryPaymentByReferenceId(String referenceId, INewlandTransactionListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    _data.writeString(referenceId);
                    mRemote.transact(Stub.TRANSACTION_queryPaymentByReferenceId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reference then merchant index under the merchant-specific query code.
             */
            @Override
            public void queryPaymentByReferenceIdToMerchant(String referenceId, String merchantIndex,INewlandTransactionListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    _data.writeString(referenceId);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_queryPaymentByReferenceIdToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the voucher number.
             */
            @Override
            public void voidPayment(String voucherNumber, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(voucherNumber);
                    mRemote.transact(Stub.TRANSACTION_voidPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Voucher number then merchant index.
             */
            @Override
            public void voidPaymentToMerchant(String voucherNumber, String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(voucherNumber);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_voidPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Presence flag, optional type, reference, date, amount; the five fields
             * TRANSACTION_refundPayment's case reads.
             */
            @Override
            public void refundPayment(PaymentType posType, String referenceId, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceId);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    mRemote.transact(Stub.TRANSACTION_refundPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * refundPayment's layout with merchantIndex after the amount.
             */
            @Override
            public void refundPaymentToMerchant(PaymentType posType, String referenceId, long date, long amount, String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceId);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_refundPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token and listener binder.
             */
            @Override
            public void settlePayment(INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_settlePayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the merchant index after the listener.
             */
            @Override
            public void settlePaymentToMerchant(String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_settlePaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Voucher number, date and amount, read back in that order by the stub.
             */
            @Override
            public void voidPreAuthPayment(String voucherNumber, long date, long amount, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(voucherNumber);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    mRemote.transact(Stub.TRANSACTION_voidPreAuthPayment, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * voidPreAuthPayment's layout plus a trailing merchantIndex.
             */
            @Override
            public void voidPreAuthPaymentToMerchant(String voucherNumber, long date, long amount, String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(voucherNumber);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_voidPreAuthPaymentToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the listener. It then checks transact's result, the same check the
             * balance and reprint proxies make.
             */
            @Override
            public void login(INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    // transact returns false when the receiving side did not handle the code.
                    boolean result = mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    // On false, the listener gets a NewlandError built from 258 with no message or
                    // cause, and the reply is still read afterwards. A null listener skips the
                    // callback.
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Merchant index after the listener, with the same false-result check as login.
             */
            @Override
            public void loginToMerchant(String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(merchantIndex);
                    boolean result = mRemote.transact(Stub.TRANSACTION_loginToMerchant, _data, _reply, 0);
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Listener only, with the false-result check reporting 258.
             */
            @Override
            public void balance(INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    boolean result = mRemote.transact(Stub.TRANSACTION_balance, _data, _reply, 0);
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the String in the merchant-index position, with the false-result check.
             */
            @Override
            public void balanceToMerchant(String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(merchantIndex);
                    boolean result = mRemote.transact(Stub.TRANSACTION_balanceToMerchant, _data, _reply, 0);
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Single reference string under TRANSACTION_reprint, with the false-result check.
             */
            @Override
            public void reprint(String referenceId, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(referenceId);
                    boolean result = mRemote.transact(Stub.TRANSACTION_reprint, _data, _reply, 0);
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Presence flag, optional type and reference number under
             * TRANSACTION_reprintWithPaymentType, with the false-result check.
             */
            @Override
            public void reprint(PaymentType paymentType, String referenceNo, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (paymentType != null) {
                        _data.writeInt(1);
                        paymentType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceNo);
                    boolean result = mRemote.transact(Stub.TRANSACTION_reprintWithPaymentType, _data, _reply, 0);
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reference then merchant index, with the false-result check.
             */
            @Override
            public void reprintToMerchant(String referenceId, String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(referenceId);
                    _data.writeString(merchantIndex);
                    boolean result = mRemote.transact(Stub.TRANSACTION_reprintToMerchant, _data, _reply, 0);
                    if (!result && (listener != null)) {
                        listener.onError(new NewlandError(258));
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reference, voucher, then the boolean as 1 or 0.
             */
            @Override
            public void voidPaymentForVerify(String refNum, String voucherNumber, boolean isOpenAdminVerify, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(refNum);
                    _data.writeString(voucherNumber);
                    // The stub reads this with readInt and treats any nonzero value as true.
                    _data.writeInt(isOpenAdminVerify ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_voidPayment_verify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reference, voucher, boolean int, then merchant index last.
             */
            @Override
            public void voidPaymentForVerifyToMerchant(String refNum, String voucherNumber, boolean isOpenAdminVerify,String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(refNum);
                    _data.writeString(voucherNumber);
                    _data.writeInt(isOpenAdminVerify ? 1 : 0);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_voidPayment_verifyToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Presence flag, optional type, reference, voucher, date, amount and the boolean int,
             * matching TRANSACTION_refundPayment_verify's reads one for one.
             */
            @Override
            public void refundPaymentForVerify(PaymentType posType, String referenceId, String voucherNumber, long date, long amount, boolean isOpenAdminVerify, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceId);
                    _data.writeString(voucherNumber);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeInt(isOpenAdminVerify ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_refundPayment_verify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The refund-verify layout with merchantIndex written after the boolean int.
             */
            @Override
            public void refundPaymentForVerifyToMerchant(PaymentType posType, String referenceId, String voucherNumber, long date, long amount, boolean isOpenAdminVerify,String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceId);
                    _data.writeString(voucherNumber);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeInt(isOpenAdminVerify ? 1 : 0);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_refundPayment_verifyToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reference, voucher, date, amount, then the boolean int.
             */
            @Override
            public void voidPreAuthPaymentForVerify(String refNum, String voucherNumber, long date, long amount, boolean isOpenAdminVerify, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(refNum);
                    _data.writeString(voucherNumber);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeInt(isOpenAdminVerify ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_voidPreAuthPayment_verify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The pre-auth verify layout with merchantIndex appended last.
             */
            @Override
            public void voidPreAuthPaymentForVerifyToMerchant(String refNum, String voucherNumber, long date, long amount, boolean isOpenAdminVerify,String merchantIndex, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    _data.writeString(refNum);
                    _data.writeString(voucherNumber);
                    _data.writeLong(date);
                    _data.writeLong(amount);
                    _data.writeInt(isOpenAdminVerify ? 1 : 0);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_voidPreAuthPayment_verifyToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Presence flag, optional type, then the reference number.
             */
            @Override
            public void displayPaymentByReferenceIdForTarget(PaymentType posType, String referenceNo, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceNo);
                    mRemote.transact(Stub.TRANSACTION_displayPaymentByReferenceIdForTarget, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The display ForTarget layout with merchantIndex appended.
             */
            @Override
            public void displayPaymentByReferenceIdForTargetToMerchant(PaymentType posType, String referenceNo, String merchantIndex,INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceNo);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_displayPaymentByReferenceIdForTargetToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same encoding as the display ForTarget method under the query code; the callback is
             * the listener.
             */
            @Override
            public void queryPaymentByReferenceIdForTarget(PaymentType posType, String referenceNo, INewlandTransactionListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceNo);
                    mRemote.transact(Stub.TRANSACTION_queryPaymentByReferenceIdForTarget, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The query ForTarget layout with merchantIndex appended.
             */
            @Override
            public void queryPaymentByReferenceIdForTargetToMerchant(PaymentType posType, String referenceNo, String merchantIndex,INewlandTransactionListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
                    if (posType != null) {
                        _data.writeInt(1);
                        posType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(referenceNo);
                    _data.writeString(merchantIndex);
                    mRemote.transact(Stub.TRANSACTION_queryPaymentByReferenceIdForTargetToMerchant, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The query listener's binder goes in the usual listener slot, followed by a presence
             * flag and the parcelled condition.
             */
            @Override
            public void queryPaymentByCondition(TransactionQueryCondition condition, INewlandTransactionQueryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (condition != null) {
                        _data.writeInt(1);
                        condition.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_queryPaymentByCondition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same condition encoding as queryPaymentByCondition, but with an ordinary listener
             * and its own delete code.
             */
            @Override
            public void deletePaymentByCondition(TransactionQueryCondition condition, INewlandTransactionListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
                    if (condition != null) {
                        _data.writeInt(1);
                        condition.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_deletePaymentByCondition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
