/*
 * Carries one email job as a bean that JAXB binds by field: subject, body text, application name
 * and URL, three send flags, recipients as address strings or as integer user numbers, and inline
 * images and attachments as raw bytes. Because access is by field, JAXB reads and writes the
 * private fields directly, and the accessors serve only Java callers. The four lists start empty
 * and have no setters, so callers fill them by adding to the list a getter returns. HtmlImages and
 * AttachmentNameandBytes each pair a string with a byte array and are bound the same way.
 */
package gov.lormemex.mdot.email;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The request that travels as the EmailInput element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EmailRequest {

    private String subject;
    private String applicationName;
    private String applicationURL;
    private String text;
    /**
     * These flags are primitives, so a new request, or one whose XML leaves them out, has all
     * three false.
     */
    private boolean sendOnPartialSuccess;
    private boolean sendAsHtml;
    private boolean sendWithFooter;
    /**
     * Each list is created here, so a new request has empty lists rather than null; callers add to
     * the list the getter hands out, and each request keeps its own lists.
     */
    private List<String> toEmailIds = new ArrayList<String>();
    private List<Integer> toSAMUserNums = new ArrayList<Integer>();
    private List<HtmlImages> htmlImages = new ArrayList<HtmlImages>();
    private List<AttachmentNameandBytes> attachmentNameandBytes = new ArrayList<AttachmentNameandBytes>();

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationURL() {
        return applicationURL;
    }

    public void setApplicationURL(String applicationURL) {
        this.applicationURL = applicationURL;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSendOnPartialSuccess() {
        return sendOnPartialSuccess;
    }

    public void setSendOnPartialSuccess(boolean sendOnPartialSuccess) {
        this.sendOnPartialSuccess = sendOnPartialSuccess;
    }

    public boolean isSendAsHtml() {
        return sendAsHtml;
    }

    public void setSendAsHtml(boolean sendAsHtml) {
        this.sendAsHtml = sendAsHtml;
    }

    public boolean isSendWithFooter() {
        return sendWithFooter;
    }

    public void setSendWithFooter(boolean sendWithFooter) {
        this.sendWithFooter = sendWithFooter;
    }

    public List<String> getToEmailIds() {
        return toEmailIds;
    }

    public List<Integer> getToSAMUserNums() {
        return toSAMUserNums;
    }

    public List<HtmlImages> getHtmlImages() {
        return htmlImages;
    }

    public List<AttachmentNameandBytes> getAttachmentNameandBytes() {
        return attachmentNameandBytes;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class HtmlImages {

        /**
         * The tests expect this string, wrapped in angle brackets, as the image part's Content-ID,
         * which an HTML body refers to as cid: plus the identifier.
         */
        private String htmlImageIdentifier;
        private byte[] htmlImageData;

        public String getHtmlImageIdentifier() {
            return htmlImageIdentifier;
        }

        public void setHtmlImageIdentifier(String htmlImageIdentifier) {
            this.htmlImageIdentifier = htmlImageIdentifier;
        }

        public byte[] getHtmlImageData() {
            return htmlImageData;
        }

        public void setHtmlImageData(byte[] htmlImageData) {
            this.htmlImageData = htmlImageData;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class AttachmentNameandBytes {

        private String attachmentName;
        /**
         * JAXB maps byte[] to base64 binary, so the whole file travels inside the message unless
         * MTOM is enabled.
         */
        private byte[] attachmentData;

        public String getAttachmentName() {
            return attachmentName;
        }

        public void setAttachmentName(String attachmentName) {
            this.attachmentName = attachmentName;
        }

        public byte[] getAttachmentData() {
            return attachmentData;
        }

        public void setAttachmentData(byte[] attachmentData) {
            this.attachmentData = attachmentData;
        }
    }
}
