/*
 * Checks the message classes used to talk to a client payment app. Each request and response goes
 * through handOver, a round trip through a Parcel and the class's CREATOR, and assertKind then
 * compares the header's message type and category. The headers passed in never set type or
 * category, so each message class must fill those in itself. A last test parses JSON with Gson to
 * check the field names the other side sends.
 */
package com.velmeno.turkey.external.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.velmeno.turkey.external.messages.client.ClientDefinition;
import com.velmeno.turkey.external.messages.dictionaries.EntryModes;
import com.velmeno.turkey.external.messages.dictionaries.MessageCategory;
import com.velmeno.turkey.external.messages.dictionaries.MessageType;
import com.velmeno.turkey.external.messages.dictionaries.TransactionTypes;
import com.velmeno.turkey.external.messages.fields.EODListItem;
import com.velmeno.turkey.external.messages.fields.ExtEODResponseData;
import com.velmeno.turkey.external.messages.fields.ExtMerchantMenuResponseData;
import com.velmeno.turkey.external.messages.fields.ExtPaymentRequestData;
import com.velmeno.turkey.external.messages.fields.ExtPaymentResponseData;
import com.velmeno.turkey.external.messages.fields.ExtSubReportResponseData;
import com.velmeno.turkey.external.messages.fields.ExternalNegativeTranRequestData;
import com.velmeno.turkey.external.messages.fields.ExternalNegativeTranResponseData;
import com.velmeno.turkey.external.messages.fields.Header;
import com.velmeno.turkey.external.messages.requests.ExtClientDefinitionRequest;
import com.velmeno.turkey.external.messages.requests.ExtEODRequest;
import com.velmeno.turkey.external.messages.requests.ExtMerchantMenuRequest;
import com.velmeno.turkey.external.messages.requests.ExtNegativeTranRequest;
import com.velmeno.turkey.external.messages.requests.ExtPaymentRequest;
import com.velmeno.turkey.external.messages.requests.ExtPrintLastEodRequest;
import com.velmeno.turkey.external.messages.requests.ExtPrintLastTranRequest;
import com.velmeno.turkey.external.messages.requests.ExtSubReportRequest;
import com.velmeno.turkey.external.messages.responses.ExtClientDefinitionResponse;
import com.velmeno.turkey.external.messages.responses.ExtEODResponse;
import com.velmeno.turkey.external.messages.responses.ExtMerchantMenuResponse;
import com.velmeno.turkey.external.messages.responses.ExtNegativeTranResponse;
import com.velmeno.turkey.external.messages.responses.ExtPaymentResponse;
import com.velmeno.turkey.external.messages.responses.ExtPrintLastEodResponse;
import com.velmeno.turkey.external.messages.responses.ExtPrintLastTranResponse;
import com.velmeno.turkey.external.messages.responses.ExtSubReportResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The messages exchanged with a client payment app: each request is built and handed over (as a
 * Parcelable), each response read back on this side.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Hands a message to the other side as an Intent extra does. */
    private static <T extends Parcelable> T handOver(T message, Parcelable.Creator<T> creator) {
        // Parcel.obtain takes a parcel from Android's pool. The recycle in finally returns it even
        // when writing or creating throws.
        Parcel parcel = Parcel.obtain();
        try {
            // Flag 0 is the plain write used for an Intent extra, not a return-value write.
            message.writeToParcel(parcel, 0);
            // Writing leaves the data position at the end of the parcel. Without rewinding to 0,
            // createFromParcel would start reading past the data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static void assertKind(IMessage message, String type, String category) {
        // The header field is read directly, so every message must have a non-null header after
        // the round trip, including when an empty new Header() went in.
        assertEquals(type, message.header.getMessageType());
        assertEquals(category, message.header.getMessageCategory());
    }

    @Test
    public void requestsAreBuiltAndHandedOver() {
        // Only the source and target apps are set here. The REQUEST/PAYMENT kind checked below
        // must come from the ExtPaymentRequest constructor.
        Header header = new Header();
        header.setSourceApp("com.selveto.hyperterminal");
        header.setTargetApp("com.isbank.pos.turkey");
        ExtPaymentRequestData sale = new ExtPaymentRequestData("64", "M0001", "T0001", TransactionTypes.T_SALE,
                "1250", 0, "949", EntryModes.EM_CHIP, "");
        ExtPaymentRequest payment = handOver(new ExtPaymentRequest(sale, header), ExtPaymentRequest.CREATOR);
        assertKind(payment, MessageType.REQUEST, MessageCategory.PAYMENT);
        assertEquals("com.isbank.pos.turkey", payment.header.getTargetApp());
        // Comparing whole data objects after the round trip relies on the data class's equals
        // comparing fields. With identity equals, the copy read from the parcel would never match.
        assertEquals(sale, payment.getExtPaymentRequestData());

        // Only the original reference number and amount are set. The fields left unset must also
        // survive the parcel for the equals check below to pass.
        ExternalNegativeTranRequestData refund = new ExternalNegativeTranRequestData();
        refund.setOrgRefNo("000123");
        refund.setAmount("500");
        ExtNegativeTranRequest negative = handOver(new ExtNegativeTranRequest(refund, new Header()), ExtNegativeTranRequest.CREATOR);
        assertKind(negative, MessageType.REQUEST, MessageCategory.NEGATIVE);
        assertEquals(refund, negative.getExternalNegativeTranRequestData());

        // The requests without arguments are checked for their kind only, so each constructor must
        // build a header with the right type and category.
        assertKind(handOver(new ExtClientDefinitionRequest(), ExtClientDefinitionRequest.CREATOR), MessageType.REQUEST, MessageCategory.CLIENT_DEFINITION);
        assertKind(handOver(new ExtEODRequest(), ExtEODRequest.CREATOR), MessageType.REQUEST, MessageCategory.EOD);
        assertKind(handOver(new ExtSubReportRequest(), ExtSubReportRequest.CREATOR), MessageType.REQUEST, MessageCategory.SUB_REPORT);
        assertKind(handOver(new ExtMerchantMenuRequest(), ExtMerchantMenuRequest.CREATOR), MessageType.REQUEST, MessageCategory.MERCHANT_MENU);
        assertKind(handOver(new ExtPrintLastTranRequest(), ExtPrintLastTranRequest.CREATOR), MessageType.REQUEST, MessageCategory.PRINT_LAST_TRAN);
        ExtPrintLastEodRequest printEod = handOver(new ExtPrintLastEodRequest(), ExtPrintLastEodRequest.CREATOR);
        assertKind(printEod, MessageType.REQUEST, MessageCategory.PRINT_LAST_EOD);
        // The print-last-EOD request's header has printing turned on by its constructor, and the
        // round trip must keep that flag.
        assertTrue(printEod.header.isPrintEnable());
    }

    @Test
    public void responsesAreReadBack() {
        ExtPaymentResponseData approved = new ExtPaymentResponseData();
        // Response data is built with setters, and one field per message is read back, which is
        // enough to show that the payload went through the parcel.
        approved.setResponseCode("00");
        approved.setAuthorizationCode("A1B2C3");
        approved.setAmount("1250");
        ExtPaymentResponse payment = handOver(new ExtPaymentResponse(new Header(), approved), ExtPaymentResponse.CREATOR);
        assertKind(payment, MessageType.RESPONSE, MessageCategory.PAYMENT);
        assertEquals("A1B2C3", payment.getExtPaymentResponseData().getAuthorizationCode());

        ExternalNegativeTranResponseData refunded = new ExternalNegativeTranResponseData();
        refunded.setRrn("000000123456");
        ExtNegativeTranResponse negative = handOver(new ExtNegativeTranResponse(new Header(), refunded), ExtNegativeTranResponse.CREATOR);
        assertKind(negative, MessageType.RESPONSE, MessageCategory.NEGATIVE);
        assertEquals("000000123456", negative.getExternalNegativeTranResponseData().getRrn());

        ClientDefinition bank = new ClientDefinition();
        bank.setClientName("Isbank");
        // List payloads are passed as singleton lists and read back with get(0), so the parcel has
        // to keep each list's elements and their type.
        ExtClientDefinitionResponse definitions = handOver(new ExtClientDefinitionResponse(new Header(), Collections.singletonList(bank)), ExtClientDefinitionResponse.CREATOR);
        assertKind(definitions, MessageType.RESPONSE, MessageCategory.CLIENT_DEFINITION);
        assertEquals("Isbank", definitions.getClientDefinition().get(0).getClientName());

        EODListItem totals = new EODListItem();
        totals.setCurrency("949");
        // The same ClientDefinition is nested here and again in the merchant-menu data below, so
        // each parent must write its nested client definition into the parcel.
        ExtEODResponseData settled = new ExtEODResponseData("00", "", Collections.singletonList(totals), "EOD OK", bank);
        ExtEODResponse eod = handOver(new ExtEODResponse(new Header(), Collections.singletonList(settled)), ExtEODResponse.CREATOR);
        assertKind(eod, MessageType.RESPONSE, MessageCategory.EOD);
        assertEquals("949", eod.getExtEodResponseData().get(0).getEodListItems().get(0).getCurrency());

        ExtSubReportResponseData report = new ExtSubReportResponseData();
        report.setEodPrint("SUB REPORT");
        ExtSubReportResponse subReport = handOver(new ExtSubReportResponse(new Header(), Collections.singletonList(report)), ExtSubReportResponse.CREATOR);
        assertKind(subReport, MessageType.RESPONSE, MessageCategory.SUB_REPORT);
        assertEquals("SUB REPORT", subReport.getExtSubReportResponseData().get(0).getEodPrint());

        ExtMerchantMenuResponse menu = handOver(new ExtMerchantMenuResponse(new Header(), new ExtMerchantMenuResponseData(bank)), ExtMerchantMenuResponse.CREATOR);
        assertKind(menu, MessageType.RESPONSE, MessageCategory.MERCHANT_MENU);
        assertEquals("Isbank", menu.getExtMerchantMenuResponseData().getClientDefinition().getClientName());

        // The print-last responses get a null payload, so their writing and their CREATOR must
        // cope with null.
        assertKind(handOver(new ExtPrintLastTranResponse(new Header(), null), ExtPrintLastTranResponse.CREATOR), MessageType.RESPONSE, MessageCategory.PRINT_LAST_TRAN);
        assertKind(handOver(new ExtPrintLastEodResponse(new Header(), null), ExtPrintLastEodResponse.CREATOR), MessageType.RESPONSE, MessageCategory.PRINT_LAST_EOD);
    }

    @Test
    public void responseJsonIsReadUnderItsWireNames() {
        // The JSON uses the wire names header and eodResponseData, and the client definition
        // carries clientParameterUpdateStatus. The check below expects getClientSetupStatus to
        // report true from that key.
        String json = "{\"header\":{\"messageType\":\"Response\",\"messageCategory\":\"EOD\"},"
                + "\"eodResponseData\":[{\"responseCode\":\"00\",\"eodListItems\":[{\"currency\":\"949\"}],"
                + "\"clientDefinition\":{\"clientName\":\"Isbank\",\"clientParameterUpdateStatus\":true}}]}";
        // Gson fills the fields from the text, so the header checked next is the one parsed from
        // JSON, which replaces any header a constructor would set.
        ExtEODResponse eod = new Gson().fromJson(json, ExtEODResponse.class);
        assertKind(eod, MessageType.RESPONSE, MessageCategory.EOD);
        ExtEODResponseData settled = eod.getExtEodResponseData().get(0);
        assertEquals("00", settled.getResponseCode());
        assertTrue(settled.getClientDefinition().getClientSetupStatus());
    }
}
