/*
 * Builds JAX-WS client proxies for the email SOAP service. A static block resolves a fixed WSDL
 * URL once, when the class loads, for use by the no-argument constructor. The two-argument
 * constructor instead lets callers supply their own WSDL location and service name. Either way,
 * getEmailServiceSOAP then asks the base Service for a port that implements EmailService.
 */
package gov.lormemex.mdot.email;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EnterpriseEmailService", 
                  targetNamespace = "http://www.lormemex.gov/mdot/enterprise/EmailService", 
                  wsdlLocation = "file:/C:/Projects/enterpriseServicesworkspace/enterpriseServices/src/main/webapp/wsdl/EmailWebservice.wsdl")
public class EnterpriseEmailService extends Service {

    private static final URL ENTERPRISEEMAILSERVICE_WSDL_LOCATION;
        
    private static final Logger logger = Logger.getLogger(EnterpriseEmailService.class.getName());
  
    static {
        URL url = null;
        try {
            // An absolute URL passed to new URL(base, spec) ignores the base, so this file URL is
            // used as written; the base only matters for relative specs.
            URL baseUrl = EnterpriseEmailService.class.getResource(".");
            url = new URL(baseUrl, "file:/C:/Projects/enterpriseServicesworkspace/enterpriseServices/src/main/webapp/wsdl/EmailWebservice.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'file:/C:/Projects/enterpriseServicesworkspace/enterpriseServices/src/main/webapp/wsdl/EmailWebservice.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If building the URL failed, url is still null here, and the no-argument constructor
        // passes that null on to Service.
        ENTERPRISEEMAILSERVICE_WSDL_LOCATION = url;
    }

    public EnterpriseEmailService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public EnterpriseEmailService() {
        super(ENTERPRISEEMAILSERVICE_WSDL_LOCATION, new QName("http://www.lormemex.gov/mdot/enterprise/EmailService", "EnterpriseEmailService"));
    }        

    /**
     *
     * @return
     *     returns EmailService
     */
    @WebEndpoint(name = "EmailServiceSOAP")
    public EmailService getEmailServiceSOAP() {
        // The port QName has to match a port name in the loaded WSDL for getPort to bind it to the
        // EmailService interface.
        return super.getPort(new QName("http://www.lormemex.gov/mdot/enterprise/EmailService", "EmailServiceSOAP"), EmailService.class);
    }
    
    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the
     *     proxy.  Supported features not in the <code>features</code> parameter
     *     will have their default values.
     * @return
     *     returns EmailService
     */
    @WebEndpoint(name = "EmailServiceSOAP")
    public EmailService getEmailServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.lormemex.gov/mdot/enterprise/EmailService", "EmailServiceSOAP"), EmailService.class, features);
    }

}
