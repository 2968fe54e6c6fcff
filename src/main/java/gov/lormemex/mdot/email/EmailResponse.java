/*
 * Holds the service's reply as a JAXB bean bound by field; an element missing from the reply
 * leaves the message null, the code 0 and success false.
 */
package gov.lormemex.mdot.email;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The reply that travels as the EmailOutput element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EmailResponse {

    private String returnMessage;
    private int returnCode;
    private boolean success;

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
