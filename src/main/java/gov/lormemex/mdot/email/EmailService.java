/*
 * Declares the SOAP contract for sending an email: one operation takes an EmailRequest as the
 * EmailInput element and returns an EmailResponse as the EmailOutput element, both in the
 * EmailService namespace.
 */
package gov.lormemex.mdot.email;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.lormemex.gov/mdot/enterprise/EmailService", name = "EmailService")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EmailService {

    @WebResult(name = "EmailOutput", targetNamespace = "http://www.lormemex.gov/mdot/enterprise/EmailService", partName = "parameters")
    @WebMethod
    public EmailResponse sendMDOTEmail(
        @WebParam(partName = "parameters", name = "EmailInput", targetNamespace = "http://www.lormemex.gov/mdot/enterprise/EmailService")
        EmailRequest emailInput
    );
}
