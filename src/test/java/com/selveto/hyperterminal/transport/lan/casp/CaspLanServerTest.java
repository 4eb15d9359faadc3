package com.selveto.hyperterminal.transport.lan.casp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A cash register sends a CASP payment to this terminal over LAN HTTP (port 8080, the code's port)
 * or over TCP (the port of the TcpTransportPort setting) and gets the answer of the terminal's
 * payment app (the stand-in in stubs/com/selveto/paymentapp).
 */
@RunWith(RobolectricTestRunner.class)
public class CaspLanServerTest {

    @After
    public void tearDown() {
        TransportTestRig.disableLan();
        // Waiting until 8080 refuses connections keeps the next test's canConnect(8080) wait from
        // passing against a server that is still shutting down.
        TransportTestRig.await("HTTP server stopped", () -> !TransportTestRig.canConnect(8080));
    }

    /** JSON on a short connection (one answer), XML on a long one (answers streamed, one per line). */
    @Test
    public void httpRequestsAreAnsweredInTheirFormat() throws Exception {
        TransportTestRig.start();
        // The free port is for the TCP listener, while HTTP stays on 8080, so the readiness wait
        // polls 8080 and not this port.
        TransportTestRig.enableLan(TransportTestRig.freePort());
        TransportTestRig.await("HTTP server", () -> TransportTestRig.canConnect(8080));

        ExchangeRequest<PaymentParam> json = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(json, post(json.toJSONSting(), "application/json", false));

        ExchangeRequest<PaymentParam> xml = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        // On a long connection the server writes answers one per line. trim drops the trailing
        // newline, so lastIndexOf('\n') finds the break before the final answer. For example,
        // "A\nB\n" becomes "A\nB", and substring(2) gives "B". With one line, lastIndexOf returns
        // -1 and substring(0) keeps the whole reply.
        String reply = post(xml(xml), "text/xml", true).trim();
        DocumentWrapperSerializer.init();
        DocumentWrapper answer = DocumentWrapper.fromString(reply.substring(reply.lastIndexOf('\n') + 1));
        // The final answer must carry the same exchange identification as the request, which ties
        // it to this request and not to an earlier one.
        assertEquals(xml.exchangeIdentification, answer.getHeader().exchangeIdentification);
        // The raw reply is passed as the failure message, so a missing SUCC response shows the
        // whole streamed text.
        assertTrue(reply, reply.contains("<Rspn>SUCC</Rspn>"));
    }

    @Test
    public void tcpRequestIsAnswered() throws Exception {
        TransportTestRig.start();
        int port = TransportTestRig.freePort();
        // The port is kept in a local because the socket below must connect to the same port that
        // was handed to enableLan.
        TransportTestRig.enableLan(port);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(request, TransportTestRig.call("TCP answer", () -> {
            // No readiness wait is done here, so the connect runs inside call. The request is one
            // UTF-8 line ended by '\n'. Answers come back line by line through readLine, and each
            // read is bounded by the 20-second timeout.
            try (Socket socket = new Socket("127.0.0.1", port)) {
                socket.setSoTimeout(20000);
                socket.getOutputStream().write((request.toJSONSting() + "\n").getBytes(StandardCharsets.UTF_8));
                BufferedReader answers = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                return TransportTestRig.finalAnswer(answers::readLine);
            }
        }));
    }

    /** An approved pre-auth reaches a cash register of the XML protocol as approved, not suspended. */
    @Test
    public void xmlPreAuthIsAnsweredApproved() throws Exception {
        TransportTestRig.start();
        TransportTestRig.enableLan(TransportTestRig.freePort());
        TransportTestRig.await("HTTP server", () -> TransportTestRig.canConnect(8080));

        // Built by hand because paymentRequest only makes payments. The header fields set here are
        // copied into the XML by xml(): a fresh exchange id, initiating party ECR-1 and this
        // terminal as recipient.
        ExchangeRequest<PreAuthParam> request = new ExchangeRequest<>();
        request.request = PreAuthParam.newBuilder().transactionReference(UUIDUtils.uuid()).totalAmount("12.31").build();
        request.exchangeIdentification = UUIDUtils.uuid();
        request.initiatingPartyId = "ECR-1";
        request.recipientPartyId = DeviceIdentifierUtils.getIdentifier();
        String reply = post(xml(request), "text/xml", true).trim();
        // No separate init is needed before parsing, because xml(request) on the line above
        // already ran DocumentWrapperSerializer.init.
        DocumentWrapper answer = DocumentWrapper.fromString(reply.substring(reply.lastIndexOf('\n') + 1));
        // The assertion walks to the authorisation result's response code and expects APPR. The
        // reply is the message, so a failure prints the whole XML.
        assertEquals(reply, Response9Code.APPR, answer.saleToPOIServiceResponse.serviceResponse.paymentResponse
                .retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.response);
    }

    /** The request as the XML document a cash register of the older protocol sends. */
    @SuppressWarnings("unchecked")
    private static <P extends BaseRetailerParam> String xml(ExchangeRequest<P> request) throws Exception {
        // The serializer is initialised before the mapper and toXML use it. The mapper is chosen
        // by the param's runtime class; casting getClass() to Class<P> is the unchecked step the
        // annotation covers. The header fields are then overwritten from the ExchangeRequest, so
        // the XML carries the same exchange id and parties as the JSON form.
        DocumentWrapperSerializer.init();
        DocumentWrapper wrapper = BeanMapperFactory.getParamBeanMapper((Class<P>) request.request.getClass()).param2Wrapper(request.request);
        wrapper.getHeader().exchangeIdentification = request.exchangeIdentification;
        wrapper.getHeader().initiatingParty.identification = request.initiatingPartyId;
        // A new recipient object is created before its identification is set, while the initiating
        // party object is reused as the mapper left it.
        wrapper.getHeader().recipientParty = new GenericIdentification177();
        wrapper.getHeader().recipientParty.identification = request.recipientPartyId;
        return wrapper.toXML();
    }

    private static String post(String body, String contentType, boolean longConnection) {
        return TransportTestRig.call("HTTP answer", () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", contentType);
            if (longConnection) {
                connection.setRequestProperty("support-long-connection", "true");
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The server must echo support-long-connection: true. getHeaderField waits for the
            // response headers, so this checks that long mode was accepted before the body is
            // read.
            if (longConnection) {
                assertEquals("true", connection.getHeaderField("support-long-connection"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // transferTo reads until the server closes the stream, so on a long connection
                // every streamed answer ends up in the one returned string.
                in.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        });
    }
}
