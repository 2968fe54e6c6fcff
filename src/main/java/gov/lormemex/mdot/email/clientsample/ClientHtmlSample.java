/*
 * Sends a sample HTML email with two inline images through EmailWebService and prints the reply.
 * It fills an EmailRequest with subject, recipients and flags, and reads two image files into
 * HtmlImages entries. It then makes one service call and writes the return message, code and
 * success flag to standard output.
 */
package gov.lormemex.mdot.email.clientsample;

import gov.lormemex.mdot.email.EmailRequest;
import gov.lormemex.mdot.email.EmailResponse;
import gov.lormemex.mdot.email.service.EmailWebService;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ClientHtmlSample {

    public static void main(String []args) throws Exception {
         EmailRequest mdotEmailRequest = new EmailRequest();
          mdotEmailRequest.setSubject("Test");
          mdotEmailRequest.setApplicationName("CPS");
          mdotEmailRequest.setApplicationURL("https://sso.example/");
          String mybodyHtmlText = "Email Test";
          // Each cid: reference in the markup names an image identifier set below, so
          // identifier12345 pairs with Winter.jpg and identifier1234 pairs with Sunset.jpg.
          String bodyText = "<html><body><img src='cid:identifier12345' width='219' height='92'>" + mybodyHtmlText+"<img src='cid:identifier1234' width='219' height='92'></body></html>";

          mdotEmailRequest.setText(bodyText);
          mdotEmailRequest.setSendOnPartialSuccess(true);
          ArrayList toEmailIds = new ArrayList();
          toEmailIds.add("sample.user@mail.example");
          // Items are appended to the list the request returns from its getter, since the request
          // offers no setter here for recipients.
          mdotEmailRequest.getToEmailIds().addAll(toEmailIds);
          ArrayList toSAMUserNums = new ArrayList();
          toSAMUserNums.add(4);
          mdotEmailRequest.getToSAMUserNums().addAll(toSAMUserNums);
          mdotEmailRequest.setSendAsHtml(true);
          mdotEmailRequest.setSendWithFooter(true);
          List htmlImages = new ArrayList();
          EmailRequest.HtmlImages htmlImage = new EmailRequest.HtmlImages();
          htmlImage.setHtmlImageIdentifier("identifier12345");
          File newFile= new File("C:/Winter.jpg");
           // The buffer is sized from the file length, which is zero when the file does not exist;
           // in that case the stream constructor below throws before any read happens.
           byte[] fileBytes = new byte[(int)newFile.length()];
           try (FileInputStream fileInputStream = new FileInputStream(newFile)) {
            fileInputStream.read(fileBytes);
           }
            htmlImage.setHtmlImageData(fileBytes);
          EmailRequest.HtmlImages htmlImage1 = new EmailRequest.HtmlImages();
          htmlImage1.setHtmlImageIdentifier("identifier1234");
          File newFile1= new File("C:/Sunset.jpg");
           byte[] fileBytes1 = new byte[(int)newFile1.length()];
           try (FileInputStream fileInputStream1 = new FileInputStream(newFile1)) {
            fileInputStream1.read(fileBytes1);
           }
            htmlImage1.setHtmlImageData(fileBytes1);
          htmlImages.add(htmlImage);
          htmlImages.add(htmlImage1);
          mdotEmailRequest.getHtmlImages().addAll(htmlImages);

           // On each call, EmailWebService reads the jboss.email.wsdl.url system property to
           // locate the WSDL before it creates the client proxy.
           EmailWebService webService = new EmailWebService();
            EmailResponse emailResponse = webService.sendMDOTEmail(mdotEmailRequest);
           System.out.println("***********************");
          System.out.println("Return Message:"+emailResponse.getReturnMessage());
          System.out.println("Return Code:"+emailResponse.getReturnCode());
          System.out.println("Return Success:"+emailResponse.isSuccess());
         
    }
  
}
