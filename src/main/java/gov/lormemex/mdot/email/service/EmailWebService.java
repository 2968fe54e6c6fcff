package gov.lormemex.mdot.email.service;

import gov.lormemex.mdot.email.EmailRequest;
import gov.lormemex.mdot.email.EmailResponse;
import gov.lormemex.mdot.email.EmailService;
import gov.lormemex.mdot.email.EnterpriseEmailService;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public class EmailWebService {

    /**
     * Builds a new service and port on every call.
     */
    public EmailResponse sendMDOTEmail(EmailRequest mdotEmailRequest) throws IOException {

        URL baseUrl;
        URL emailUrl = null;
        try {
            // A relative property value resolves against this class's package directory. For
            // example, wsdl/Email.wsdl gives .../gov/lormemex/mdot/email/wsdl/Email.wsdl, while an
            // absolute URL is used as given.
            baseUrl = EnterpriseEmailService.class.getResource(".");
            // WSDL location is supplied by the server configuration
            String wsdlUrl = System.getProperty("jboss.email.wsdl.url");
            emailUrl = new URL(baseUrl, wsdlUrl);
        } catch (MalformedURLException e) {
            System.out.println("Failed to create URL for the wsdl Location");
            System.out.println(e.getMessage());
            throw e;
        }

        // Service name must match the service element in the WSDL.
        EnterpriseEmailService service = new EnterpriseEmailService(emailUrl, new QName("http://www.lormemex.gov/mdot/enterprise/EmailService", "EnterpriseEmailService"));
        EmailService port = service.getEmailServiceSOAP();
        return port.sendMDOTEmail(mdotEmailRequest);
    }
}
