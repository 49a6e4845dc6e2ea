/*
 * Reads mail attachments through ReadInbox, using credentials taken from workflow parameters, and
 * stores each attachment in the workflow context as a document named after the attachment.
 * processData registers with the harness and sets basic status 0 before any work. It routes any
 * caught Exception through the handleError overloads, which log it and set status 1 with an
 * advanced status message. The thread is unregistered in the finally block on every return path.
 */
package com.nordarel.sterling.customService.Office365.ExchangeMailListenerProducerService;

import com.nordarel.sterling.customService.Office365.ReadInbox;
import com.sterlingcommerce.woodstock.services.IService;
import com.sterlingcommerce.woodstock.services.ServiceStoppedException;
import com.sterlingcommerce.woodstock.services.XLogger;
import com.sterlingcommerce.woodstock.workflow.Document;
import com.sterlingcommerce.woodstock.workflow.WorkFlowContext;
import com.sterlingcommerce.woodstock.workflow.WorkFlowException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.HashMap;

public class ExchangeMail
        implements IService {
    /**
     * Instance state that each call to processData overwrites with the current mailbox user.
     */
    private String user = null;


    public WorkFlowContext processData(WorkFlowContext wfc)
            throws RemoteException, WorkFlowException, ServiceStoppedException, InterruptedIOException {
        // Each inner map holds one attachment under the keys ATTACHMENT_NAME, ATTACHMENT_SIZE and
        // ATTACHMENT_CONTENT; the outer key is used only for lookup.
        HashMap<String, HashMap<String, String>> attachments;
        String svcName = wfc.getServiceName();

        XLogger log = new XLogger("ExchangeMailImpl", svcName);
        wfc.harnessRegister();
        wfc.setBasicStatus(0);
        try {
            // The mailbox credentials are passed in the "Source Language" and "Target Language" parameters
            this.user = wfc.getParm("Source Language").toString();
            String password = wfc.getParm("Target Language").toString();

            ReadInbox mail = new ReadInbox(this.user, password);
            attachments = mail.readMailInbox();

            log.log("Files:" + attachments.size());

            for (String key : attachments.keySet()) {

                HashMap<String, String> attachment = attachments.get(key);
                Document doc = wfc.newDocument();

                String name = attachment.get("ATTACHMENT_NAME");
                doc.setDocumentName(name);

                // A size that is not numeric throws NumberFormatException, which the generic catch
                // handles, so any documents already put stay in the context.
                Long size = Long.valueOf(attachment.get("ATTACHMENT_SIZE"));
                doc.setSize(size);

                OutputStream os = doc.getOutputStream();

                // ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so content held
                // that way becomes raw bytes again.
                os.write(attachment.get("ATTACHMENT_CONTENT").getBytes("ISO-8859-1"));
                os.flush();
                os.close();

                wfc.putDocument(name, doc);
                log.log(name);
            }
        } catch (SQLException | IOException e) {
            // "ERROR" has no placeholders, so MessageFormat returns it unchanged and the class
            // name argument does not appear in the status.
            handleError(log, wfc, "ERROR", new Object[]{ExchangeMail.class.getName()}, e);
            return wfc;
        } catch (Exception e) {
            handleError(log, wfc, "ERROR", new Object[]{ExchangeMail.class.getName()}, e);
            return wfc;
        } finally {

            wfc.unregisterThread();
        }
        return wfc;
    }

    private void handleError(XLogger log, WorkFlowContext wfc, String msg, Object[] parms) {
        String newMsg = MessageFormat.format(msg, parms);
        handleError(log, wfc, newMsg);
    }

    private void handleError(XLogger log, WorkFlowContext wfc, String msg) {
        log.logError(msg);
        setStatus(wfc, 1, msg);
    }

    /**
     * Logs the exception text before the formatted message, then sets status through the shorter
     * overloads.
     */
    private void handleError(XLogger log, WorkFlowContext wfc, String msg, Object[] parms, Throwable e) {
        log.logError(e.toString());
        handleError(log, wfc, msg, parms);
    }

    private void setStatus(WorkFlowContext wfc, int status, String msg) {
        wfc.setBasicStatus(status);
        wfc.setAdvancedStatus(msg);
    }
}
