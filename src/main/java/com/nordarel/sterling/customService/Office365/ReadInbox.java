package com.nordarel.sterling.customService.Office365;

import javax.mail.*;
import java.util.HashMap;

public class ReadInbox {
    private String user;
    private String password;

    public ReadInbox(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public HashMap<String, HashMap<String, String>> readMailInbox() throws Exception {
        HashMap<String, HashMap<String, String>> attachments = new HashMap<>();
        URLName url = new URLName(System.getProperty("mail.url", "imaps://outlook.office365.com"));
        try (Store store = Session.getInstance(System.getProperties()).getStore(url)) {
            store.connect(this.user, this.password);
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_WRITE);
            for (Message message : inbox.getMessages()) {
                if (message.isSet(Flags.Flag.SEEN) || !message.isMimeType("multipart/*")) {
                    continue;
                }
                Multipart multipart = (Multipart) message.getContent();
                for (int i = 0; i < multipart.getCount(); i++) {
                    BodyPart part = multipart.getBodyPart(i);
                    if (Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())) {
                        byte[] bytes = part.getInputStream().readAllBytes();
                        HashMap<String, String> attachment = new HashMap<>();
                        attachment.put("ATTACHMENT_NAME", part.getFileName());
                        attachment.put("ATTACHMENT_SIZE", String.valueOf(bytes.length));
                        attachment.put("ATTACHMENT_CONTENT", new String(bytes, "ISO-8859-1"));
                        attachments.put(String.valueOf(attachments.size()), attachment);
                    }
                }
            }
        }
        return attachments;
    }
}
