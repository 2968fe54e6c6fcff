/*
 * Sends a sample plain-text email with two PDF attachments through EmailWebService and prints the
 * service's return message, code and success flag. It builds the EmailRequest and reads one file
 * from disk. It wraps that file in two AttachmentNameandBytes entries, then makes one service
 * call.
 */
package gov.lormemex.mdot.email.clientsample;

import gov.lormemex.mdot.email.EmailRequest;
import gov.lormemex.mdot.email.EmailResponse;
import gov.lormemex.mdot.email.service.EmailWebService;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ClientSample {
     public static void main(String []args) throws Exception {
         EmailRequest mdotEmailRequest = new EmailRequest();
          mdotEmailRequest.setSubject("Test");
          mdotEmailRequest.setApplicationName("CPS");
          mdotEmailRequest.setApplicationURL("https://sso.example/");
          mdotEmailRequest.setText("Email Test");
          mdotEmailRequest.setSendOnPartialSuccess(true);
          mdotEmailRequest.setSendWithFooter(true);
          ArrayList toEmailIds = new ArrayList();
          toEmailIds.add("sample.user@mail.example");
          mdotEmailRequest.getToEmailIds().addAll(toEmailIds);
          ArrayList toSAMUserNums = new ArrayList();
          toSAMUserNums.add(4);
          mdotEmailRequest.getToSAMUserNums().addAll(toSAMUserNums);

          // Raw lists are used, so adding them to the request's typed lists with addAll is
          // unchecked at compile time.
          List attachmentsAndNames = new ArrayList();
          EmailRequest.AttachmentNameandBytes attachmentNameandBytes = new EmailRequest.AttachmentNameandBytes();
          attachmentNameandBytes.setAttachmentName("Attachemnt1.pdf");
          File newFile= new File("C:/Test.pdf");
           // The array is exactly as long as the file, and the cast to int limits this to files
           // shorter than Integer.MAX_VALUE bytes.
           byte[] fileBytes = new byte[(int)newFile.length()];
           try (FileInputStream fileInputStream = new FileInputStream(newFile)) {
            fileInputStream.read(fileBytes);
           }
            attachmentNameandBytes.setAttachmentData(fileBytes);
          EmailRequest.AttachmentNameandBytes attachmentNameandBytes2 = new EmailRequest.AttachmentNameandBytes();
          attachmentNameandBytes2.setAttachmentName("Attachemnt2.pdf");
          // The second attachment reuses the same byte array, so both entries carry the contents
          // of Test.pdf under different names.
          attachmentNameandBytes2.setAttachmentData(fileBytes);
          attachmentsAndNames.add(attachmentNameandBytes);
          attachmentsAndNames.add(attachmentNameandBytes2);
          mdotEmailRequest.getAttachmentNameandBytes().addAll(attachmentsAndNames);

           // The WSDL location comes from the jboss.email.wsdl.url system property, which
           // sendMDOTEmail reads.
           EmailWebService webService = new EmailWebService();
            EmailResponse emailResponse = webService.sendMDOTEmail(mdotEmailRequest);
           System.out.println("***********************");
          System.out.println("Return Message:"+emailResponse.getReturnMessage());
          System.out.println("Return Code:"+emailResponse.getReturnCode());
          System.out.println("Return Success:"+emailResponse.isSuccess());
         
    }
}
