/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without repeated id lookups. The inflate overloads inflate that layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up each required child by id and hands the results
 * to the private constructor. If any lookup fails, bind throws instead of returning a partial
 * object, so every public field of a returned instance is non-null. The root must be a ScrollView,
 * and the references stay fixed for the life of the instance.
 */
package com.selveto.salesystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.selveto.salesystem.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and assigned once in the constructor, so it always points at the
   * view found during bind.
   */
  @NonNull
  public final Chip btnAbort;

  @NonNull
  public final Chip btnAbortHceTag;

  @NonNull
  public final Chip btnAdjustment;

  @NonNull
  public final Chip btnCardPayment;

  @NonNull
  public final Chip btnCashPayment;

  @NonNull
  public final Chip btnClearRemember;

  @NonNull
  public final Chip btnClearText;

  @NonNull
  public final Chip btnEscPrint;

  @NonNull
  public final Chip btnHceTag;

  @NonNull
  public final Chip btnPreAuth;

  @NonNull
  public final Chip btnPreAuthComplete;

  @NonNull
  public final Chip btnPreAuthReversal;

  @NonNull
  public final Chip btnPrint;

  @NonNull
  public final Chip btnQrCodePayment;

  @NonNull
  public final Chip btnRefund;

  @NonNull
  public final Chip btnReprint;

  @NonNull
  public final Chip btnScanCodePayment;

  @NonNull
  public final Chip btnVoid;

  /**
   * The message views are plain TextViews; the binding only holds them and sets no text itself.
   */
  @NonNull
  public final TextView tvRecieveMsg;

  @NonNull
  public final TextView tvRecieveMsgHint;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvSendMsgHint;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Chip btnAbort,
      @NonNull Chip btnAbortHceTag, @NonNull Chip btnAdjustment, @NonNull Chip btnCardPayment,
      @NonNull Chip btnCashPayment, @NonNull Chip btnClearRemember, @NonNull Chip btnClearText,
      @NonNull Chip btnEscPrint, @NonNull Chip btnHceTag, @NonNull Chip btnPreAuth,
      @NonNull Chip btnPreAuthComplete, @NonNull Chip btnPreAuthReversal, @NonNull Chip btnPrint,
      @NonNull Chip btnQrCodePayment, @NonNull Chip btnRefund, @NonNull Chip btnReprint,
      @NonNull Chip btnScanCodePayment, @NonNull Chip btnVoid, @NonNull TextView tvRecieveMsg,
      @NonNull TextView tvRecieveMsgHint, @NonNull TextView tvSendMsg,
      @NonNull TextView tvSendMsgHint) {
    this.rootView = rootView;
    this.btnAbort = btnAbort;
    this.btnAbortHceTag = btnAbortHceTag;
    this.btnAdjustment = btnAdjustment;
    this.btnCardPayment = btnCardPayment;
    this.btnCashPayment = btnCashPayment;
    this.btnClearRemember = btnClearRemember;
    this.btnClearText = btnClearText;
    this.btnEscPrint = btnEscPrint;
    this.btnHceTag = btnHceTag;
    this.btnPreAuth = btnPreAuth;
    this.btnPreAuthComplete = btnPreAuthComplete;
    this.btnPreAuthReversal = btnPreAuthReversal;
    this.btnPrint = btnPrint;
    this.btnQrCodePayment = btnQrCodePayment;
    this.btnRefund = btnRefund;
    this.btnReprint = btnReprint;
    this.btnScanCodePayment = btnScanCodePayment;
    this.btnVoid = btnVoid;
    this.tvRecieveMsg = tvRecieveMsg;
    this.tvRecieveMsgHint = tvRecieveMsgHint;
    this.tvSendMsg = tvSendMsg;
    this.tvSendMsgHint = tvSendMsgHint;
  }

  /**
   * Returns the ScrollView passed to bind, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below; passing the parent
    // still lets the inflater build layout params that match it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent makes the addView call
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child still fails even though the view is
    // already in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView containing all the ids below, including one
   * inflated elsewhere.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.btn_abort;
      // findChildViewById searches under the root; a null result means the tree has no view with
      // this id.
      Chip btnAbort = ViewBindings.findChildViewById(rootView, id);
      if (btnAbort == null) {
        break missingId;
      }

      id = R.id.btn_abort_hce_tag;
      Chip btnAbortHceTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAbortHceTag == null) {
        break missingId;
      }

      id = R.id.btn_adjustment;
      Chip btnAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustment == null) {
        break missingId;
      }

      id = R.id.btn_card_payment;
      Chip btnCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCardPayment == null) {
        break missingId;
      }

      id = R.id.btn_cash_payment;
      Chip btnCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCashPayment == null) {
        break missingId;
      }

      id = R.id.btn_clear_remember;
      Chip btnClearRemember = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRemember == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      Chip btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.btn_esc_print;
      Chip btnEscPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnEscPrint == null) {
        break missingId;
      }

      id = R.id.btn_hce_tag;
      Chip btnHceTag = ViewBindings.findChildViewById(rootView, id);
      if (btnHceTag == null) {
        break missingId;
      }

      id = R.id.btn_pre_auth;
      Chip btnPreAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnPreAuth == null) {
        break missingId;
      }

      id = R.id.btn_pre_auth_complete;
      Chip btnPreAuthComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnPreAuthComplete == null) {
        break missingId;
      }

      id = R.id.btn_pre_auth_reversal;
      Chip btnPreAuthReversal = ViewBindings.findChildViewById(rootView, id);
      if (btnPreAuthReversal == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Chip btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_qr_code_payment;
      Chip btnQrCodePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodePayment == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      Chip btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btn_reprint;
      Chip btnReprint = ViewBindings.findChildViewById(rootView, id);
      if (btnReprint == null) {
        break missingId;
      }

      id = R.id.btn_scan_code_payment;
      Chip btnScanCodePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCodePayment == null) {
        break missingId;
      }

      id = R.id.btn_void;
      Chip btnVoid = ViewBindings.findChildViewById(rootView, id);
      if (btnVoid == null) {
        break missingId;
      }

      id = R.id.tv_recieve_msg;
      TextView tvRecieveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecieveMsg == null) {
        break missingId;
      }

      id = R.id.tv_recieve_msg_hint;
      TextView tvRecieveMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecieveMsgHint == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_send_msg_hint;
      TextView tvSendMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsgHint == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ScrollView.
      return new ActivityMainBinding((ScrollView) rootView, btnAbort, btnAbortHceTag, btnAdjustment,
          btnCardPayment, btnCashPayment, btnClearRemember, btnClearText, btnEscPrint, btnHceTag,
          btnPreAuth, btnPreAuthComplete, btnPreAuthReversal, btnPrint, btnQrCodePayment, btnRefund,
          btnReprint, btnScanCodePayment, btnVoid, tvRecieveMsg, tvRecieveMsgHint, tvSendMsg,
          tvSendMsgHint);
    }
    // getResourceName gives the full package:type/entry name, such as
    // com.selveto.salesystem:id/btn_abort, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
