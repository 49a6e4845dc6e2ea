// Stand-in for Sterling B2B Integrator.
package com.sterlingcommerce.woodstock.workflow;

import java.io.ByteArrayOutputStream;

public class Document extends ByteArrayOutputStream {
    public void setDocumentName(String name) {
    }

    public void setSize(long size) {
    }

    public Document getOutputStream() {
        return this;
    }
}
