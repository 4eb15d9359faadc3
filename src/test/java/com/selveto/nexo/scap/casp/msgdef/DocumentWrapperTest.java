/*
 * Checks that CASP messages built by the SDK's mappers survive serialisation and parsing. Each
 * test builds a param or result with its builder or setters and maps it into a DocumentWrapper. It
 * writes the wrapper with toXML or toJSON, reads it back with DocumentWrapper.fromString and maps
 * it back to check the fields. DocumentWrapperSerializer.init runs once before all tests. Response
 * mappers take the parsed request as a second argument, and some response fields are asserted to
 * come from that request. Other tests check element names and order in the XML, a nexo constraint
 * check, and the ISODateTime string format.
 */
package com.selveto.nexo.scap.casp.msgdef;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selveto.nexo.scap.casp.msgdef.device.DeviceRequest3;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceInputRequest2;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DevicePoweroffCardReaderRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.AggregationTransaction3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.at3.DetailedAmount21;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType9Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint.ReprintParamMapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.function.Function;

/** A payment request and its response travel as CASP XML and as CASP JSON and come back whole. */
@RunWith(RobolectricTestRunner.class)
public class DocumentWrapperTest {

    @BeforeClass
    public static void initSerializer() {
        // Runs once, before any test calls toXML, toJSON or fromString.
        DocumentWrapperSerializer.init();
    }

    @Test
    public void paymentRoundTripsAsXml() throws Exception {
        // XML output is recognised by its first character "<", JSON by "{".
        roundTrip(DocumentWrapper::toXML, "<");
    }

    @Test
    public void paymentRoundTripsAsJson() throws Exception {
        roundTrip(DocumentWrapper::toJSON, "{");
    }

    /**
     * fromString is given whichever format was produced, so the same parsing call has to accept
     * both XML and JSON.
     */
    private void roundTrip(Function<DocumentWrapper, String> format, String start) throws Exception {
        PaymentParam param = PaymentParam.newBuilder().totalAmount("10.01").transactionReference("REF-1")
                .transactionType(TransactionType.CRDP).accountType(CardAccountType3Code.CDBT)
                .currency(ISO4217ActiveCurrency.USD).exchangeIdentification("EX-1").build();
        // The request wrapper is serialised in the chosen format.
        String request = format.apply(new PaymentParamMapper().param2Wrapper(param));
        assertTrue(request, request.startsWith(start));

        DocumentWrapper requestBack = DocumentWrapper.fromString(request);
        // SFSQ marks a service request, and a CRDP payment is sent with the service type Purchase.
        assertEquals(RetailerMessage1Code.SFSQ, requestBack.getHeader().messageFunction);
        assertEquals("Purchase", requestBack.getHeader().serviceType);
        PaymentParam paramBack = new PaymentParamMapper().wrapper2Param(requestBack);
        assertEquals("10.01", paramBack.getTotalAmount());
        assertEquals("REF-1", paramBack.getTransactionReference());
        assertEquals(CardAccountType3Code.CDBT, paramBack.getAccountType());
        assertEquals(ISO4217ActiveCurrency.USD, paramBack.getCurrency());

        PaymentResult result = new PaymentResult();
        result.setResponse(Response5Code.SUCC);
        result.setTotalAmount("10.01");
        result.setTransactionReference("REF-1");
        result.setPoiTransactionIdentification("POI-7");
        result.setAuthorisationCode("A1B2");
        // The parsed request is passed in so that the response can take its identifiers from it.
        String response = format.apply(new PaymentResultMapper().result2Wrapper(result, requestBack));
        assertTrue(response, response.startsWith(start));

        DocumentWrapper responseBack = DocumentWrapper.fromString(response);
        // SFSP marks a service response.
        assertEquals(RetailerMessage1Code.SFSP, responseBack.getHeader().messageFunction);
        PaymentResult resultBack = new PaymentResultMapper().wrapper2Result(responseBack, requestBack);
        assertEquals(Response5Code.SUCC, resultBack.getResponse());
        // The result never set an exchange identification or a transaction type, so EX-1 and CRDP
        // can only come from the request.
        assertEquals("EX-1", resultBack.getExchangeIdentification());
        assertEquals(TransactionType.CRDP, resultBack.getTransactionType());
        assertEquals("10.01", resultBack.getTotalAmount());
        assertEquals("POI-7", resultBack.getPoiTransactionIdentification());
        assertEquals("A1B2", resultBack.getAuthorisationCode());
    }

    /** A card number and track read without an expiry date still travel with the payment. */
    @Test
    public void cardDataWithoutExpiryDateIsSent() throws Exception {
        // The track's only data after the separator is 2512; no separate expiry date is given.
        PaymentParam param = PaymentParam.newBuilder().totalAmount("10.01").transactionReference("REF-2")
                .pan("4761739001010010").track2("4761739001010010=2512").build();
        DocumentWrapper request = DocumentWrapper.fromString(new PaymentParamMapper().param2Wrapper(param).toXML());
        assertEquals("4761739001010010=2512", new PaymentParamMapper().wrapper2Param(request).getTrack2());
    }

    /** The VAT of a pre-auth completion travels in its CASP request. */
    @Test
    public void completionValueAddedTaxIsSent() throws Exception {
        PreAuthCompletionParam param = PreAuthCompletionParam.newBuilder().totalAmount("10.01").transactionReference("REF-3")
                .orgTransactionReference("REF-1").build();
        // VAT is set through the setter after build, as a single detailed amount of 1.60.
        param.setValueAddedTax(Collections.singletonList(new DetailedAmount("1.60", "VAT")));
        DocumentWrapper request = DocumentWrapper.fromString(new PreAuthCompletionParamMapper().param2Wrapper(param).toXML());
        assertEquals("1.60", new PreAuthCompletionParamMapper().wrapper2Param(request).getValueAddedTax().get(0).amount);
    }

    /** A transaction that lists the instalment service but carries no instalment data breaks the rules. */
    @Test
    public void instalmentServiceWithoutInstalmentDataIsInvalid() {
        CardPaymentTransaction100 transaction = new CardPaymentTransaction100();
        // INSA is listed as an additional service, but the transaction is given no instalment
        // data.
        transaction.additionalService = Collections.singletonList(CardPaymentServiceType9Code.INSA);
        assertFalse(transaction.checkNexoConstraint());
    }

    /** An administrative response carries its body as AdmstvRspn, and a body sent so reads back. */
    @Test
    public void administrativeResponseBodyIsAdmstvRspn() {
        // SAAP marks an administrative response; the test then fills in only its response code.
        DocumentWrapper response = new DocumentWrapper(RetailerMessage1Code.SAAP, null);
        response.saleToPOIAdminstrativeResponse.adminstrativeResponse.response = new ResponseType9();
        response.saleToPOIAdminstrativeResponse.adminstrativeResponse.response.response = Response5Code.SUCC;
        String xml = response.toXML();
        // The element name is checked as text in the written XML.
        assertTrue(xml, xml.contains("<AdmstvRspn>"));
        assertEquals(Response5Code.SUCC, DocumentWrapper.fromString(xml)
                .saleToPOIAdminstrativeResponse.adminstrativeResponse.response.response);
    }

    /** A display output is written after the input data and after the power-off waiting time. */
    @Test
    public void deviceDisplayOutputComesLast() {
        // SDDR marks a device request; its body is reached through saleToPOIDeviceRequest.
        DocumentWrapper input = new DocumentWrapper(RetailerMessage1Code.SDDR, null);
        DeviceRequest3 request = input.saleToPOIDeviceRequest.deviceRequest;
        request.inputRequest = new DeviceInputRequest2();
        request.inputRequest.displayOutput = new ActionMessage7();
        request.inputRequest.displayOutput.messageContent = "Amount?";
        request.inputRequest.inputData = new DeviceInputRequest2.InputData2();
        request.inputRequest.inputData.notifyCardInputFlag = false;
        String xml = input.toXML();
        // Order is checked through adjacent tags: the input data closes directly before the
        // display output opens.
        assertTrue(xml, xml.contains("</InptData><DispOutpt>"));

        // The input request is removed so that only the power-off request is written the second
        // time.
        request.inputRequest = null;
        request.powerOffCardReaderRequest = new DevicePoweroffCardReaderRequest2();
        request.powerOffCardReaderRequest.displayOutput = new ActionMessage7();
        request.powerOffCardReaderRequest.displayOutput.messageContent = "Remove card";
        request.powerOffCardReaderRequest.powerOffMaximumWaitingTime = 30L;
        xml = input.toXML();
        assertTrue(xml, xml.contains("</PwrOffMaxWtgTm><DispOutpt>"));
    }

    /** A receipt signed with a certificate chain keeps every certificate of the chain. */
    @Test
    public void signedReceiptKeepsEveryCertificate() throws Exception {
        PaymentParam param = PaymentParam.newBuilder().totalAmount("10.01").transactionReference("REF-4").build();
        DocumentWrapper request = DocumentWrapper.fromString(new PaymentParamMapper().param2Wrapper(param).toXML());
        PaymentResult result = new PaymentResult();
        result.setResponse(Response5Code.SUCC);
        result.setPrintReceipts(Collections.singletonList(new PrintReceipt()));
        result.getPrintReceipts().get(0).setMessageContent("RECEIPT");
        result.getPrintReceipts().get(0).setDocumentQualifier(ReceiptOutputTarget.CRCP);
        // A signature holding two certificates is spliced in right after the message content; the
        // next check makes sure the splice matched.
        String xml = new PaymentResultMapper().result2Wrapper(result, request).toXML().replace("<MsgCntt>RECEIPT</MsgCntt>",
                "<MsgCntt>RECEIPT</MsgCntt><MsgCnttSgntr><SgndData><Cert>AAEC</Cert><Cert>AwQF</Cert></SgndData></MsgCnttSgntr>");
        assertTrue(xml, xml.contains("<Cert>AwQF</Cert>"));
        String back = DocumentWrapper.fromString(xml).toXML();
        // Parsing and writing again keeps both certificates in their original order.
        assertTrue(back, back.contains("<Cert>AAEC</Cert><Cert>AwQF</Cert>"));
    }

    /** ICC data that a payment response carries only in its aggregated individual payment reaches the result. */
    @Test
    public void aggregatedPaymentIccDataReachesTheResult() throws Exception {
        PaymentParam param = PaymentParam.newBuilder().totalAmount("10.01").transactionReference("REF-5")
                .transactionType(TransactionType.CRDP).build();
        DocumentWrapper request = DocumentWrapper.fromString(new PaymentParamMapper().param2Wrapper(param).toXML());
        PaymentResult result = new PaymentResult();
        result.setResponse(Response5Code.SUCC);
        result.setPoiTransactionIdentification("POI-8");
        // The aggregation is attached to the response wrapper after mapping, on its payment
        // result's transaction details.
        DocumentWrapper response = new PaymentResultMapper().result2Wrapper(result, request);
        AggregationTransaction3 aggregation = new AggregationTransaction3();
        aggregation.individualPayment = Collections.singletonList(new DetailedAmount21());
        // The only ICC data in the response is these two bytes, inside the single individual
        // payment.
        aggregation.individualPayment.get(0).iCCRelatedData = new byte[]{(byte) 0x9F, 0x26};
        response.saleToPOIServiceResponse.serviceResponse.paymentResponse.retailerPaymentResult
                .requestedTransaction.transactionDetails.aggregationTransaction = aggregation;
        PaymentResult resultBack = new PaymentResultMapper().wrapper2Result(DocumentWrapper.fromString(response.toXML()), request);
        // The bytes come back in the result, although the PaymentResult that was mapped had no ICC
        // data.
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x26}, resultBack.getIccRelatedData());
    }

    /** A reprint request read on the terminal names the cashier who asked for it. */
    @Test
    public void reprintRequestKeepsItsCashier() throws Exception {
        // The original identifiers plus a new exchange and a cashier, all sent through XML.
        ReprintParam param = ReprintParam.newBuilder().orgExchangeIdentification("EX-1").orgTransactionReference("REF-1")
                .exchangeIdentification("EX-2").cashierIdentification("CASHIER-1").build();
        DocumentWrapper request = DocumentWrapper.fromString(new ReprintParamMapper().param2Wrapper(param).toXML());
        ReprintParam paramBack = new ReprintParamMapper().wrapper2Param(request);
        assertEquals("CASHIER-1", paramBack.getCashierIdentification());
        assertEquals("EX-1", paramBack.getOrgExchangeIdentification());
    }

    /** A date and time made on this device is written as xsd:dateTime, offset with a colon, and reads back the same. */
    @Test
    public void dateTimeIsWrittenAsXsdDateTime() {
        // 1700000000123 ms is 2023-11-14T22:13:20.123Z; its non-zero milliseconds make the
        // fraction part visible in the output.
        Date date = new Date(1700000000123L);
        String value = new ISODateTime(date).value;
        // Pattern: date, T, time with three fraction digits, then either Z or an offset written
        // with a colon.
        assertTrue(value, value.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}(Z|[+-]\\d\\d:\\d\\d)"));
        assertEquals(date, new ISODateTime(value).date);
        // The same instant at +08:00 is 06:13:20.123 on the 15th, so parsing also accepts an
        // offset without a colon.
        assertEquals(date, new ISODateTime("2023-11-15T06:13:20.123+0800").date);
    }
}
