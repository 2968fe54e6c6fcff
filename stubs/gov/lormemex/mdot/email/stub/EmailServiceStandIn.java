/*
 * Stand-in for the enterprise email service, a server that can't be had here. It serves the
 * project's own WSDL on this machine, builds each requested message with JavaMail and delivers it
 * as a .eml file into an outbox folder instead of mailing it.
 */
package gov.lormemex.mdot.email.stub;

import gov.lormemex.mdot.email.EmailRequest;
import gov.lormemex.mdot.email.EmailResponse;
import gov.lormemex.mdot.email.EmailService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

@WebService(endpointInterface = "gov.lormemex.mdot.email.EmailService", serviceName = "EnterpriseEmailService",
            portName = "EmailServiceSOAP", targetNamespace = "http://www.lormemex.gov/mdot/enterprise/EmailService")
public class EmailServiceStandIn implements EmailService {

    public static final String WSDL = "src/main/webapp/wsdl/EmailWebservice.wsdl";

    private final File outbox;
    private final Properties users = new Properties();

    public EmailServiceStandIn(File outbox) throws IOException {
        this.outbox = outbox;
        outbox.mkdirs();
        try (FileInputStream in = new FileInputStream("stubs/users.properties")) {
            users.load(in);
        }
    }

    /** Publishes the stand-in at address, with the shipped WSDL as its ?wsdl. */
    public static Endpoint publish(String address, File outbox) throws IOException {
        Endpoint endpoint = Endpoint.create(new EmailServiceStandIn(outbox));
        endpoint.setMetadata(Collections.singletonList(new StreamSource(new File(WSDL))));
        endpoint.publish(address);
        return endpoint;
    }

    public static void main(String[] args) throws Exception {
        String address = System.getProperty("email.stub.address", "http://localhost:8080/EmailService");
        File outbox = new File(System.getProperty("email.stub.outbox", "target/outbox"));
        publish(address, outbox);
        System.out.println("Stand-in at " + address + "?wsdl, outbox " + outbox);
        Thread.currentThread().join();
    }

    @Override
    public EmailResponse sendMDOTEmail(EmailRequest request) {
        Map<String, String> ids = new LinkedHashMap<String, String>();
        for (String id : request.getToEmailIds()) {
            ids.put(id, id);
        }
        for (Integer number : request.getToSAMUserNums()) {
            ids.put("SAM user " + number, users.getProperty(String.valueOf(number), "")); // "": unknown
        }
        List<Address> recipients = new ArrayList<Address>();
        List<String> rejected = new ArrayList<String>();
        for (Map.Entry<String, String> id : ids.entrySet()) {
            try {
                recipients.add(new InternetAddress(id.getValue(), true));
            } catch (AddressException e) {
                rejected.add(id.getKey());
            }
        }
        EmailResponse response = new EmailResponse();
        if (recipients.isEmpty() || !rejected.isEmpty() && !request.isSendOnPartialSuccess()) {
            response.setReturnCode(1);
            response.setReturnMessage("Not sent; rejected recipients: " + rejected);
            return response;
        }
        try {
            deliver(request, recipients);
        } catch (MessagingException | IOException e) {
            throw new WebServiceException("Could not deliver the message", e);
        }
        response.setSuccess(true);
        response.setReturnMessage("Sent to " + recipients.size() + " recipient(s)"
                + (rejected.isEmpty() ? "" : "; rejected: " + rejected));
        return response;
    }

    private void deliver(EmailRequest request, List<Address> recipients) throws MessagingException, IOException {
        String text = request.getText() == null ? "" : request.getText();
        if (request.isSendWithFooter()) {
            String footer = "Sent by " + request.getApplicationName() + " (" + request.getApplicationURL() + ")";
            text += request.isSendAsHtml() ? "<p>" + footer + "</p>" : "\n\n-- \n" + footer;
        }
        MimeBodyPart body = new MimeBodyPart();
        body.setText(text, "UTF-8", request.isSendAsHtml() ? "html" : "plain");
        MimeMultipart related = new MimeMultipart("related");
        related.addBodyPart(body);
        for (EmailRequest.HtmlImages image : request.getHtmlImages()) {
            MimeBodyPart part = part(image.getHtmlImageData(), Part.INLINE);
            part.setContentID("<" + image.getHtmlImageIdentifier() + ">");
            related.addBodyPart(part);
        }
        MimeBodyPart content = new MimeBodyPart();
        content.setContent(related);
        MimeMultipart mixed = new MimeMultipart();
        mixed.addBodyPart(content);
        for (EmailRequest.AttachmentNameandBytes attachment : request.getAttachmentNameandBytes()) {
            MimeBodyPart part = part(attachment.getAttachmentData(), Part.ATTACHMENT);
            part.setFileName(attachment.getAttachmentName());
            mixed.addBodyPart(part);
        }
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setRecipients(Message.RecipientType.TO, recipients.toArray(new Address[0]));
        message.setSubject(request.getSubject(), "UTF-8");
        message.setContent(mixed);
        try (FileOutputStream out = new FileOutputStream(File.createTempFile("mail-", ".eml", outbox))) {
            message.writeTo(out);
        }
    }

    private static MimeBodyPart part(byte[] data, String disposition) throws MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(data, "application/octet-stream")));
        part.setDisposition(disposition);
        return part;
    }
}
