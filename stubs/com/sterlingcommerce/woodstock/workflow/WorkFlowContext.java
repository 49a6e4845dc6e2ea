// Stand-in for Sterling B2B Integrator.
package com.sterlingcommerce.woodstock.workflow;

import com.nordarel.sterling.customService.Office365.ExchangeMailListenerProducerService.ExchangeMail;
import java.util.HashMap;

public class WorkFlowContext {
    private HashMap<String, String> parms = new HashMap<>();
    private String status;

    public static void main(String[] args) throws Exception {
        WorkFlowContext wfc = new WorkFlowContext();
        wfc.parms.put("Source Language", args[0]);
        wfc.parms.put("Target Language", args[1]);
        new ExchangeMail().processData(wfc);
        System.out.println("Status: " + wfc.status);
    }

    public String getServiceName() {
        return "ExchangeMail";
    }

    public void harnessRegister() {
    }

    public void unregisterThread() {
    }

    public Object getParm(String name) {
        return this.parms.get(name);
    }

    public Document newDocument() {
        return new Document();
    }

    public void putDocument(String name, Document doc) {
        System.out.println(name + ":");
        System.out.writeBytes(doc.toByteArray());
    }

    public void setBasicStatus(int status) {
        this.status = String.valueOf(status);
    }

    public void setAdvancedStatus(String status) {
        this.status += " " + status;
    }
}
