package gov.lormemex.mdot.email;

import static org.junit.Assert.*;

import gov.lormemex.mdot.email.clientsample.ClientHtmlSample;
import gov.lormemex.mdot.email.clientsample.ClientSample;
import gov.lormemex.mdot.email.service.EmailWebService;
import gov.lormemex.mdot.email.stub.EmailServiceStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.MTOMFeature;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job through the project's own classes against the stand-in server on a free local port. */
public class EmailJobsTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static Endpoint standIn;
    private static String address;
    private static File outbox;

    @BeforeClass
    public static void startStandIn() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            address = "http://localhost:" + socket.getLocalPort() + "/EmailService";
        }
        // The outbox lies under the class rule's folder, which JUnit deletes after the class.
        outbox = tmp.newFolder("outbox");
        standIn = EmailServiceStandIn.publish(address, outbox);
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Before
    public void setUp() {
        // Emptying the outbox lets delivered insist on exactly one file per test; a refused send
        // writes none.
        for (File file : outbox.listFiles()) {
            file.delete();
        }
        // The third test changes and then clears this property, so it is set again before every
        // test.
        System.setProperty("jboss.email.wsdl.url", address + "?wsdl");
    }

    @Test
    public void clientSampleSendsPlainTextWithAttachments() throws Exception {
        // Read first, so the file the sample attaches exists; the sample is expected to attach it
        // twice, once under each name.
        byte[] pdf = sampleFile("C:/Test.pdf");
        ClientSample.main(new String[0]);
        List<Part> parts = delivered("sample.user@mail.example, sam.user4@mail.example");
        assertEquals("Email Test\n\n-- \nSent by CPS (https://sso.example/)", parts.get(0).getContent());
        assertEquals("Attachemnt1.pdf", parts.get(1).getFileName());
        assertArrayEquals(pdf, bytes(parts.get(1)));
        assertEquals("Attachemnt2.pdf", parts.get(2).getFileName());
        assertArrayEquals(pdf, bytes(parts.get(2)));
    }

    @Test
    public void clientHtmlSampleSendsImagesInline() throws Exception {
        byte[] winter = sampleFile("C:/Winter.jpg");
        byte[] sunset = sampleFile("C:/Sunset.jpg");
        ClientHtmlSample.main(new String[0]);
        List<Part> parts = delivered("sample.user@mail.example, sam.user4@mail.example");
        assertTrue(parts.get(0).isMimeType("text/html"));
        // The HTML refers to an image by cid:, and the matching part carries that identifier in
        // angle brackets as its Content-ID; the images follow in the order the sample added them.
        assertTrue(((String) parts.get(0).getContent()).contains("<img src='cid:identifier12345'"));
        assertEquals("<identifier12345>", parts.get(1).getHeader("Content-ID")[0]);
        assertArrayEquals(winter, bytes(parts.get(1)));
        assertEquals("<identifier1234>", parts.get(2).getHeader("Content-ID")[0]);
        assertArrayEquals(sunset, bytes(parts.get(2)));
    }

    @Test
    public void sendMDOTEmailFindsTheWsdlRelativeToThePackageFolder() throws Exception {
        String shipped = new String(Files.readAllBytes(Paths.get(EmailServiceStandIn.WSDL)), "UTF-8");
        Path wsdl = tmp.newFile("EmailWebservice.wsdl").toPath();
        Files.write(wsdl, shipped.replace("http://localhost:8080/EmailService", address).getBytes("UTF-8"));
        Path packageFolder = Paths.get(EnterpriseEmailService.class.getResource(".").toURI());
        // The property holds a path relative to the package folder of EnterpriseEmailService, so
        // the send succeeds only if EmailWebService resolves a relative value against that folder.
        System.setProperty("jboss.email.wsdl.url", packageFolder.relativize(wsdl).toString());
        assertTrue(new EmailWebService().sendMDOTEmail(request("reader@mail.example")).isSuccess());
        delivered("reader@mail.example");
        System.clearProperty("jboss.email.wsdl.url");
        // With the property cleared, the call throws MalformedURLException.
        assertThrows(MalformedURLException.class, () -> new EmailWebService().sendMDOTEmail(request()));
    }

    @Test
    public void enterpriseEmailServiceGivesAPortWithFeatures() throws Exception {
        EnterpriseEmailService service = new EnterpriseEmailService(new URL(address + "?wsdl"),
                new QName("http://www.lormemex.gov/mdot/enterprise/EmailService", "EnterpriseEmailService"));
        EmailService port = service.getEmailServiceSOAP(new MTOMFeature());
        assertTrue(port.sendMDOTEmail(request("reader@mail.example")).isSuccess());
        delivered("reader@mail.example");
    }

    @Test
    public void rejectedRecipientsStopTheMessageUnlessPartialSuccessIsAllowed() throws Exception {
        EmailRequest request = request("reader@mail.example", "reader.at.mail.example");
        request.getToSAMUserNums().add(999);
        EmailResponse refused = new EmailWebService().sendMDOTEmail(request);
        assertFalse(refused.isSuccess());
        // Rejected keys appear in the order they were added: addresses first, then user numbers.
        assertEquals("Not sent; rejected recipients: [reader.at.mail.example, SAM user 999]", refused.getReturnMessage());
        assertEquals(0, outbox.listFiles().length);
        // With partial success allowed, only the valid address receives the message and the
        // rejected ones are dropped.
        request.setSendOnPartialSuccess(true);
        assertTrue(new EmailWebService().sendMDOTEmail(request).isSuccess());
        delivered("reader@mail.example");
    }

    /**
     * Builds a minimal job: subject "Report", no text, and the given addresses.
     */
    private static EmailRequest request(String... toEmailIds) {
        EmailRequest request = new EmailRequest();
        request.setSubject("Report");
        Collections.addAll(request.getToEmailIds(), toEmailIds);
        return request;
    }

    /** The samples read these paths; on Linux they lie under the working directory. */
    private static byte[] sampleFile(String name) throws Exception {
        File file = new File(name);
        // An existing file is kept, so the test compares whatever bytes the sample will read.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("sample " + name).getBytes("UTF-8"));
        }
        return Files.readAllBytes(file.toPath());
    }

    /** The one message in the outbox, sent to these recipients, as its leaf parts in order. */
    private static List<Part> delivered(String recipients) throws Exception {
        File[] files = outbox.listFiles();
        assertEquals(1, files.length);
        try (InputStream in = new FileInputStream(files[0])) {
            MimeMessage message = new MimeMessage(null, in);
            // InternetAddress.toString joins the addresses with ", ", matching the expected
            // string.
            assertEquals(recipients, InternetAddress.toString(message.getAllRecipients()));
            List<Part> parts = new ArrayList<Part>(Collections.singletonList(message));
            while (parts.get(0).getContent() instanceof Multipart) {
                Multipart multipart = (Multipart) parts.remove(0).getContent();
                for (int i = multipart.getCount() - 1; i >= 0; i--) {
                    parts.add(0, multipart.getBodyPart(i));
                }
            }
            return parts;
        }
    }

    private static byte[] bytes(Part part) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The DataHandler writes the decoded content, so the bytes compare directly with the file
        // that was sent.
        part.getDataHandler().writeTo(out);
        return out.toByteArray();
    }
}
